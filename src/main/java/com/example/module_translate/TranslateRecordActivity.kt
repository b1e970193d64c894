/*
 * Runs the speech screen. start() asks for the microphone permission and opens the screen only
 * once it is granted. initView wires a toggle button and unpacks the recognition model into
 * storage. The first press builds a recognizer from that model and starts listening; the next
 * press stops, which brings the final hypothesis, whose text is shown and handed to
 * translateAndShow. speechService is non-null exactly while listening, and the button label
 * follows it.
 */
package com.example.module_translate

import android.Manifest
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_permission.PermissionBuilder
import com.example.module_translate.databinding.TranslateActivityRecordBinding
import com.example.module_translate.utils.TranslateLanguage
import org.vosk.Model
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService
import org.vosk.android.StorageService

/**
 * Listens to English speech on the microphone; what is heard on stop is shown and translated.
 */
class TranslateRecordActivity :
    BaseActivity<BaseViewModel, TranslateActivityRecordBinding>(TranslateActivityRecordBinding::inflate),
    RecognitionListener {
    companion object {
        private const val TAG = "TranslateRecordActivity"

        fun start(context: FragmentActivity) {
            PermissionBuilder(Manifest.permission.RECORD_AUDIO)
                .onGranted { context.goActivity(TranslateRecordActivity::class.java) }
                .build(context)
        }
    }

    /**
     * Non-null only between a start press and the next stop press; the click handler uses it as
     * the listening flag.
     */
    private var speechService: SpeechService? = null
    /**
     * Set by the unpack success callback; it stays null until unpacking finishes, and for good if
     * unpacking fails.
     */
    private var speechModel: Model? = null

    private data class Speech(val text: String)

    override fun initView() {
        setTopView(binding.titleBar)
        binding.btnRecord.setOnClickListener {
            if (speechService != null) {
                // stop() delivers the final result.
                speechService?.stop()
                speechService = null
                binding.btnRecord.text = "开始说话"
            } else {
                // The same 16000 Hz rate goes to the recognizer and to the service that feeds it
                // audio.
                speechService = SpeechService(Recognizer(speechModel, 16000f), 16000f)
                speechService!!.startListening(this)
                binding.btnRecord.text = "停止"
            }
        }
        initModel()
    }

    private fun initModel() {
        StorageService.unpack(this, "vosk-model-small-cn-0.22", "model",
            {
                this.speechModel = it
            }, {
                showToast("初始化失败")
                Log.e(TAG, "initModel: Failed to unpack the model", it)
            }
        )
    }

    override fun onResult(hypothesis: String) {
    }

    override fun onFinalResult(hypothesis: String) {
        // The hypothesis is JSON whose text field holds the words heard; Speech maps just that
        // field, and Gson skips the rest.
        val text = Gson().fromJson(hypothesis, Speech::class.java).text
        binding.tvResult.text = text
        translateAndShow(this, text, TranslateLanguage.EN.sourceZh, TranslateLanguage.ZH.sourceZh)
    }

    override fun onPartialResult(hypothesis: String) {
    }

    override fun onError(e: Exception) {
        showToast("识别失败")
    }

    override fun onTimeout() {
    }

    override fun onDestroy() {
        super.onDestroy()
        speechService?.stop()
        speechService?.shutdown()
    }
}
