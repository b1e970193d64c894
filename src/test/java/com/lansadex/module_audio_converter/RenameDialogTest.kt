/*
 * Tests the home list's rename dialog. The rename helper opens the first row's menu, chooses 重命名,
 * types a name and taps 确定. It reports whether the dialog closed. The test adds an audio through
 * the repository and waits for its row. It then checks that a blank name gives a toast and leaves
 * both the repository and the list unchanged, while a real name updates title and file name.
 */
package com.lansadex.module_audio_converter

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.util.AudioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RenameDialogTest {

    /** Home list row menu → 重命名 → types [name] and taps 确定; returns whether the dialog closed. */
    private fun rename(root: View, name: String): Boolean {
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        // Always row 0, so it relies on the test audio being the list's first row.
        rv.getChildAt(0).findViewById<View>(R.id.item_menu).performClick()
        // The row menu is itself a dialog, so its 重命名 entry is found in the latest dialog's
        // window.
        TestSupport.click(ShadowDialog.getLatestDialog().window!!.decorView, "重命名")
        // Read again because the rename dialog is now the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etRename).setText(name)
        TestSupport.click(dialog.window!!.decorView, "确定")
        return !dialog.isShowing
    }

    /** A blank name is refused with a toast and leaves the row; a real one renames title and file name. */
    @Test
    fun renameRefusesBlankName() {
        val root = TestSupport.main().window.decorView
        val audio = AudioEntity(7, "会议", 1, 4096, "会议.mp3", "/sdcard/会议.mp3", null, 5000, "audio/mpeg")
        runBlocking(Dispatchers.IO) { AudioRepository.add(audio) }
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, "会议") != null })

        // The return value is ignored here; the toast and the unchanged data are what the test
        // checks.
        rename(root, "   ")
        assertEquals("请输入文件名!", ShadowToast.getTextOfLatestToast())
        // Pumps the looper for two seconds with a condition that never holds, giving any
        // background update time to land before the repository is read.
        TestSupport.idleUntil(2) { false }
        assertEquals(listOf(audio), runBlocking(Dispatchers.IO) { AudioRepository.getAll() })
        assertTrue(TestSupport.findText(root, "会议") != null)

        assertTrue(rename(root, "周会"))
        assertTrue(TestSupport.idleUntil { TestSupport.findText(root, "周会") != null })
        assertFalse(TestSupport.findText(root, "会议") != null)
        assertEquals(
            listOf(audio.copy(title = "周会", fileName = "周会.mp3")),
            runBlocking(Dispatchers.IO) { AudioRepository.getAll() }
        )
    }
}
