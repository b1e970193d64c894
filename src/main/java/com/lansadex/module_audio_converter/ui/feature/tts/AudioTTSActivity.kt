/*
 * Takes text from an input field and either speaks it aloud, writes it as a WAV file into the
 * download folder, or writes it into the app's private "import" folder and records it through
 * AudioRepository. Every action first passes through doOnHasText, which rejects blank input, and
 * the two file actions then request storage permission before calling synthesizeToFile. Progress
 * comes back as TTSHelper.TTSState callbacks, each handled inside launchMain: Start shows a
 * loading indicator, while Done and Error hide it and show a dialog. ttsHelper is created in
 * initView and released in onDestroy, so it must exist before any click handler runs.
 */
package com.lansadex.module_audio_converter.ui.feature.tts

import android.Manifest
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.AudioConverterDialog
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityAudioConverterTtsBinding
import com.lansadex.module_audio_converter.util.AudioRepository
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File
import java.net.URLConnection

class AudioTTSActivity :
    BaseActivity<BaseViewModel, ActivityAudioConverterTtsBinding>(ActivityAudioConverterTtsBinding::inflate) {

    /**
     * The helper is created before the listeners are attached, because every button handler uses
     * the lateinit ttsHelper.
     */
    override fun initView() {
        AudioConverterDialog.privacyPolicyDialog(this, "文字转语音")
        ttsHelper = TTSHelper()
        // The callback receives whether the engine started; on failure only a toast is shown and
        // the buttons stay active.
        ttsHelper.init(this) { success ->
            initSuccess = success
            if (!success) {
                showToast("系统语音引擎初始化失败,请确保系统TTS的可用性")
            }
        }


        // The title bar's right-hand text clears the input field.
        binding.titleBar.setRightTextClick {
            binding.etInput.text.clear()
        }

        binding.btnPlay.setOnClickListener {
            doOnHasText {
                // Playback writes no file, so this path asks for no permission.
                ttsHelper.speak(it)
            }
        }

        binding.btnDownload.setOnClickListener {
            doOnHasText { text ->
                PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted {
                    // A millisecond timestamp in the name keeps downloads made at different
                    // moments from overwriting each other.
                    val name = "文字转语音-${System.currentTimeMillis()}.wav"
                    val path = File(FileUtils.getDownloadFile(), name).path

                    ttsHelper.synthesizeToFile(
                        text, path
                    ) { state ->
                        launchMain {
                            // cont names the activity explicitly for the dialog and media calls
                            // made inside the nested lambdas.
                            val cont = this@AudioTTSActivity
                            when (state) {
                                is TTSHelper.TTSState.Done -> {
                                    stopLoading()
                                    val file = File(state.path)
                                    // A 44-byte file holds only the WAV header, so nothing was synthesized
                                    if (file.length() == 44L) {
                                        AudioConverterDialog.tipDialog(cont, "文本过长,生成失败")
                                        file.delete()
                                        return@launchMain
                                    }
                                    // The saved path is passed to MediaUtils.notifyMedia before
                                    // the success dialog is shown.
                                    MediaUtils.notifyMedia(cont, state.path)
                                    // The dialog shows a shortened path, e.g.
                                    // "/storage/emulated/0/Download/a.wav" is shown as
                                    // "Download/a.wav"; paths without that prefix are shown
                                    // unchanged.
                                    AudioConverterDialog.tipDialog(
                                        cont, """
                                    下载成功
                                    
                                    可前往文件管理查看文件
                                    路径: ${state.path.removePrefix("/storage/emulated/0/")}
                                    """.trimIndent()
                                    )
                                }

                                is TTSHelper.TTSState.Error -> {
                                    stopLoading()
                                    AudioConverterDialog.tipDialog(cont, "下载失败")
                                }

                                // Start only shows the loading indicator; both Done and Error call
                                // stopLoading.
                                TTSHelper.TTSState.Start -> {
                                    showLoading("保存中...")
                                }
                            }
                        }
                    }
                }.build(this)
            }
        }


        binding.btnSave.setOnClickListener {
            doOnHasText { text ->
                PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted {
                    // The entity title is the name without ".wav", while fileName keeps the
                    // extension.
                    val title = "文字转语音-${System.currentTimeMillis()}"
                    val name = "$title.wav"
                    // mkdirs creates the "import" directory under filesDir when it is missing and
                    // does nothing when it already exists.
                    val outDir = File(filesDir, "import").apply { mkdirs() }
                    val path = File(outDir, name).path

                    ttsHelper.synthesizeToFile(
                        text, path
                    ) { state ->
                        launchMain {
                            val cont = this@AudioTTSActivity
                            when (state) {
                                is TTSHelper.TTSState.Done -> {
                                    stopLoading()
                                    val file = File(state.path)
                                    // A 44-byte file holds only the WAV header, so nothing was synthesized
                                    if (file.length() == 44L) {
                                        AudioConverterDialog.tipDialog(cont, "文本过长,生成失败")
                                        file.delete()
                                        return@launchMain
                                    }
                                    // The size is read only after the header-only case has
                                    // returned.
                                    val size = file.length()
                                    // The type is guessed from the file extension alone and can be
                                    // null when the extension is not recognised.
                                    val mimeType = URLConnection.guessContentTypeFromName(file.name)
                                    // The id is the hash of the path, so the same path always
                                    // yields the same id.
                                    val id = state.path.hashCode().toLong()
                                    // The duration is read here on the main thread, before the
                                    // database write is started.
                                    val duration = getAudioDuration(state.path)
                                    // The repository write runs in launchIO, and the success
                                    // dialog below is shown without waiting for it to finish.
                                    launchIO {
                                        AudioRepository.add(
                                            AudioEntity(
                                                id = id,
                                                title = title,
                                                timestamp = System.currentTimeMillis(),
                                                size = size,
                                                fileName = name,
                                                path = state.path,
                                                uri = Uri.parse(state.path).toString(),
                                                duration = duration,
                                                type = mimeType,
                                                star = false
                                            )
                                        )
                                    }
                                    AudioConverterDialog.tipDialog(cont, "保存成功,已添加至首页")
                                }

                                is TTSHelper.TTSState.Error -> {
                                    stopLoading()
                                    AudioConverterDialog.tipDialog(cont, "下载失败")
                                }

                                TTSHelper.TTSState.Start -> {
                                    showLoading("保存中...")
                                }
                            }
                        }
                    }
                }.build(this)
            }
        }
    }

    /**
     * Returns the duration in milliseconds from the file's metadata, or 0 when the key is absent,
     * the value is not numeric, or the file cannot be opened.
     */
    fun getAudioDuration(filePath: String): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            val durationStr =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing value gives 0, and a non-numeric one throws NumberFormatException, which
            // the catch below turns into 0.
            return durationStr?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        } finally {
            // Running release in finally frees the retriever on both the success and the failure
            // path.
            retriever.release()
        }
    }

    private var initSuccess = false

    lateinit var ttsHelper: TTSHelper

    /**
     * isNotBlank means input such as "   " triggers the toast, while accepted text is passed on
     * untrimmed.
     */
    private fun doOnHasText(block: (String) -> Unit) {
        val text = binding.etInput.text.toString()
        if (text.isNotBlank()) {
            block(text)
        } else {
            showToast("请输入要转换的文本")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ttsHelper is lateinit, so this relies on initView having run before the activity is
        // destroyed.
        ttsHelper.release()
        destroyInformationFlowAd(this)
    }

    companion object {
        /**
         * Entry point for other screens, which open this activity through goActivity.
         */
        fun start(context: Context) {
            context.goActivity(AudioTTSActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad is loaded into binding.ad on every resume, and onDestroy tears it down.
        loadInformationFlowAd(this, binding.ad)
    }

}
