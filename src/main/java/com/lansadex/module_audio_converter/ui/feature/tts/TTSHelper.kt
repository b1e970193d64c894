/*
 * Wraps one Android TextToSpeech engine for reading text aloud or writing it to an audio file.
 * init must run first and reports through its callback whether Chinese can be used. Until then
 * every other call does nothing because each goes through the nullable engine field.
 * synthesizeToFile installs a progress listener that turns engine events into TTSState values,
 * then queues the file write. release stops and shuts the engine down.
 */
package com.lansadex.module_audio_converter.ui.feature.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.io.File
import java.util.Locale

class TTSHelper {
    private var textToSpeech: TextToSpeech? = null

    companion object {
        private const val TAG = "TTSHelper"
    }

    sealed class TTSState {
        data class Done(val path: String) : TTSState()
        data object Start : TTSState()
        data object Error : TTSState()
    }

    /**
     * 初始化TTS引擎
     */
    fun init(context: Context, callback: (Boolean) -> Unit) {
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // setLanguage returns a status code, so the callback gets true for any result
                // except missing data or unsupported.
                val result = textToSpeech?.setLanguage(Locale.CHINESE)
                callback(result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
            } else {
                callback(false)
            }
        }
    }

    /**
     * 合成语音并保存到文件
     * @param text 要转换的文本
     * @param outputPath 输出文件路径
     * @param callback 回调，返回合成状态
     */
    fun synthesizeToFile(text: String, outputPath: String, callback: (TTSState) -> Unit) {
        // The listener is replaced on each call, so only the most recent callback receives events,
        // including those for earlier unfinished jobs.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                Log.d(TAG, "onStart: $utteranceId")
                callback(TTSState.Start)
            }

            override fun onDone(utteranceId: String) {
                Log.d(TAG, "onDone: $utteranceId")
                callback(TTSState.Done(outputPath))
            }

            override fun onError(utteranceId: String) {
                Log.e(TAG, "onError: $utteranceId")
                callback(TTSState.Error)
            }
        })

        // The utterance ID is "save-" plus the current millisecond time, so two calls in the same
        // millisecond share an ID. No parameter bundle is passed.
        textToSpeech?.synthesizeToFile(
            text,
            null,
            File(outputPath),
            "save-${System.currentTimeMillis()}",
        )

    }

    /**
     * 播放语音
     */
    fun speak(text: String) {
        // QUEUE_FLUSH drops whatever is playing or queued before speaking.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stopping before shutdown halts current output. The field keeps the shut-down engine, so
        // init must run again before reuse.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
    }
}
