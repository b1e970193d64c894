/*
 * Hosts the audio clipping screen, using BaseAudioActivity with an import header and
 * AudioCroppingBodyFragment as the body. The body gets the audio under the "audio" key. It differs
 * from the converter screen by setting showClip after the base initialization. The start overloads
 * open it with or without an "audio" extra.
 */
package com.lansadex.module_audio_converter.ui.feature.crop

import android.content.Context
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity
import com.lansadex.module_audio_converter.ui.feature.audioImport.AudioImportHeaderFragment

class AudioCroppingActivity : BaseAudioActivity() {

    override val titleText: String
        get() = "音频剪辑"

    override val bodyFragment: AudioCroppingBodyFragment by lazy {
        AudioCroppingBodyFragment().putData {
            putSerializable("audio", audio)
        }
    }

    override val headFragment: AudioImportHeaderFragment by lazy { AudioImportHeaderFragment() }

    override fun initView() {
        super.initView()
        // Only this screen sets it; the converter screen does not.
        showClip = true
    }

    companion object {
        fun start(context: Context) {
            context.goActivity(AudioCroppingActivity::class.java)
        }

        fun start(context: Context, audioEntity: AudioEntity) {
            context.goActivity(AudioCroppingActivity::class.java) {
                putExtra("audio", audioEntity)
            }
        }
    }

}
