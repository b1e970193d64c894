/*
 * Hosts an audio conversion screen whose subclasses supply the title, an optional head fragment
 * and a body fragment. It reads an AudioEntity from the intent, plays it through MediaPlayManager
 * and draws its waveform. It also keeps a clip range whose start and end are passed to the body
 * fragment through AudioEditorListener. Save and download first ask for a storage permission, then
 * hand save or download to the body fragment's converter, which calls back with a path. That path
 * is converted to the chosen format or copied, with progress, failure and success shown in loading
 * views and dialogs; saved results also go into AudioRepository.
 */
package com.lansadex.module_audio_converter.ui.base

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.listener.OnProgressListener
import com.lansadex.lib_base.recycler.replaceFragment
import com.lansadex.lib_base.recycler.sizeInUnit
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MediaPlayManager
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.AudioConverterDialog
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityConverterBinding
import com.lansadex.module_audio_converter.util.AudioConverterUtils
import com.lansadex.module_audio_converter.util.AudioRepository
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File
import java.net.URLConnection

/**
 * 基础音频转换器 Activity
 */
abstract class BaseAudioActivity : BaseActivity<BaseViewModel, ActivityConverterBinding>(
    viewBindingFactory = ActivityConverterBinding::inflate
) {
    /**
     * Set from the intent in initView or through setAudioEntity; while it is null, the rename,
     * download and save buttons only show a toast.
     */
    var audio: AudioEntity? = null
        protected set
    protected lateinit var mediaPlayManager: MediaPlayManager
    abstract val titleText: String
    abstract val headFragment: Fragment?
    abstract val bodyFragment: Fragment

    /**
     * Shows or hides the clip control and its layout together; initView starts with both hidden.
     */
    protected var showClip: Boolean = false
        set(value) {
            field = value
            binding.audioClip.visibility = if (value) View.VISIBLE else View.GONE
            binding.layoutClip.visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * Set only by the prepared callback, and the setter fits the current range to the new length.
     * For a prepared duration of 30000 with clipEnd still 0, clipEnd and the control's end marker
     * become 30000; a start past 30000 goes back to 0.
     */
    private var clipDuration = 0L
        set(value) {
            field = value
            binding.audioClip.setDuration(value)
            // The field is assigned first, so this check and the clipEnd setter's plus-button test
            // both use the new duration.
            if (clipEnd > clipDuration || clipEnd == 0L) {
                clipEnd = value
                binding.audioClip.setEndPosition(value)
            }
            if (clipStart > clipDuration) {
                clipStart = 0L
                binding.audioClip.setStartPosition(clipStart)
            }
        }

    /**
     * Besides the label and the fragment, the setter only refreshes the right-hand buttons; the
     * left-hand ones change only when clipStart is set.
     */
    protected var clipEnd: Long = 0L
        set(value) {
            field = value
            binding.tvDurationEnd.text = DateTimeUtils.toTime(value)
            // Minus stays enabled while one 1000 ms step keeps the end at or after the start. With
            // start 5000 and end 6000, one click gives 5000 and disables it.
            binding.ivJianRight.isEnabled = value >= clipStart + 1000
            binding.ivJiaRight.isEnabled = value <= clipDuration - 1000
            (bodyFragment as? AudioEditorListener)?.setEndDuration(value)
        }

    protected var clipStart: Long = 0L
        set(value) {
            field = value
            binding.tvDurationStart.text = DateTimeUtils.toTime(value)
            // The left minus button is enabled while one 1000 ms step keeps start at or above zero.
            binding.ivJianLeft.isEnabled = value >= 1000
            // Plus stays enabled while one 1000 ms step keeps the start at or before the end.
            binding.ivJiaLeft.isEnabled = value <= clipEnd - 1000
            (bodyFragment as? AudioEditorListener)?.setStartDuration(value)
        }

    /**
     * Lazy because binding is only usable once the activity is created; keys are the MIME strings
     * that are stored in audioType.
     */
    private val audioTypeMap by lazy {
        mapOf(
            "audio/flac" to binding.rbFlac,
            "audio/mpeg" to binding.rbMp3,
            "audio/x-wav" to binding.rbWav
        )
    }
    /**
     * Empty means no target format was picked, and save and download then copy the file instead of
     * converting it.
     */
    protected var audioType = ""
    /**
     * Filled by the rename dialog; while blank, output files keep the source file's name.
     */
    var name = ""

    /**
     * The audio and the player must exist before initDisplay, which calls mediaPlayManager.setup
     * and binds the player listeners.
     */
    override fun initView() {
        audio = intent.getSerializableExtra("audio") as? AudioEntity
        mediaPlayManager = MediaPlayManager()
        initDisplay()
        initButton()
        // The body fragment is always attached; the head container is made visible only when a
        // head fragment is given.
        supportFragmentManager.replaceFragment(binding.otherFragmentContainer.id, bodyFragment)
        headFragment?.also {
            binding.importFragmentContainer.visibility = View.VISIBLE
            supportFragmentManager.replaceFragment(binding.importFragmentContainer.id, it)
        }
        binding.ivJiaLeft.isEnabled = false
        binding.ivJianLeft.isEnabled = false
        binding.ivJiaRight.isEnabled = false
        binding.ivJianRight.isEnabled = false
        showClip = false
//        音频分割控件
        binding.audioClip.setRangeChange { start, end, _, _ ->
            mediaPlayManager.seekTo(start)
            clipStart = start.toLong()
            clipEnd = end.toLong()
        }
        // Seeds the end from the stored duration; the prepared callback later fits it to the
        // player's duration.
        audio?.also {
            clipEnd = it.duration
        }
        binding.waveFrom.isEnabled = false
    }

    /**
     * Links player callbacks to the time labels, seek bar, waveform and play button, and lets the
     * manager itself handle seek bar drags; only initDisplay calls it, and only when audio is set.
     */
    private fun bindProgress() {
        mediaPlayManager.setOnTimeUpdateListener {
            binding.tvTimeStart.text = DateTimeUtils.toTime(it)
            binding.btnPlay.text = "暂停"
            binding.btnPlay.isSelected = true
            // Progress is in milliseconds, matching the seek bar max set from the duration in the
            // prepared callback.
            binding.seekBar.progress = it.toInt()
            binding.waveFrom.progress = it.toFloat()
        }
        mediaPlayManager.setOnCompletionListener {
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            // On completion the current time copies the end label and both bars jump to their
            // maximum.
            binding.tvTimeStart.text = binding.tvTimeEnd.text
            binding.seekBar.progress = binding.seekBar.max
            binding.waveFrom.progress = binding.waveFrom.maxProgress
        }
        // Resets the play state and bars for a newly prepared file; clipDuration is set after
        // clipStart is zeroed, so its setter can then fit the end.
        mediaPlayManager.setOnPreparedListener { duration ->
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            binding.tvTimeStart.text = "00:00"
            binding.tvTimeEnd.text = DateTimeUtils.toTime(duration)
            binding.seekBar.progress = 0
            binding.seekBar.max = duration.toInt()
            binding.waveFrom.progress = 0f
            binding.waveFrom.maxProgress = duration.toFloat()
            clipStart = 0L
            clipDuration = duration
        }
        binding.seekBar.setOnSeekBarChangeListener(mediaPlayManager)
    }

    /**
     * The cast throws a ClassCastException unless the body fragment implements
     * AudioEditorListener; initDisplay then sets up the player and rebinds its listeners for the
     * new file.
     */
    fun setAudioEntity(audio: AudioEntity) {
        this.audio = audio
        (bodyFragment as AudioEditorListener).setAudio(audio)
        initDisplay()
    }

    /**
     * Points the labels, the player and the waveform at a bare path without changing audio. Unlike
     * initDisplay, it does not call bindProgress, and it shows the full MIME type; it also
     * overwrites audioType, which decides whether save and download convert or copy.
     */
    fun updateDisplay(path: String) {
        val file = File(path)
        val size = file.length()
        // Stores the full MIME string, e.g. "audio/mpeg", in the same form as the audioTypeMap
        // keys; an unknown extension gives "".
        audioType = URLConnection.guessContentTypeFromName(file.name) ?: ""
        binding.tvSize.text = "大小：${size.sizeInUnit(withUnit = true)}"
        binding.tvType.text = "格式：$audioType"
        binding.tvTitle.text = file.nameWithoutExtension
        // 200 * 1024 * 1024 = 209,715,200 bytes; a file of that size or larger gets a fixed
        // background image instead of a sampled waveform.
        val SIZE_EXCEED = 200 * 1024 * 1024
        mediaPlayManager.setup(path)
        if (size < SIZE_EXCEED) {
            binding.waveFrom.setBackgroundColor(Color.parseColor("#F2F4FA"))
            binding.waveFrom.setSampleFrom(path)
        } else {
            binding.waveFrom.setBackgroundResource(R.mipmap.aa_pic_yinping_you)
        }
    }

    /**
     * With no audio, only the title is set and the player is left unconfigured.
     */
    private fun initDisplay() {
        binding.titleBar.setTitle(titleText)
        audio?.apply {
            binding.tvSize.text = "大小：${size.sizeInUnit(withUnit = true)}"
            // Drops the prefix for display, so "audio/mpeg" is shown as "mpeg".
            binding.tvType.text = "格式：${type.removePrefix("audio/")}"
            binding.tvTitle.text = title
            binding.tvTimeEnd.text = DateTimeUtils.toTime(duration)
            val SIZE_EXCEED = 200 * 1024 * 1024
            mediaPlayManager.setup(path)
            bindProgress()
            if (size < SIZE_EXCEED) {
                binding.waveFrom.setBackgroundColor(Color.parseColor("#F2F4FA"))
                binding.waveFrom.setSampleFrom(path)
            } else {
                binding.waveFrom.setBackgroundResource(R.mipmap.aa_pic_yinping_you)
            }
        }
    }

    private fun initButton() {
        binding.ivJianLeft.setOnClickListener {
            // The setter updates the label, the buttons and the fragment, but not the clip
            // control, so its marker is moved here.
            clipStart -= 1000
            binding.audioClip.setStartPosition(clipStart)
        }
        binding.ivJiaLeft.setOnClickListener {
            clipStart += 1000
            binding.audioClip.setStartPosition(clipStart)
        }
        binding.ivJianRight.setOnClickListener {
            clipEnd -= 1000
            binding.audioClip.setEndPosition(clipEnd)
        }
        binding.ivJiaRight.setOnClickListener {
            clipEnd += 1000
            binding.audioClip.setEndPosition(clipEnd)
        }
        binding.btnPlay.setOnClickListener { v ->
            v.isSelected = !v.isSelected
            binding.btnPlay.text = if (v.isSelected) "暂停" else "试听"
            mediaPlayManager.playOrPause()
        }
        binding.btnRename.setOnClickListener {
            if (audio == null) {
                showToast("请选择文件后继续")
            } else
                AudioConverterDialog.showRenameDialog(this) { fileName ->
                    name = fileName
                    binding.tvTitle.text = fileName
                }
        }
        binding.btnDownload.setOnClickListener {
            if (audio == null) {
                showToast("请选择文件后继续")
            } else
                PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .onGranted {
                        (bodyFragment as AudioEditorListener).converter(::download)
                    }
                    .build(this@BaseAudioActivity)
        }
        binding.btnSave.setOnClickListener {
            if (audio == null) {
                showToast("请选择文件后继续")
            } else
                PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .onGranted {
                        (bodyFragment as AudioEditorListener).converter(::save)
                    }
                    .build(this@BaseAudioActivity)
        }
        // Each format radio button checks itself in the group and records its MIME key as the
        // target type.
        audioTypeMap.forEach { (t, u) ->
            u.setOnClickListener { v ->
                binding.radioGroup.check(v.id)
                audioType = t
            }
        }
    }

    /**
     * Converts into the music folder when a target type is set and differs from the source's type;
     * otherwise it copies into filesDir/import. In both cases the result is added to the
     * repository.
     */
    internal fun save(path: String) {
        launchIO {
            // A type outside the three keys, for example one guessed in updateDisplay, matches no
            // branch, so nothing is written.
            if (audioType.isNotBlank() && audio?.type != audioType)
                when (audioType) {
                    "audio/x-wav" ->
                        convertFormat(true, path, FileUtils.getMusicFile(), AudioConverterUtils::converterToWAV)
                    "audio/flac" ->
                        convertFormat(true, path, FileUtils.getMusicFile(), AudioConverterUtils::converterToFLAC)
                    "audio/mpeg" ->
                        convertFormat(true, path, FileUtils.getMusicFile(), AudioConverterUtils::converterToMP3)
                }
            else
                copy(path, File(filesDir, "import"), true)
        }
    }

    /**
     * Makes the same convert-or-copy choice as save, but writes to the download folder and adds
     * nothing to the repository.
     */
    internal fun download(path: String) {
        launchIO {
            if (audioType.isNotBlank() && audio?.type != audioType)
                when (audioType) {
                    "audio/x-wav" ->
                        convertFormat(path = path, parentFile = FileUtils.getDownloadFile(), converter = AudioConverterUtils::converterToWAV)
                    "audio/flac" ->
                        convertFormat(path = path, parentFile = FileUtils.getDownloadFile(), converter = AudioConverterUtils::converterToFLAC)
                    "audio/mpeg" ->
                        convertFormat(path = path, parentFile = FileUtils.getDownloadFile(), converter = AudioConverterUtils::converterToMP3)
                }
            else
                copy(path, FileUtils.getDownloadFile(), false)
        }
    }

    private suspend fun copy(path: String, parentFile: File, isSave: Boolean) {
        // A blank name keeps the last path segment; otherwise the source extension is kept, so
        // name "song" with path "/a/b.mp3" gives "song.mp3".
        val fileName = if (name.isBlank()) path.substringAfterLast("/") else "${name}.${path.substringAfterLast(".")}"
        val newPath = File(parentFile, fileName).path
        FileUtils.copyFile(path, newPath, object : OnProgressListener {
            override fun onProgressUpdate(
                progress: Float,
                copiedBytes: Long,
                totalBytes: Long,
                speed: Float,
                remainingTime: Float
            ) {
                // Progress is a fraction, so 0.456 is shown as 45%.
                showLoading("转换中 ${(progress * 100).toInt()}%", progress)
            }

            override fun onFail(throwable: Throwable) {
                stopLoading()
                DialogBuilder(this@BaseAudioActivity)
                    .createTipDialogBuilder()
                    .isSingleButton(true)
                    .setTitleText("提示")
                    .setMessageText("下载失败")
                    .show()
            }

            override fun onSuccess() {
                stopLoading()
                MediaUtils.notifyMedia(this@BaseAudioActivity, newPath)
                // The repository insert runs on the IO scope while the success dialog is shown at
                // once without waiting for it.
                launchIO {
                    if (isSave) {
                        audio?.apply {
                            // The new id is the hash of the source id, source path and new path,
                            // widened to Long; saving the same source to a different path gives a
                            // different entry.
                            AudioRepository.add(
                                copy(
                                    id = "$id$path$newPath".hashCode().toLong(),
                                    title = this@BaseAudioActivity.name.ifBlank { title },
                                    timestamp = System.currentTimeMillis(),
                                    size = File(newPath).length(),
                                    fileName = newPath.substringAfterLast("/"),
                                    path = newPath,
                                    uri = Uri.parse(newPath).toString(),
                                    type = audioType.ifBlank { type },
                                    star = false
                                )
                            )
                        }
                    }
                }
                // Save reports that the file was added to the home page; download shows the new
                // path without the "/storage/emulated/0/" prefix.
                DialogBuilder(this@BaseAudioActivity)
                    .createTipDialogBuilder()
                    .isSingleButton(true)
                    .setTitleText("提示")
                    .setMessageText(
                        if (isSave) "保存成功,已添加至首页"
                        else """
                            下载成功
                                                    
                            可前往文件管理查看文件
                            路径: ${newPath.removePrefix("/storage/emulated/0/")}
                        """.trimIndent()
                    )
                    .show()
            }
        })
    }

    /**
     * The converter takes the context, input path, output path and a callback. The output name is
     * the rename value as typed, or the source file name with its extension when no name was set.
     */
    private fun convertFormat(
        isSave: Boolean = false,
        path: String,
        parentFile: File,
        converter: (Context, String, String, OnTransformCallBack) -> Unit
    ) {
        val fileName = if (name.isBlank()) path.substringAfterLast("/") else name
        val newPath = File(parentFile, fileName).path
        converter(
            this@BaseAudioActivity,
            path,
            newPath,
            object : OnTransformCallBack {
                override fun onProgress(progress: Int) {
                    // The SDK reports whole percent, so 45 becomes 0.45 for the loading view.
                    showLoading("转换中 $progress%", progress / 100f)
                }

                // Logs the code, then shows a separate message for code 1006 and a generic failure
                // message for any other code.
                override fun onFail(errorCode: Int, errorMessage: String?) {
                    stopLoading()
                    LoggerUtils.d(errorCode)
                    DialogBuilder(this@BaseAudioActivity)
                        .createTipDialogBuilder()
                        .isSingleButton(true)
                        .setTitleText("提示")
                        .setMessageText(if (errorCode == 1006) "文件已存在" else "下载失败")
                        .show()
                }

                // The repository entry and the dialog use the path from the callback, while the
                // media scan uses the requested newPath.
                override fun onSuccess(outfilePath: String) {
                    stopLoading()
                    MediaUtils.notifyMedia(this@BaseAudioActivity, newPath)
                    launchIO {
                        if (isSave) {
                            audio?.apply {
                                AudioRepository.add(
                                    copy(
                                        id = "$id$path$outfilePath".hashCode().toLong(),
                                        title = this@BaseAudioActivity.name.ifBlank { title },
                                        timestamp = System.currentTimeMillis(),
                                        size = File(outfilePath).length(),
                                        fileName = outfilePath.substringAfterLast("/"),
                                        path = outfilePath,
                                        uri = Uri.parse(outfilePath).toString(),
                                        type = audioType.ifBlank { type },
                                        star = false
                                    )
                                )
                            }
                        }
                    }
                    DialogBuilder(this@BaseAudioActivity)
                        .createTipDialogBuilder()
                        .isSingleButton(true)
                        .setTitleText("提示")
                        .setMessageText(
                            if (isSave) "保存成功,已添加至首页"
                            else """
                            下载成功
                                                    
                            可前往文件管理查看文件
                            路径: ${outfilePath.removePrefix("/storage/emulated/0/")}
                        """.trimIndent()
                        )
                        .show()
                }


                // A cancelled task only hides the loading view and shows a toast.
                override fun onCancel() {
                    stopLoading()
                    showToast("任务取消")
                }
            }
        )
    }

    /**
     * Stops playback whenever the screen leaves view; onDestroy then releases the player.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayManager.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayManager.release()
        destroyInformationFlowAd()
    }

    /**
     * Loads the feed ad into binding.ad on every resume; onDestroy destroys it.
     */
    override fun onResume() {
        super.onResume()
        loadInformationFlowAd(binding.ad)
    }

}
