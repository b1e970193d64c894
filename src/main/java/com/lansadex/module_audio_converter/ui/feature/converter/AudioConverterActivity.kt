/*
 * Hosts the audio format-conversion screen by giving BaseAudioActivity its title, an import header
 * fragment and a body fragment. The body fragment gets the audio under the "audio" key. The two
 * start overloads open the screen with or without an "audio" extra. Playback is stopped when the
 * screen stops and the player is released on destroy.
 */
package com.lansadex.module_audio_converter.ui.feature.converter

import android.content.Context
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity
import com.lansadex.module_audio_converter.ui.feature.audioImport.AudioImportHeaderFragment

class AudioConverterActivity : BaseAudioActivity() {

    override val titleText: String
        get() = "音频转格式"

    /**
     * Built lazily on first access, so audio is read at that moment; the body reads it back from
     * its arguments in initView.
     */
    override val bodyFragment: AudioConverterBodyFragment by lazy {
        AudioConverterBodyFragment().putData {
            putSerializable("audio", audio)
        }
    }

    override val headFragment: AudioImportHeaderFragment by lazy { AudioImportHeaderFragment() }

    companion object {
        fun start(context: Context) {
            context.goActivity(AudioConverterActivity::class.java)
        }

        fun start(context: Context, audio: AudioEntity) {
            context.goActivity(AudioConverterActivity::class.java) {
                putExtra("audio", audio)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops sound from continuing while the screen is not visible.
        mediaPlayManager.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayManager.release()
    }

}
