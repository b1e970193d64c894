/*
 * Converts audio files to MP3, FLAC or WAV through the shared HAEAudioExpansion instance. Each
 * converter takes the caller's output path, swaps its extension for the target format's extension
 * and passes it to transformAudio, which reports progress and results through the
 * OnTransformCallBack. cancel goes to the same instance.
 */
package com.lansadex.module_audio_converter.util

import android.content.Context
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack

object AudioConverterUtils {
    /**
     * The instance is fetched on first use and then reused by all three converters and by cancel.
     */
    private val haeAudioExpansion by lazy { HAEAudioExpansion.getInstance() }

    fun converterToMP3(
        context: Context,
        inputPath: String,
        outputPath: String,
        callback: OnTransformCallBack
    ) {
        // The target format follows from the forced extension. "out/song.m4a" becomes
        // "out/song.mp3". A path with no dot keeps its whole text, so "out/song" becomes
        // "out/song.mp3".
        haeAudioExpansion.transformAudio(
            context,
            inputPath,
            outputPath.substringBeforeLast(".") + ".mp3",
            callback
        )
    }

    fun converterToFLAC(
        context: Context,
        inputPath: String,
        outputPath: String,
        callback: OnTransformCallBack
    ) {
        haeAudioExpansion.transformAudio(
            context,
            inputPath,
            outputPath.substringBeforeLast(".") + ".flac",
            callback
        )
    }

    fun converterToWAV(
        context: Context,
        inputPath: String,
        outputPath: String,
        callback: OnTransformCallBack
    ) {
        haeAudioExpansion.transformAudio(
            context,
            inputPath,
            outputPath.substringBeforeLast(".") + ".wav",
            callback
        )
    }

    /**
     * The cancel request goes to the shared expansion instance and not to any particular call.
     */
    fun cancel() {
        haeAudioExpansion.cancelTransformAudio()
    }
}
