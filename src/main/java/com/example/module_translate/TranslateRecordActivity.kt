package com.example.module_translate

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_permission.PermissionBuilder
import com.example.module_translate.databinding.TranslateActivityRecordBinding
import com.example.module_translate.utils.TranslateLanguage
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService

/**
 * Listens to English speech on the microphone; what is heard on stop is shown and translated.
 */
class TranslateRecordActivity :
    BaseActivity<BaseViewModel, TranslateActivityRecordBinding>(TranslateActivityRecordBinding::inflate),
    RecognitionListener {
    companion object {
        fun start(context: FragmentActivity) {
            PermissionBuilder(Manifest.permission.RECORD_AUDIO)
                .onGranted { context.goActivity(TranslateRecordActivity::class.java) }
                .build(context)
        }
    }

    private var speechService: SpeechService? = null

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
                speechService = SpeechService(Recognizer(null, 16000f), 16000f)
                speechService!!.startListening(this)
                binding.btnRecord.text = "停止"
            }
        }
    }

    override fun onResult(hypothesis: String) {
    }

    override fun onFinalResult(hypothesis: String) {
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
