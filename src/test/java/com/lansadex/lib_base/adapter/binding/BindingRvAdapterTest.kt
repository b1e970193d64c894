/*
 * Tests the home list's empty-state behaviour and the change-voice screen's single selection, all
 * through the real UI. Audio rows are added and removed through the repository on an IO
 * dispatcher. Because the list updates are posted back to the main thread, each check waits with
 * idleUntil. The selection test reaches its screen by tapping from the home page, following the
 * started activity and accepting its dialog. It then checks the adapter's state against which row
 * shows its select marker.
 */
package com.lansadex.lib_base.adapter.binding

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.AudioConverterConstants
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.adapter.AudioChangeVoiceAdapter
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.ui.feature.changeVoice.AudioChangeVoiceActivity
import com.lansadex.module_audio_converter.util.AudioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BindingRvAdapterTest {
    /**
     * Exact text of the home list's empty view; findText needs a full match.
     */
    private val empty = "暂无音频，导入或保存的音频会显示在这里"
    /**
     * Exact text shown when a search matches no audio.
     */
    private val searchEmpty = "没有找到相关音频"

    /**
     * Advances the looper clock by 500 ms, so that taps and list updates with short delays take
     * effect.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The home list and the search results show their empty view only while they hold no row. */
    @Test
    fun emptyViewWhileListIsEmpty() {
        val root = TestSupport.main().window.decorView
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, empty) != null })
        // One item while the empty view shows, so the empty state takes a row in the adapter. The
        // count alone therefore cannot tell empty from one audio, and the text checks do that.
        assertEquals(1, rv.adapter!!.itemCount)

        // The path need not exist: the list only shows what the repository holds.
        val audio = AudioEntity(1, "晨间录音", 1, 2048, "晨间录音.mp3", "/sdcard/晨间录音.mp3", null, 3000, "audio/mpeg")
        // The write runs off the main thread. The list then changes through what the repository
        // posts back, hence the wait that follows.
        runBlocking(Dispatchers.IO) { AudioRepository.add(audio) }
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, "晨间录音") != null })
        assertNull(TestSupport.findText(root, empty))
        // Still 1: the empty row was replaced by the single audio row.
        assertEquals(1, rv.adapter!!.itemCount)

        val search = root.findViewById<EditText>(R.id.search)
        // A query no title contains, which turns the list into the search-empty view.
        search.setText("没有这个")
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, searchEmpty) != null })
        // A part of the title is enough to match it again.
        search.setText("晨间")
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, searchEmpty) == null })
        assertNotNull(TestSupport.findText(root, "晨间录音"))
        // Clears the query so that the later checks see the whole list.
        search.setText("")

        // Removing the only row must bring the home empty view back.
        runBlocking(Dispatchers.IO) { AudioRepository.delete(audio) }
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, empty) != null })
        assertNull(TestSupport.findText(root, "晨间录音"))
    }

    /** 变声器's voices: none selected at first, a tap selects one row, the next tap moves the selection. */
    @Test
    fun oneSelectedRowMovedByATap() {
        val main = TestSupport.main()
        // The home page's 变声器 entry starts the change-voice activity, which follow then creates.
        TestSupport.click(main.window.decorView, "变声器")
        val activity = TestSupport.follow<AudioChangeVoiceActivity>()
        // That screen opens a dialog first, and it must be accepted with 同意 before the list can be
        // used.
        TestSupport.click(ShadowDialog.getLatestDialog().window!!.decorView, "同意")
        settle()
        val root = activity.window.decorView
        val rv = root.findViewById<RecyclerView>(R.id.rv_change_sound)
        val adapter = rv.adapter as AudioChangeVoiceAdapter
        val voices = AudioConverterConstants.changeSounds
        // A row counts as selected when its select marker is visible, which checks the drawn rows,
        // not only the adapter.
        fun selectedRows() = (0 until rv.childCount).filter {
            rv.getChildAt(it).findViewById<View>(R.id.item_image_select).visibility == View.VISIBLE
        }
        // Every voice has a laid-out row, so the child count equals the list size.
        assertEquals(voices.size, rv.childCount)
        assertNull(adapter.selectedItem)
        assertEquals(emptyList<Int>(), selectedRows())

        TestSupport.click(root, "女声")
        settle()
        // 女声 is index 2 of changeSounds, and selectedItem pairs the position with that voice.
        assertEquals(2 to voices[2], adapter.selectedItem)
        assertTrue(adapter.isSelected(2))
        assertEquals(listOf(2), selectedRows())

        TestSupport.click(root, "怪物")
        settle()
        // Tapping 怪物 (index 4) moves the selection: the old row is cleared, so one row is still
        // marked.
        assertEquals(4 to voices[4], adapter.selectedItem)
        assertFalse(adapter.isSelected(2))
        assertEquals(listOf(4), selectedRows())
    }
}
