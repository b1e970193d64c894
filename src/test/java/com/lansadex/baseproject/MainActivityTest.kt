/*
 * Checks that launching the app through its manifest launcher lands on a main screen with three
 * tabs, and that selecting each tab brings up its own fragment. The activity comes from the shared
 * test helpers. Each tab is clicked, and then the main looper's clock is advanced. The test then
 * looks the fragment up by class and checks that it is drawn, that it shows a known text and that
 * it sits at the pager's left edge.
 */
package com.lansadex.baseproject

import android.os.Looper
import androidx.fragment.app.Fragment
import com.example.module_translate.HomeTranslateFragment
import com.google.android.material.tabs.TabLayout
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.module_audio_converter.ui.AudioEditorHomeFragment
import com.lansadex.module_audio_converter.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The launcher from the manifest opens MainActivity; each tab, when tapped, shows its own fragment laid out on screen. */
    @Test
    fun launcherShowsThreeTabsEachDrawingItsFragment() {
        // Goes through the manifest's launcher intent rather than naming the activity, so a wrong
        // launcher entry fails here.
        val activity = TestSupport.main()
        // The Application that Robolectric created must be the one the app registered as its
        // global instance.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.application)
        val tabs = activity.findViewById<TabLayout>(R.id.tab)
        // Tab order and labels are fixed: index 0 is 音频, 1 is 翻译, 2 is 设置.
        assertEquals(listOf("音频", "翻译", "设置"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The whole window, so text searches also reach views outside the fragment.
        val root = activity.window.decorView
        listOf(
            Triple("翻译", HomeTranslateFragment::class.java, "文本翻译"),
            Triple("设置", SettingFragment::class.java, "清理缓存"),
            Triple("音频", AudioEditorHomeFragment::class.java, "音频文件"),
        ).forEachIndexed { i, (tab, clz, text) ->
            // A TabView selects its tab in performClick (it has no click listener for TestSupport.click to find).
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.view.performClick()
            // Advances the looper clock by two seconds so the pager's page change and any fragment
            // transaction finish before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(tab, tabs.getTabAt(tabs.selectedTabPosition)!!.text)
            // Picked by class because the fragment manager can hold the other tabs' fragments too.
            val fragment: Fragment? = activity.supportFragmentManager.fragments.firstOrNull { clz.isInstance(it) }
            assertNotNull("$tab: no ${clz.simpleName}", fragment)
            val view = fragment!!.requireView()
            // isShown with a non-zero size means the fragment was attached, made visible and laid
            // out, not just created.
            assertTrue("$tab: fragment not drawn", view.isShown && view.width > 0 && view.height > 0)
            assertNotNull("$tab: \"$text\" not shown", TestSupport.findText(root, text))
            // Only the selected page is on screen: its left edge is the pager's.
            val loc = IntArray(2).also { view.getLocationOnScreen(it) }
            assertEquals("$tab (#$i) is off screen", 0, loc[0])
        }
    }
}
