/*
 * Shows the feedback form. On submit it hands the trimmed text and the position extra to
 * FeedbackService.submit, then empties the field.
 */
package com.lansadex.module_audio_converter.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.lansadex.feedback.FeedbackService
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.databinding.SettingFeedbackBinding

@Route(path = "/setting/route/FEEDBACK_PAGE")
class FeedbackActivity : BaseActivity<BaseViewModel, SettingFeedbackBinding>(SettingFeedbackBinding::inflate) {

    override fun initView() {
        binding.titleBar.setTitle("意见反馈")
        // The settings entry the page was opened from.
        val position = intent.getIntExtra("position", 0)
        // position falls back to 0 when the opener passed no extra.
        binding.btnSubmit.setOnClickListener {
            // Trimmed first, so input made only of spaces counts as empty and gets the prompt
            // toast instead of being sent.
            val text = binding.etContent.text.toString().trim()
            if (text.isEmpty()) {
                showToast("请输入反馈内容")
                return@setOnClickListener
            }
            FeedbackService.submit(position, text)
            binding.etContent.text.clear()
            showToast("感谢您的反馈!")
        }
    }
}
