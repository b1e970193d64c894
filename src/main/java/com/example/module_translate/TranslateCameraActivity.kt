/*
 * Runs a photo translation screen. Once the camera permission is granted, a CameraX preview lets
 * the user shoot a frame or pick an image from the album. The image is kept in takeBitmap and
 * shown in an edit layout that replaces the capture layout. Two text views hold the source and
 * target language labels. A bottom dialog edits copies of those labels with a wheel and writes
 * them back only on confirm. Translating reads both labels, extracts text from the bitmap on an IO
 * coroutine, and then passes the result to translateAndShow on the main thread.
 */
package com.example.module_translate

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_permission.PermissionBuilder
import com.example.module_translate.databinding.D1128ActivityTranslateCameraBinding
import com.example.module_translate.databinding.D1128DialogLanguagePickerBinding
import com.example.module_translate.utils.CameraXLoader
import com.example.module_translate.utils.ImageToTextUtils
import com.example.module_translate.utils.TranslateLanguage
import com.fenghuajueli.libbasecoreui.utils.ScreenBrightnessUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class TranslateCameraActivity : BaseActivity<BaseViewModel, D1128ActivityTranslateCameraBinding>(D1128ActivityTranslateCameraBinding::inflate) {
    companion object {
        /**
         * Does nothing for a null activity. The screen opens only from the permission-granted
         * callback, so a refusal leaves the caller where it was.
         */
        fun start(context: FragmentActivity?) {
            context?.let {
                PermissionBuilder(Manifest.permission.CAMERA)
                    .onGranted {
                        it.goActivity(TranslateCameraActivity::class.java)
                    }
                    .build(it)
            }
        }
    }

    /**
     * Set in initCamera and used again in onDestroy to detach it from the lifecycle, so initCamera
     * must run before the activity can be destroyed.
     */
    private lateinit var cameraXLoader: CameraXLoader
    /**
     * Holds the image to translate. It is non-null only while the edit layout is shown, and it is
     * cleared when the back action returns to capture mode.
     */
    private var takeBitmap: Bitmap? = null
    /**
     * These are the only languages accepted as a source. The swap button and the dialog both push
     * any other value back into this list.
     */
    private val languageFromText = listOf(
        TranslateLanguage.EN, TranslateLanguage.ZH, TranslateLanguage.ZH_TW,
        TranslateLanguage.YUE, TranslateLanguage.JA, TranslateLanguage.KO,
    ).map { it.sourceZh }
    /**
     * Targets are the last entries of TranslateLanguage, one fewer than the six source languages,
     * so five.
     */
    private val languageToText = TranslateLanguage.entries.map { it.sourceZh }.takeLast(languageFromText.size - 1)

    override fun initView() {
        setTopView(binding.titleBar)
        ScreenBrightnessUtils.getScreenBrightness(this)
        initCamera()
        initEvent()
        initBase()
    }

    private fun initCamera() {
        cameraXLoader = CameraXLoader(this, binding.preview)
        lifecycle.addObserver(cameraXLoader)
    }

    private fun initEvent() {
        binding.titleBar.setBackClick {
            // The capture layout is hidden only while an image is being edited. Back then discards
            // the image and returns to the camera, and it closes the screen only from capture
            // mode.
            if (binding.lTake.isGone) {
                binding.lTake.isVisible = true
                binding.lEdit.isGone = true
                takeBitmap = null
            } else {
                finish()
            }
        }
        binding.ivLight.setOnClickListener {
            // The view's selected state mirrors the flash state, so the new flash value is the
            // inverse of the current selection.
            cameraXLoader.flashEnable(!it.isSelected)
            it.isSelected = !it.isSelected
        }
        binding.ivAlbum.setOnClickListener {
            binding.ivLight.isSelected = false
            // Single selection only. The chosen file is decoded and handled like a fresh shot, so
            // it replaces any earlier image.
            PicSelector.Build(this).isSingleMode(true).setResultListener {
                val newBitmap = BitmapFactory.decodeFile(it.realPath)
                binding.ivEdit.setImageBitmap(newBitmap)
                takeBitmap = newBitmap
                binding.lTake.isGone = true
                binding.lEdit.isVisible = true
            }.build()
        }
        binding.ivTake.setOnClickListener {
            // Reads the frame currently shown by the preview. A null result, for example before
            // the first frame is drawn, leaves the screen in capture mode and shows a toast.
            binding.preview.bitmap?.let {
                binding.ivEdit.setImageBitmap(it)
                takeBitmap = it
                binding.lTake.isGone = true
                binding.lEdit.isVisible = true
                // 取消闪光灯
                if (binding.ivLight.isSelected) {
                    cameraXLoader.flashEnable(false)
                    binding.ivLight.isSelected = false
                }
            } ?: run {
                showToast("获取图片失败，请重新拍摄")
            }
        }
        binding.tvLanguageFrom.setOnClickListener {
            showLanguageDialog(true)
        }
        binding.tvLanguageTo.setOnClickListener {
            showLanguageDialog(false)
        }
        binding.ivChange.setOnClickListener {
            // Only the target needs checking, because it becomes the new source. If the target is
            // outside languageFromText, English takes its place. For example, with source A and an
            // unsupported target T, the result is source English and target A.
            var language = binding.tvLanguageTo.text.toString()
            if (language !in languageFromText) {
                showToast("源语言暂不支持${language}，已为您切换为英语")
                language = TranslateLanguage.EN.sourceZh
            }
            binding.tvLanguageTo.text = binding.tvLanguageFrom.text
            binding.tvLanguageFrom.text = language
        }
        binding.lTranslate.setOnClickListener {
            startTranslate()
        }
    }

    private fun initBase() {
        // These are the default labels before any dialog edits.
        binding.tvLanguageFrom.text = TranslateLanguage.ZH.sourceZh
        binding.tvLanguageTo.text = TranslateLanguage.EN.sourceZh
    }

    private fun startTranslate() {
        // Copied into a local so the null check holds even if takeBitmap changes while the
        // background work runs.
        val bitmap = takeBitmap
        if (bitmap == null) {
            showToast("获取图片失败，请重新拍摄")
            return
        }
        // Both labels are read on the main thread before switching to IO, so later label edits do
        // not affect a translation already in progress.
        val languageFrom = binding.tvLanguageFrom.text.toString()
        val languageTo = binding.tvLanguageTo.text.toString()
        showLoading("正在解析图片中的文字...")
        launchIO {
            ImageToTextUtils.export(languageFrom, bitmap) {
                // The extraction callback may arrive off the main thread, so the result is handed
                // back to the main thread before any UI is touched.
                launchMain {
                    translateAndShow(this@TranslateCameraActivity, it, languageFrom, languageTo)
                }
            }
        }
    }

    private fun showLanguageDialog(isFrom: Boolean) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.d1128_dialog_language_picker) {
            override fun onBind(dialog: CustomDialog, view: View) {
                // This local binding shadows the activity's binding. Activity views are reached
                // only through this@TranslateCameraActivity, and the dialog works on its own
                // copies until OK is pressed.
                val binding = D1128DialogLanguagePickerBinding.bind(view)

                // Marks the chosen side and fills the wheel with the languages it allows
                fun toggle(from: Boolean) {
                    if (from) {
                        binding.tvLanguageFrom.isSelected = true
                        binding.tvLanguageTo.isSelected = false
                        binding.wheel.setData(languageFromText)
                        binding.wheel.setDefaultValue(binding.tvLanguageFrom.text.toString())
                    } else {
                        binding.tvLanguageFrom.isSelected = false
                        binding.tvLanguageTo.isSelected = true
                        binding.wheel.setData(languageToText)
                        binding.wheel.setDefaultValue(binding.tvLanguageTo.text.toString())
                    }
                }

                binding.tvLanguageFrom.text = this@TranslateCameraActivity.binding.tvLanguageFrom.text
                binding.tvLanguageTo.text = this@TranslateCameraActivity.binding.tvLanguageTo.text
                binding.wheel.setOnWheelChangedListener { picker, oldVal, newVal ->
                    if (picker === binding.wheel) {
                        if (binding.tvLanguageFrom.isSelected) {
                            binding.tvLanguageFrom.text = newVal
                            if (binding.tvLanguageFrom.text == binding.tvLanguageTo.text) {
                                binding.tvLanguageTo.text = oldVal
                            }
                        } else {
                            binding.tvLanguageTo.text = newVal
                            if (binding.tvLanguageFrom.text == binding.tvLanguageTo.text) {
                                binding.tvLanguageFrom.text = oldVal
                            }
                        }
                    }
                }
                toggle(isFrom)
                binding.tvLanguageFrom.setOnClickListener {
                    // When both sides are equal, the target is moved to another language. Since
                    // each list has more than one entry, the first or last lookup always finds a
                    // value.
                    if (binding.tvLanguageFrom.text == binding.tvLanguageTo.text) {
                        if (languageFromText.containsAll(languageToText)) {
                            binding.tvLanguageTo.text = languageFromText.last { it != binding.tvLanguageFrom.text }
                        } else {
                            binding.tvLanguageTo.text = languageToText.first { it != binding.tvLanguageFrom.text }
                        }
                    }
                    // A label copied in from the target side may not be a valid source. In that
                    // case it is replaced by the first source language that differs from the
                    // target, and a toast names both languages.
                    if (binding.tvLanguageFrom.text !in languageFromText) {
                        val unsupported = binding.tvLanguageFrom.text
                        binding.tvLanguageFrom.text = languageFromText.first { it != binding.tvLanguageTo.text }
                        showToast("源语言暂不支持${unsupported}，已为您切换为${binding.tvLanguageFrom.text}")
                    }
                    toggle(true)
                }
                binding.tvLanguageTo.setOnClickListener {
                    // This mirrors the source click, so the two sides never end up on the same
                    // language before the target wheel loads.
                    if (binding.tvLanguageFrom.text == binding.tvLanguageTo.text) {
                        if (languageFromText.containsAll(languageToText)) {
                            binding.tvLanguageFrom.text = languageToText.last { it != binding.tvLanguageTo.text }
                        } else {
                            binding.tvLanguageFrom.text = languageFromText.first { it != binding.tvLanguageTo.text }
                        }
                    }
                    toggle(false)
                }
                // Swaps the labels without checking source support. toggle then reloads the wheel
                // for the side that is already selected, showing that side's new value.
                binding.ivChange.setOnClickListener {
                    val fromText = binding.tvLanguageFrom.text.toString()
                    val toText = binding.tvLanguageTo.text.toString()
                    binding.tvLanguageFrom.text = toText
                    binding.tvLanguageTo.text = fromText
                    toggle(binding.tvLanguageFrom.isSelected)
                }
                binding.tvOk.setOnClickListener {
                    // Only here are the dialog's choices copied back. Dismissing the dialog any
                    // other way drops them.
                    this@TranslateCameraActivity.binding.tvLanguageFrom.text = binding.tvLanguageFrom.text
                    this@TranslateCameraActivity.binding.tvLanguageTo.text = binding.tvLanguageTo.text
                    dialog.dismiss()
                }
            }

        }).setMaskColor(Color.parseColor("#77000000"))
            .setCancelable(true)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is reloaded each time the screen comes back to the
        // foreground.
        loadInformationFlowAd(this, binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the addObserver call from initCamera.
        lifecycle.removeObserver(cameraXLoader)
        destroyInformationFlowAd(this)
    }

}
