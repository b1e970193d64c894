/*
 * Holds the audio chosen for conversion and, when converter is called, hands its path to the
 * callback unchanged, with no processing here. The audio first comes from the "audio" argument and
 * can be replaced later through setAudio.
 */
package com.lansadex.module_audio_converter.ui.feature.converter

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentNoViewBinding
import com.lansadex.module_audio_converter.ui.base.AudioEditorListener

class AudioConverterBodyFragment :
    BaseFragment<BaseViewModel, FragmentNoViewBinding>(FragmentNoViewBinding::inflate),
    AudioEditorListener {

    private var audio: AudioEntity? = null

    override fun initView() {
        audio = arguments?.getSerializable("audio") as? AudioEntity
    }

    /**
     * If no audio was given or set, event is never called.
     */
    override fun converter(event: (String) -> Unit) {
        audio?.let {
            event(it.path)
        }
    }

    override fun setAudio(audioEntity: AudioEntity) {
        audio = audioEntity
    }
}
