/*
 * Applies a voice-changing effect to an audio file through one lazily created HAEChangeVoiceFile
 * that every call reuses. Each call sets the voice type first and then starts processing, and the
 * result arrives through the caller's ChangeSoundCallback.
 */
package com.lansadex.module_audio_converter.util

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFile

object AudioChangeVoiceUtils {
    private val haeChangeVoiceFile by lazy { HAEChangeVoiceFile() }

    fun changeVoice(
        soundType: ChangeVoiceOption.VoiceType,
        inputPath: String,
        outputDir: String,
        outputName: String?,
        callback: ChangeSoundCallback
    ) {
        // The option is set on the shared instance before applyAudioFile, so this call's file is
        // processed with this call's voice type.
        haeChangeVoiceFile.changeVoiceOption(ChangeVoiceOption().apply {
            voiceType = soundType
        })
        haeChangeVoiceFile.applyAudioFile(inputPath, outputDir, outputName, callback)
    }
}
