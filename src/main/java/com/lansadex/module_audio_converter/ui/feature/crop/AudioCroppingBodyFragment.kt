/*
 * Produces the audio path that the editor callback receives. When no range has been set, this is
 * the original file's path. Otherwise it is a clip written into the cache directory by
 * AudioClipUtils.clipAsync. The range comes from setStartDuration and setEndDuration, and the
 * callback fires only when clipping succeeds. The latest clip's path is kept in outputPath, so the
 * previous clip is deleted when replaced and the last one is deleted on destroy.
 */
package com.lansadex.module_audio_converter.ui.feature.crop

import com.arthenica.ffmpegkit.ReturnCode
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentNoViewBinding
import com.lansadex.module_audio_converter.ui.base.AudioEditorListener
import com.lansadex.module_audio_converter.util.AudioClipUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioCroppingBodyFragment :
    BaseFragment<BaseViewModel, FragmentNoViewBinding>(FragmentNoViewBinding::inflate),
    AudioEditorListener {

    private var audio: AudioEntity? = null

    /**
     * In the same unit as the audio's duration, which stands in for end; 0 means not set.
     */
    private var start: Long = 0L
    private var end: Long = 0L

    private var outputPath: String? = null

    override fun initView() {
        audio = arguments?.getSerializable("audio") as? AudioEntity
    }

    override fun converter(event: (String) -> Unit) {
        audio?.let {
            // Both zero means no range was chosen, so the original file is used. For example,
            // start=5000 and end=0 clips from 5000 to it.duration.
            if (start == 0L && end == 0L) {
                event(it.path)
            } else {
                val file = File(it.path)
                // The timestamp keeps names distinct between runs, and the source extension keeps
                // the clip in the same format.
                val name = "音频剪辑-${System.currentTimeMillis()}.${file.extension}"
                val cachePath = File(requireContext().cacheDir, name).path
                showLoading("转换中...")
                // An end of 0 means clipping up to the full duration
                AudioClipUtils.clipAsync(
                    it.path,
                    cachePath,
                    start,
                    if (end == 0L) it.duration else end
                ) { session ->
                    stopLoading()
                    // On failure event is not called and outputPath keeps the earlier clip.
                    if (ReturnCode.isSuccess(session.returnCode)) {
                        // This is kept so onDestroy can delete the clip. A later success
                        // replaces it, and the earlier clip is deleted then.
                        outputPath?.let { old -> launchIO { File(old).delete() } }
                        outputPath = cachePath
                        event(cachePath)
                    } else {
                        showToast("转换失败")
                    }
                }
            }
        }
    }

    override fun setAudio(audioEntity: AudioEntity) {
        audio = audioEntity
    }

    override fun setStartDuration(start: Long) {
        this.start = start
    }

    override fun setEndDuration(end: Long) {
        this.end = end
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on a standalone IO scope, not tied to the fragment, so the deletion can finish
        // after the fragment is gone.
        CoroutineScope(Dispatchers.IO).launch {
            outputPath?.let {
                File(it).delete()
            }
        }
    }

}
