/*
 * Robolectric test of the settings tab. Cache clearing must confirm, show progress and then empty
 * cacheDir, including subfolders. Each entry must open its page with the entry as title. The
 * privacy page must report grants and link to the app's system settings, and the ad switch must
 * stay off after its page is reopened. settings() and open() are shared with FeedbackTest.
 */
package com.lansadex.module_audio_converter.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lansadex.baseproject.R
import com.lansadex.baseproject.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @Test
    fun entriesOpenTheirPagesAndClearingEmptiesTheCache() {
        val main = settings()

        // 清理 (while the main screen is the top one, where DialogX shows): confirm, wait, tip; the cache is empty.
        val cached = File(app.cacheDir, "old/a.tmp").apply { parentFile!!.mkdirs(); writeText("x") }
        val root = main.window.decorView
        TestSupport.click(root, "清理缓存")
        // Gives the confirm dialog one second of looper time to show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Tapped without idling: the spinner's frames move the host's clock past the 1.5 s wait.
        TestSupport.findText(root, "确定")!!.performClick()
        assertNotNull(TestSupport.findText(root, "清理中!"))
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, "清理成功!") != null })
        assertFalse(cached.exists())
        // Nothing may remain in cacheDir, not even the old folder.
        assertEquals(emptyList<String>(), app.cacheDir.list()!!.toList())

        val about = open<AboutUsActivity>(main, "关于我们")
        assertNotNull(TestSupport.findText(about.window.decorView, "版本 1.0"))

        open<FeedbackActivity>(main, "意见反馈")

        // The host's part: a shared storage volume (for 所有文件访问) and one grant.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val privacy = open<PrivacySettingActivity>(main, "隐私设置")
        val permissions = privacy.findViewById<TextView>(R.id.tvPermissions).text.toString()
        // RECORD_AUDIO was granted and the camera was not, so these are the two expected states.
        assertTrue(permissions, permissions.contains("录音:已授权") && permissions.contains("相机:未授权"))
        privacy.findViewById<Button>(R.id.btnSettings).performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings page for this app is addressed by a package: URI.
        assertEquals("package:${app.packageName}", intent.dataString)

        // The ad switch: turned off, still off when the page is opened again.
        val ad = open<PersonalAdManagerActivity>(main, "个性化广告")
        val switch = ad.findViewById<SwitchCompat>(R.id.switchAd)
        assertTrue(switch.isChecked)
        // One click turns the switch off. A new page instance must read it back off, so the state
        // outlives the activity.
        switch.performClick()
        ad.finish()
        val again = open<PersonalAdManagerActivity>(main, "个性化广告")
        assertFalse(again.findViewById<SwitchCompat>(R.id.switchAd).isChecked)
    }

    companion object {
        /**
         * A getter, so each call returns the current test's application.
         */
        val app get() = RuntimeEnvironment.getApplication()

        /** The main screen with its 设置 tab selected (a tab reacts to a tap on itself, not on its text). */
        fun settings(): Activity {
            val main = TestSupport.main()
            (TestSupport.findText(main.window.decorView, "设置")!!.parent as View).performClick()
            // One second of looper time for the tab switch; the settings entries must then be
            // visible.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertNotNull(TestSupport.findText(main.window.decorView, "清理缓存"))
            return main
        }

        /** Taps a settings entry; the page that ARouter started is followed, and its title shown. */
        fun <T : Activity> open(main: Activity, entry: String): T {
            TestSupport.click(main.window.decorView, entry)
            val page = TestSupport.follow<T>()
            // The entry name also serves as the failure message.
            assertNotNull("$entry: title", TestSupport.findText(page.window.decorView, entry))
            return page
        }
    }
}
