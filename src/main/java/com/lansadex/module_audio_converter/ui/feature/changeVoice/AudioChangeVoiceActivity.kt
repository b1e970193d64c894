/*
 * Voice-changer screen built on BaseAudioActivity, with an import header above a body fragment.
 * After base setup it shows the privacy policy dialog.
 */
package com.lansadex.module_audio_converter.ui.feature.changeVoice

import android.content.Context

import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module_audio_converter.AudioConverterDialog
import com.lansadex.module_audio_converter.ui.base.BaseAudioActivity
import com.lansadex.module_audio_converter.ui.feature.audioImport.AudioImportHeaderFragment

class AudioChangeVoiceActivity : BaseAudioActivity() {

    override val titleText = "变声器"
    override val headFragment by lazy { AudioImportHeaderFragment() }
    override val bodyFragment by lazy {
        // Lazy, so the activity's audio value is read and stored under the key "audio" only when
        // the body fragment is first used.
        AudioChangeVoiceBodyFragment().putData { putSerializable("audio", audio) }
    }

    override fun initView() {
        super.initView()
        AudioConverterDialog.privacyPolicyDialog(this,"变声器")
    }

    companion object {
        /**
         * Opens this screen from any context.
         */
        fun start(context: Context) {
            context.goActivity(AudioChangeVoiceActivity::class.java)
        }
    }
}
