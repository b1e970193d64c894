/*
 * Checks the feedback page opened from the 设置 tab. A whitespace-only text is refused with a toast
 * and sends nothing, while a real text is recorded by FeedbackService and the field is cleared.
 */
package com.lansadex.module_audio_converter.ui.setting

import android.widget.Button
import android.widget.EditText
import com.lansadex.baseproject.R
import com.lansadex.feedback.FeedbackService
import com.lansadex.module_audio_converter.ui.setting.SettingTest.Companion.open
import com.lansadex.module_audio_converter.ui.setting.SettingTest.Companion.settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A class of its own: ARouter starts pages from the first Application of the JVM. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun feedbackRefusesAnEmptyTextAndTakesARealOne() {
        val page = open<FeedbackActivity>(settings(), "意见反馈")
        val text = page.findViewById<EditText>(R.id.etContent)
        val submit = page.findViewById<Button>(R.id.btnSubmit)

        // Three spaces must count as empty, so only blank-after-trim input is refused.
        text.setText("   ")
        submit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(FeedbackService.received.isEmpty())

        text.setText("导出的音频没有声音")
        submit.performClick()
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast())
        // The single submission is recorded as the pair 0 and its text.
        assertEquals(listOf(0 to "导出的音频没有声音"), FeedbackService.received)
        assertEquals("", text.text.toString())
    }
}
