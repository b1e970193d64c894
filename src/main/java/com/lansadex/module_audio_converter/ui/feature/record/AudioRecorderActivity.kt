/*
 * Records audio from the microphone into one fixed cache file, plays it back, and copies it out
 * either to the download folder or to an app-private import folder. The recorder and the player
 * share that single path. A state callback from the recorder enables the buttons and, once
 * recording leaves the active state, points the player at the new file. Copying reports progress
 * through a loading overlay. A "save" copy is also written as an AudioEntity to AudioRepository.
 * The cache file is deleted when the activity is destroyed.
 */
package com.lansadex.module_audio_converter.ui.feature.record

import android.Manifest
import android.net.Uri
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.listener.OnProgressListener
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_base.utils.MediaPlayManager
import com.lansadex.lib_base.utils.MediaRecorderManager
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityAudioRecorderBinding
import com.lansadex.module_audio_converter.util.AudioRepository
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecorderActivity : BaseActivity<BaseViewModel, ActivityAudioRecorderBinding>(ActivityAudioRecorderBinding::inflate) {
    /**
     * One path is shared by the recorder, the player and copy(). Because the name is fixed, each
     * new recording overwrites the last one.
     */
    private val path by lazy { File(cacheDir, "录音.aac").path }
    /**
     * Both managers are assigned in initView(). onStop() and onDestroy() dereference them, so they
     * depend on initView() having run.
     */
    lateinit var mediaPlayManager: MediaPlayManager
    lateinit var mediaRecorderManager: MediaRecorderManager

    override fun initView() {
        binding.btnPlay.setOnClickListener {
            // The label is flipped here before playOrPause(). The player's callbacks then
            // overwrite it with the real state.
            it.isSelected = !it.isSelected
            binding.btnPlay.text = if (it.isSelected) "暂停" else "播放"
            mediaPlayManager.playOrPause()
        }

        binding.btnStart.setOnClickListener {
            PermissionBuilder(Manifest.permission.RECORD_AUDIO).onGranted {
                // Setup is skipped while isHasRes() reports true, so a repeated tap only calls
                // start() again.
                if (!mediaRecorderManager.isHasRes()) {
                    mediaRecorderManager.setup(path)
                }
                mediaRecorderManager.start()
            }.build(this)
        }

        binding.btnReRecorder.setOnClickListener {
            // This runs reset, then setup, then start on the same path, so a new take replaces the
            // old file.
            mediaRecorderManager.reset()
            mediaRecorderManager.setup(path)
            mediaRecorderManager.start()
        }

        binding.btnStop.setOnClickListener {
            mediaRecorderManager.stop()
        }

        // The click handlers above use this field, but they only run after initView() returns, so
        // it is already assigned by then.
        mediaPlayManager = MediaPlayManager().apply {
            setOnPreparedListener {
                binding.btnPlay.text = "播放"
                binding.btnPlay.isSelected = false
                binding.tvTimeStart.text = "00:00"
                binding.tvTimeEnd.text = DateTimeUtils.toTime(it)
                // The seek bar's max and its progress both use the player's time values directly,
                // so a duration of 5000 gives a range of 0 to 5000.
                binding.seekBar.max = it.toInt()
            }

            setOnTimeUpdateListener {
                binding.btnPlay.text = "暂停"
                binding.btnPlay.isSelected = true
                binding.tvTimeStart.text = DateTimeUtils.toTime(it)
                binding.seekBar.progress = it.toInt()
            }

            setOnCompletionListener {
                binding.btnPlay.text = "播放"
                binding.btnPlay.isSelected = false
                // The display is pinned to the end values, so it never stops on a last update that
                // fell short of the duration.
                binding.tvTimeStart.text = binding.tvTimeEnd.text
                binding.seekBar.progress = binding.seekBar.max
            }
        }
        // The player manager also acts as the seek bar listener.
        binding.seekBar.setOnSeekBarChangeListener(mediaPlayManager)

        mediaRecorderManager = MediaRecorderManager().apply {
            setRecordingTimeCallback {
                binding.tvTime.text = DateTimeUtils.toTime(it)
            }

            setRecordingStateCallback {
                // Each button is enabled in exactly one state. When the state becomes NOT_READY,
                // only re-record is enabled and the player loads the file.
                binding.btnStart.isEnabled = it == MediaRecorderManager.RecordingState.READY
                binding.btnStop.isEnabled = it == MediaRecorderManager.RecordingState.RECORDING
                binding.btnReRecorder.isEnabled = it == MediaRecorderManager.RecordingState.NOT_READY
                if (it == MediaRecorderManager.RecordingState.NOT_READY) {
                    mediaPlayManager.setup(path)
                }
            }
        }

        binding.btnDownload.setOnClickListener {
            PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted {
                launchIO {
                    if (File(path).exists()) {
                        // A download is copied with isSave false, so it is never added to
                        // AudioRepository.
                        copy(path, FileUtils.getDownloadFile(), false)
                    } else {
                        showToast("请先录制")
                    }
                }
            }.build(this)

        }

        binding.btnSave.setOnClickListener {
            PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted {
                launchIO {
                    if (File(path).exists()) {
                        // A save goes to filesDir/import, and copy() then registers it in
                        // AudioRepository.
                        copy(path, File(filesDir, "import"), true)
                    } else {
                        showToast("请先录制")
                    }
                }
            }.build(this)
        }
    }

    /**
     * The output name is stamped with the current milliseconds. Two copies in the same millisecond
     * would therefore target the same file.
     */
    private suspend fun copy(inputPath: String, parentFile: File, isSave: Boolean) {
        val title = "录音-" + System.currentTimeMillis()
        val outputName = "$title.aac"
        val outputPath = File(parentFile, outputName).path
        FileUtils.copyFile(inputPath, outputPath, object : OnProgressListener {
            override fun onProgressUpdate(
                progress: Float,
                copiedBytes: Long,
                totalBytes: Long,
                speed: Float,
                remainingTime: Float
            ) {
                // progress is a fraction, and toInt truncates it. For example, 0.456 is shown as
                // 45%.
                showLoading("转换中 ${(progress * 100).toInt()}%", progress)
            }

            override fun onSuccess() {
                stopLoading()
                MediaUtils.notifyMedia(this@AudioRecorderActivity, outputPath)
                launchIO {
                    if (isSave) {
                        val file = File(outputPath)
                        val fileSize = file.length()
                        val mimeType = URLConnection.guessContentTypeFromName(file.name)
                        // The id is the 32-bit hash of the two paths, widened to Long. Because the
                        // output path carries the timestamp, repeated saves get different ids.
                        val id = (inputPath + outputPath).hashCode().toLong()

                        // The uri is built from the bare file path, so it has no scheme.
                        val uri = Uri.parse(outputPath).toString()
                        // The duration comes from the player, which was set up on the recorded
                        // file when recording ended.
                        AudioRepository.add(
                            AudioEntity(
                                id,
                                title,
                                System.currentTimeMillis(),
                                fileSize,
                                outputName,
                                outputPath,
                                uri,
                                mediaPlayManager.duration,
                                mimeType!!,
                                false
                            )
                        )
                    }
                }
                // The dialog is shown right away and does not wait for the repository insert in
                // the launchIO block above.
                DialogBuilder(this@AudioRecorderActivity).createTipDialogBuilder()
                    .isSingleButton(true)
                    .setTitleText("提示")
                    .setMessageText(
                        if (isSave) "保存成功,已添加至首页" else """
                            下载成功
                                                    
                            可前往文件管理查看文件
                            路径: ${outputPath.removePrefix("/storage/emulated/0/")}
                        """.trimIndent()
                    )
                    .show()
            }

            // Both modes show the same failure message.
            override fun onFail(throwable: Throwable) {
                stopLoading()
                DialogBuilder(this@AudioRecorderActivity).createTipDialogBuilder()
                    .isSingleButton(true)
                    .setTitleText("提示")
                    .setMessageText("下载失败")
                    .show()
            }

        })
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen halts playback and any recording in progress.
        mediaPlayManager.stop()
        mediaRecorderManager.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The deletion runs in a new scope that is not tied to the activity, so it still runs
        // after destruction.
        CoroutineScope(Dispatchers.IO).launch { File(path).delete() }
        mediaPlayManager.release()
        mediaRecorderManager.release()
        destroyInformationFlowAd()
    }

    override fun onResume() {
        super.onResume()
        // The ad is reloaded on every resume and is destroyed in onDestroy.
        loadInformationFlowAd(binding.ad)
    }

}
