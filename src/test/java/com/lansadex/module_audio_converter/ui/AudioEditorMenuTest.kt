/*
 * Checks every entry of a home row's menu against one saved audio whose file really exists under
 * files/import. The nested menu helper reopens the menu from the row and clicks an entry in the
 * latest dialog, so the entries run in a fixed order: the three tools, starring, the download
 * copy, then deletion. Deletion must come last because it removes the row the helper looks up.
 * Started activities are only read from the shadow application's queue, so the test stays on the
 * home screen throughout.
 */
package com.lansadex.module_audio_converter.ui

import android.os.Environment
import android.view.View
import com.lansadex.baseproject.StartApp
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.audio
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.grantAllFiles
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.home
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.row
import com.lansadex.module_audio_converter.ui.feature.converter.AudioConverterActivity
import com.lansadex.module_audio_converter.ui.feature.crop.AudioCroppingActivity
import com.lansadex.module_audio_converter.ui.feature.stt.AudioSTTActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The row menu (重命名 has its own test, RenameDialogTest). */
@RunWith(RobolectricTestRunner::class)
class AudioEditorMenuTest {

    @Test
    fun rowMenu() {
        val app = RuntimeEnvironment.getApplication()
        // A real file on disk, whose bytes the download step compares with its copy.
        val file = TestSupport.tone(File(app.filesDir, "import"), "歌.mp3")
        // path points at that file, so the download and delete steps act on it.
        val saved = audio(7, "歌", "歌.mp3", path = file.path)
        val dao = AudioDatabase.getInstance().audioDao()
        runBlocking { dao.addData(saved) }
        val home = home(TestSupport.main())
        // row throws until the list shows 歌, and runCatching turns that into a condition idleUntil
        // can wait on.
        assertTrue(TestSupport.idleUntil { runCatching { row(home.binding.rv, "歌") }.isSuccess })

        fun menu(item: String) {
            // The menu is reopened for each entry, and the entry is looked up in whichever dialog
            // was shown last.
            row(home.binding.rv, "歌").findViewById<View>(R.id.item_menu).performClick()
            TestSupport.click(ShadowDialog.getLatestDialog().window!!.decorView, item)
        }

        // The three tools open with the row.
        for ((item, screen) in listOf(
            "录音转文字" to AudioSTTActivity::class.java,
            "音频剪辑" to AudioCroppingActivity::class.java,
            "音频转格式" to AudioConverterActivity::class.java
        )) {
            menu(item)
            // nextStartedActivity takes the intent off the shadow's queue, so each loop turn sees
            // the intent of its own entry.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The row's entity goes to the tool as the Serializable extra audio and is compared
            // with the saved one using equals.
            assertEquals(saved, intent.getSerializableExtra("audio"))
        }

        menu("文件标星")
        // single() also proves the tool entries added no rows.
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.single().star })

        // The host grants all-files access; the copy lands in Download.
        grantAllFiles()
        menu("下载音频")
        // The copy keeps the name 歌.mp3 in the public Download directory.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "歌.mp3")
        assertTrue(TestSupport.idleUntil { dialogTexts().any { it.startsWith("下载成功") } })
        // Equal bytes show the download is a plain copy of the file.
        assertArrayEquals(file.readBytes(), copy.readBytes())

        // 删除 asks first; its confirm button deletes the file and the row.
        menu("删除")
        // This second 删除 is the confirm button of the newest dialog, the question the menu entry
        // opened.
        TestSupport.click(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        // Both the row and the file under files/import must be gone.
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.isEmpty() && !file.exists() })
        // With no rows left, the home list's empty text must appear; it is searched from the
        // list's root view.
        assertTrue(TestSupport.idleUntil { TestSupport.findText(home.binding.rv.rootView, "暂无音频，导入或保存的音频会显示在这里") != null })
    }

    /**
     * The visible texts of the newest dialog, used to match the download message by its prefix.
     */
    private fun dialogTexts() = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
}
