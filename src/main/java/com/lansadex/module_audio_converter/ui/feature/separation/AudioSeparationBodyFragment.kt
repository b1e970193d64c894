/*
 * Extracts the audio track from a chosen video into the app cache and passes the result to the
 * hosting activity. The starting video comes from the fragment arguments. Its cover, name and size
 * are shown, and the user can swap it through a single-video picker. Tapping the separation button
 * runs AudioSeparationUtils.extractAudio, whose callbacks drive the loading dialog and, on
 * success, build an AudioEntity for BaseAudioActivity. The extracted file's path is kept in
 * outputPath, which converter hands to callers and which is deleted when the video is replaced and
 * when the fragment is destroyed.
 */
package com.lansadex.module_audio_converter.ui.feature.separation

import android.net.Uri
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.sizeInUnit
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.MediaUtils.MediaFile
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentAudioSeparationBinding
import com.lansadex.module_audio_converter.ui.base.AudioEditorListener
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity
import com.lansadex.module_audio_converter.util.AudioSeparationUtils
import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioSeparationBodyFragment :
    BaseFragment<BaseViewModel, FragmentAudioSeparationBinding>(FragmentAudioSeparationBinding::inflate),
    AudioEditorListener {

    lateinit var video: MediaFile

    private var audio: AudioEntity? = null

    /**
     * Path of the latest extracted audio file, or null until an extraction succeeds or after the
     * video is replaced.
     */
    private var outputPath: String? = null

    override fun initView() {
        // The arguments must hold a MediaFile under "video"; if it is missing, the cast throws.
        video = arguments?.getSerializable("video") as MediaFile
        bindView()

        binding.tvReplace.setOnClickListener {
            // The audio extracted from the previous video is deleted off the main thread and
            // forgotten, so converter cannot return audio that no longer matches the selected
            // video.
            outputPath?.let { launchIO { File(it).delete() } }
            outputPath = null
            PicSelector.Build(requireContext())
                .isSingleMode(true)
                .selectType(PictureSelectorUtils.SelectType.Video)
                .setResultListener {
                    video = it
                    bindView()
                }.build()
        }
        binding.tvSeparation.setOnClickListener { view ->
            val name = "视频转语音-${System.currentTimeMillis()}"
            AudioSeparationUtils.extractAudio(
                requireContext(),
                video.realPath,
                requireContext().cacheDir.path,
                name,
                object : AudioExtractCallBack {
                    override fun onSuccess(path: String) {
                        outputPath = path
                        // The id is a 32-bit string hash widened to Long. The output name carries
                        // a timestamp, so repeated extractions of the same video give different
                        // paths and usually different ids.
                        val id = (view.id.toString() + video.realPath + path).hashCode().toLong()
                        val file = File(path)
                        val entity = AudioEntity(
                            id,
                            name,
                            System.currentTimeMillis(),
                            file.length(),
                            "$name.wav",
                            path,
                            Uri.parse(path).toString(),
                            video.duration,
                            "audio/x-wav",
                            false
                        )
                        // UI work from the extraction callbacks is posted to the main thread
                        // through launchMain.
                        launchMain {
                            stopLoading()
                            showSuccess("转换成功")
                            (requireActivity() as BaseAudioActivity).setAudioEntity(entity)
                        }
                    }

                    override fun onProgress(progress: Int) {
                        launchMain {
                            // Progress arrives as a percentage and is scaled to a fraction, for
                            // example 45 becomes 0.45.
                            showLoading(
                                "转换中...",
                                progress / 100f
                            )
                        }
                    }

                    // Failure and cancel only close the dialog; outputPath keeps its previous
                    // value.
                    override fun onFail(errorCode: Int) {
                        launchMain { stopLoading() }
                    }

                    override fun onCancel() {
                        launchMain { stopLoading() }
                    }

                }
            )
        }
    }

    private fun bindView() {
        binding.ivCover.setImageBitmap(MediaUtils.getThumbnail(requireContext(), video))
        binding.tvTitle.text = video.displayName
        binding.tvSize.text = video.size.sizeInUnit(withUnit = true)
    }

    override fun converter(event: (String) -> Unit) {
        // With nothing extracted yet, the user gets a toast and event is never called.
        if (outputPath == null) {
            showToast("请先转换为语音")
        }
        outputPath?.let { event(it) }
    }

    override fun setAudio(audioEntity: AudioEntity) {
        audio = audioEntity
    }

    override fun onDestroy() {
        super.onDestroy()
        // A separate IO scope runs the deletion after the fragment's own teardown.
        CoroutineScope(Dispatchers.IO).launch {
            outputPath?.let { File(it).delete() }
        }
    }
}
