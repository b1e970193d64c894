/*
 * Drives the audio home list end to end: three rows go straight into the Room DAO, the main
 * activity is started, and the home fragment's lists are read back through the companion helpers.
 * The single test walks star, filter, size sort and search in one sequence, so each step starts
 * from the state the last one left; the star put on 早上 is what the 标星 filter later shows. The
 * companion helpers are shared by the other screen tests: audio builds entities, home finds the
 * fragment, and rows, titles and row force a layout pass before reading children, because a
 * RecyclerView only has children once it is laid out.
 */
package com.lansadex.module_audio_converter.ui

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.baseproject.MainActivity
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.data.database.AudioEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** The home list from Room, newest first; star; the filters; search by name or title. */
@RunWith(RobolectricTestRunner::class)
class AudioEditorHomeTest {

    @Test
    fun homeListStarFiltersAndSearch() {
        // The DAO comes from the shared database instance, so the rows exist before the activity
        // starts and the fragment's first query sees them.
        val dao = AudioDatabase.getInstance().audioDao()
        runBlocking {
            // time sets the order: 300, 200, 100 gives 会议记录, 晚上, 早上. Sizes 1000, 2000, 3000 give
            // the same order ascending and the reverse descending.
            dao.addData(audio(1, "早上", "morning.mp3", time = 100, size = 3000))
            dao.addData(audio(2, "会议记录", "meeting.mp3", time = 300, size = 1000))
            dao.addData(audio(3, "晚上", "evening.mp3", time = 200, size = 2000))
        }
        val main = TestSupport.main()
        val home = home(main)
        // Newest first by time: 300 > 200 > 100.
        assertTrue(TestSupport.idleUntil { titles(home.binding.rv) == listOf("会议记录", "晚上", "早上") })
        val row = row(home.binding.rv, "会议记录")
        // The stored type is audio/mpeg, and the row is expected to show only mpeg after the
        // label.
        assertEquals("格式：mpeg", row.findViewById<TextView>(R.id.item_type).text.toString())
        assertEquals("文件名：meeting.mp3", row.findViewById<TextView>(R.id.item_path).text.toString())

        // The star on a row stars it in the database and the row shows it.
        row(home.binding.rv, "早上").findViewById<View>(R.id.item_play).performClick()
        // The click writes asynchronously, so the database is read again inside idleUntil rather
        // than once. Id 1 is 早上.
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.single { it.id == 1L }.star })
        // item_play's selected state is what shows the star on the row.
        assertTrue(TestSupport.idleUntil { row(home.binding.rv, "早上").findViewById<View>(R.id.item_play).isSelected })

        // Filter controls are found by their visible text under the window's root view, not by id.
        val root = main.window.decorView
        TestSupport.click(root, "筛选")
        // 标星 narrows the list to starred rows, and only 早上 was starred above.
        TestSupport.click(root, "标星")
        assertTrue(TestSupport.idleUntil { titles(home.binding.rv) == listOf("早上") })
        // A second 标星 click turns that filter off, so the size sorts act on all three rows.
        TestSupport.click(root, "标星")
        TestSupport.click(root, "大小升序")
        // Ascending size (1000, 2000, 3000) gives the same order as newest first, so this step
        // shows that all three rows are back in that order.
        assertTrue(TestSupport.idleUntil { titles(home.binding.rv) == listOf("会议记录", "晚上", "早上") })
        TestSupport.click(root, "大小降序")
        // The two size choices exclude each other: choosing 大小降序 deselects 大小升序.
        assertTrue(!home.binding.filterSize.isSelected && home.binding.filterSizeDesc.isSelected)
        assertTrue(TestSupport.idleUntil { titles(home.binding.rv) == listOf("早上", "晚上", "会议记录") })
        // Clicking 大小降序 again clears it, and the list goes back to 会议记录, 晚上, 早上.
        TestSupport.click(root, "大小降序")
        assertTrue(TestSupport.idleUntil { titles(home.binding.rv) == listOf("会议记录", "晚上", "早上") })

        // Search matches the file name or the title; no match shows the search list's empty view.
        home.binding.search.setText("meet")
        // Search results appear in rvSearch, a separate list. meet matches only meeting.mp3, by
        // file name.
        assertTrue(TestSupport.idleUntil { titles(home.binding.rvSearch) == listOf("会议记录") })
        assertEquals("搜索结果", home.binding.tvTitle.text.toString())
        // 晚 is in no file name, only in the title 晚上, so this checks the title match.
        home.binding.search.setText("晚")
        assertTrue(TestSupport.idleUntil { titles(home.binding.rvSearch) == listOf("晚上") })
        home.binding.search.setText("xyz")
        // xyz matches neither field, so the empty text is searched for anywhere under the window
        // root.
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, "没有找到相关音频") != null })
        home.binding.search.setText("")
        // Clearing is followed by a single main looper idle, not idleUntil, so the home state must
        // be back after that one idle.
        ShadowLooper.idleMainLooper()
        assertEquals("音频文件", home.binding.tvTitle.text.toString())
        // An empty query brings back the home title, the main list and the filter bar, and hides
        // rvSearch.
        assertTrue(home.binding.rv.isShown && !home.binding.rvSearch.isShown && home.binding.filter.isShown)
    }

    companion object {
        /** The host: the device's storage volume, and all-files access granted. */
        fun grantAllFiles() {
            // Adds the storage volume and grants MANAGE_EXTERNAL_STORAGE to the application, which
            // the download steps of the other tests need before they copy into public directories.
            ShadowEnvironment.addExternalDir("emulated")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

        /**
         * time defaults to the id and size to 1000. The path, under /none/ unless given, fills
         * both path arguments of AudioEntity, with duration 3000 and type audio/mpeg.
         */
        fun audio(id: Long, title: String, fileName: String, time: Long = id, size: Long = 1000, path: String = "/none/$fileName") =
            AudioEntity(id, title, time, size, fileName, path, path, 3000, "audio/mpeg")

        /**
         * single() fails the test if the activity holds no home fragment or more than one.
         */
        fun home(main: MainActivity) =
            main.supportFragmentManager.fragments.filterIsInstance<AudioEditorHomeFragment>().single()

        /** The list's rows as laid out on screen. */
        fun rows(rv: RecyclerView): List<View> {
            // Measures and lays out the whole window at its current size, so the RecyclerView has
            // children for what its adapter now holds.
            rv.rootView.run {
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
            // Only attached children are returned, in layout order. Rows outside the visible area
            // are not included.
            return (0 until rv.childCount).map { rv.getChildAt(it) }
        }

        /**
         * Children with no item_title view are skipped, so titles lists only rows that carry a
         * title.
         */
        fun titles(rv: RecyclerView) = rows(rv).mapNotNull { it.findViewById<TextView>(R.id.item_title)?.text?.toString() }

        /**
         * first throws NoSuchElementException when no row has the title. Callers that need to wait
         * wrap it in runCatching.
         */
        fun row(rv: RecyclerView, title: String) =
            rows(rv).first { it.findViewById<TextView>(R.id.item_title)?.text?.toString() == title }
    }
}
