/*
 * Applies a voice effect to an audio file and keeps the latest result in the app cache. A source
 * whose type is not audio/x-wav is first converted to a WAV in the cache, and that WAV is fed to
 * the voice change. The intermediate WAV is deleted once the change succeeds. Tapping an effect
 * renders a preview and hands it to the host BaseAudioActivity, while converter reuses the stored
 * result or renders one on demand. Every SDK callback moves to the main thread before touching the
 * loading dialog, toasts or state.
 */
package com.lansadex.module_audio_converter.ui.feature.changeVoice

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.AudioConverterConstants
import com.lansadex.module_audio_converter.adapter.AudioChangeVoiceAdapter
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentAudioChangeVoiceBinding
import com.lansadex.module_audio_converter.ui.base.AudioEditorListener
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity
import com.lansadex.module_audio_converter.util.AudioChangeVoiceUtils
import com.lansadex.module_audio_converter.util.AudioConverterUtils
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 变声器
 */
class AudioChangeVoiceBodyFragment : BaseFragment<BaseViewModel, FragmentAudioChangeVoiceBinding>(
    FragmentAudioChangeVoiceBinding::inflate
), AudioEditorListener {

    /**
     * Set in initView, so converter and the click handler need initView to have run first.
     */
    private lateinit var adapter: AudioChangeVoiceAdapter
    /**
     * Source audio, read from the "audio" argument or replaced by setAudio; while it is null,
     * clicks and converter do nothing.
     */
    private var audio: AudioEntity? = null
    /**
     * Latest voice-changed file in the cache dir; null means no result, so converter must render
     * one.
     */
    private var outputPath: String? = null

    // Converts the source audio to WAV in the cache dir before the voice change
    private fun convertAndEvent(path: String, event: (String)->Unit) {
        // The millisecond timestamp keeps each intermediate file name distinct across runs.
        val name = "变声器-" + System.currentTimeMillis()
        val output = File(requireContext().cacheDir, "$name.wav").path
        AudioConverterUtils.converterToWAV(requireContext(), path, output, object : OnTransformCallBack  {
            override fun onCancel() {
                launchMain { stopLoading() }
            }

            // The progress value is ignored here, so the dialog shows only a label during the
            // format step.
            override fun onProgress(progress: Int) {
                launchMain { showLoading("转换格式...") }
            }

            override fun onSuccess(path: String) {
                launchMain {
                    stopLoading()
                    event(path)
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                launchMain {
                    stopLoading()
                    showToast("格式转换失败")
                }
            }

        })
    }

    private fun changeVoice(
        voiceType: ChangeVoiceOption.VoiceType,
        path: String,
        event: (String) -> Unit
    ) {
        val name = "变声器-" + System.currentTimeMillis()
        val parent = requireContext().cacheDir.path
        AudioChangeVoiceUtils.changeVoice(
            voiceType, path, parent, name, object : ChangeSoundCallback {
                override fun onCancel() {
                    launchMain { stopLoading() }
                }

                override fun onProgress(progress: Int) {
                    // Scales the SDK's progress to a fraction, e.g. 50 becomes 0.5f.
                    launchMain { showLoading("处理中...", progress / 100f) }
                }

                override fun onSuccess(resultPath: String) {
                    launchMain {
                        stopLoading()
                        // The path differs from the source only when it is the intermediate WAV
                        // made by convertAndEvent, so only that temporary file is removed. A
                        // source that was already WAV is kept.
                        if (path != audio?.path) launchIO { File(path).delete() }
                        event(resultPath)
                    }
                }

                override fun onFail(errorCode: Int) {
                    launchMain {
                        stopLoading()
                        showToast("处理失败")
                        // Clears the stored result so the next converter call renders again.
                        outputPath = null
                    }
                }
            })
    }

    override fun initView() {
        audio = arguments?.getSerializable("audio") as? AudioEntity
        adapter = AudioChangeVoiceAdapter()
        binding.rvChangeSound.adapter = adapter
        adapter.setNewData(AudioConverterConstants.changeSounds)
        // Each tap renders a fresh preview from the original source with the tapped item's first
        // value as the voice type.
        adapter.setOnClickListener {
            val audioEntity = audio
            if(audioEntity != null) {
                // Only this exact MIME string skips the WAV conversion.
                if (audioEntity.type != "audio/x-wav") {
                    convertAndEvent(audioEntity.path) { path ->
                        changeVoice(
                            it.first,
                            path) {
                            launchIO {
                                // Deletes the previous preview before storing the new one, so only
                                // the latest result stays in the cache.
                                outputPath?.let { File(it).delete() }
                                outputPath = it
                                // Assumes the host activity is a BaseAudioActivity; any other host
                                // makes this cast throw.
                                withMain { (requireActivity() as BaseAudioActivity).updateDisplay(it) }
                            }
                        }
                    }
                } else {
                    changeVoice(
                        it.first,
                        audioEntity.path) {
                        launchIO {
                            outputPath?.let { File(it).delete() }
                            outputPath = it
                            withMain { (requireActivity() as BaseAudioActivity).updateDisplay(it) }
                        }
                    }
                }
            }
        }
    }

    override fun converter(event: (String) -> Unit) {
        // Renders only when no result is stored, using the adapter's selected item; its
        // second.first is the voice type.
        if (outputPath == null) {
            val type = adapter.selectedItem
            if (type != null) {
                val audioEntity = audio
                if (audioEntity != null) {
                    if (audioEntity.type != "audio/x-wav") {
                        convertAndEvent(audioEntity.path) {
                            changeVoice(
                                type.second.first,
                                it
                            ) { result ->
                                outputPath = result
                                event(result)
                            }
                        }
                    } else {
                        changeVoice(
                            type.second.first,
                            audioEntity.path,
                            event
                        )
                    }
                }
            } else {
                showToast("请先选中变声的类型")
            }
        }
        // When a result is already stored, it is handed to event without reprocessing.
        outputPath?.let { return event(it) }
    }

    override fun setAudio(audioEntity: AudioEntity) {
        audio = audioEntity
        // A result made from the earlier audio no longer stands for this one.
        outputPath?.let { launchIO { File(it).delete() } }
        outputPath = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the deletion on a new CoroutineScope over Dispatchers.IO, so the file is removed
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch { outputPath?.let { File(it).delete() } }

    }

}
