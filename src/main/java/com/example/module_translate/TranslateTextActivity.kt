/*
 * Provides the text translation screen and the helper other screens use to reach it.
 * translateAndShow passes the text and two language labels as intent extras. initView turns those
 * extras into spinner selections and the source field, and translates at once when text arrived.
 * The labels are TranslateLanguage.sourceZh values, so the extras, the spinners and
 * TranslateService all use the same strings.
 */
package com.example.module_translate

import android.content.Context
import android.widget.ArrayAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.example.module_translate.databinding.TranslateActivityTextBinding
import com.example.module_translate.utils.TranslateLanguage
import com.example.translate.stub.TranslateService

/**
 * Stops the caller's loading and opens the text screen, which translates the text at once.
 */
fun translateAndShow(activity: BaseActivity<*, *>, text: String, from: String, to: String) {
    // This runs before the blank check, so the caller's loading ends even when no screen is
    // opened.
    activity.stopLoading()
    if (text.isBlank()) {
        activity.showToast("未识别到文字")
        return
    }
    activity.goActivity(TranslateTextActivity::class.java) {
        putExtra("text", text)
        putExtra("from", from)
        putExtra("to", to)
    }
}

class TranslateTextActivity : BaseActivity<BaseViewModel, TranslateActivityTextBinding>(TranslateActivityTextBinding::inflate) {
    companion object {
        /**
         * Only the text extra is set, so the new screen falls back to ZH as source and EN as
         * target.
         */
        fun start(context: Context?, source: String = "") {
            context?.goActivity(TranslateTextActivity::class.java) {
                putExtra("text", source)
            }
        }
    }

    private val languages = TranslateLanguage.entries.map { it.sourceZh }

    override fun initView() {
        setTopView(binding.titleBar)
        binding.spFrom.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        binding.spTo.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languages)
        // Spinner positions follow enum order: the ZH default selects index 1 and EN selects index
        // 3.
        binding.spFrom.setSelection(languages.indexOf(intent.getStringExtra("from") ?: TranslateLanguage.ZH.sourceZh))
        binding.spTo.setSelection(languages.indexOf(intent.getStringExtra("to") ?: TranslateLanguage.EN.sourceZh))
        val text = intent.getStringExtra("text").orEmpty()
        binding.etSource.setText(text)
        binding.tvTranslate.setOnClickListener {
            translate()
        }
        // Whitespace-only text passes this check, but translate() then shows the empty-input
        // toast.
        if (text.isNotEmpty()) {
            translate()
        }
    }

    private fun translate() {
        val text = binding.etSource.text.toString()
        if (text.isBlank()) {
            showToast("请输入要翻译的内容")
            return
        }
        binding.tvResult.text = TranslateService.translate(
            text, binding.spFrom.selectedItem.toString(), binding.spTo.selectedItem.toString()
        )
    }
}
