/*
 * Tests the import screen from the home button through the copy into files/import.
 * MediaStoreProvider answers every query with one row per entry of its static files list, so the
 * screen lists 甲, 乙 and 丙 from three tone files under external Music. The test ticks the first and
 * third rows, confirms, then steps the main looper one task at a time to catch the screen mid-copy
 * and check that back is refused. After the copy it checks the stored rows, the copied bytes, the
 * home list and holder reuse, and finally that back closes the screen.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.home
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.rows
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.titles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** 导入音频 scans the device's audio, copies the selected files into files/import and saves their rows. */
@RunWith(RobolectricTestRunner::class)
class AudioImportActivityTest {

    /** The host's MediaStore: one audio row per file of [files]. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same rows whatever the URI or selection. _id is the list position
         * plus one.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                files.forEachIndexed { i, (title, file) ->
                    addRow(projection!!.map {
                        // Any column not named here gets audio/ plus the extension, with mp3
                        // mapped to mpeg: a.mp3 gives audio/mpeg and c.flac gives audio/flac.
                        when (it) {
                            MediaStore.Audio.Media._ID -> i + 1L
                            MediaStore.Audio.Media.DATA -> file.path
                            MediaStore.Audio.Media.TITLE -> title
                            MediaStore.Audio.Media.DISPLAY_NAME -> file.name
                            MediaStore.Audio.Media.SIZE -> file.length()
                            // Duration is 3000 ms for every file.
                            MediaStore.Audio.Media.DURATION -> 3000L
                            else -> "audio/" + mapOf("mp3" to "mpeg").getOrDefault(file.extension, file.extension)
                        }
                    })
                }
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so the provider instance that Robolectric creates reads what the test set.
             */
            var files = listOf<Pair<String, File>>()
        }
    }

    @Test
    fun importSelectedAudio() {
        val app = RuntimeEnvironment.getApplication()
        val music = File(Environment.getExternalStorageDirectory(), "Music")
        // Titles differ from file names, so the stored title can be seen to come from the media
        // index.
        MediaStoreProvider.files = listOf("甲" to "a.mp3", "乙" to "b.wav", "丙" to "c.flac")
            .map { (title, name) -> title to TestSupport.tone(music, name) }
        // Registered before the main activity starts, so the screen's first scan sees the three
        // files.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

        val main = TestSupport.main()
        TestSupport.click(main.window.decorView, "导入音频")
        val screen = TestSupport.follow<AudioImportActivity>()
        val rv = screen.binding.rv
        assertTrue(TestSupport.idleUntil { titles(rv) == listOf("甲", "乙", "丙") })
        // Rows 0 and 2 are 甲 and 丙; 乙 is left unticked.
        rows(rv)[0].findViewById<View>(R.id.item_select).performClick()
        rows(rv)[2].findViewById<View>(R.id.item_select).performClick()

        // Runs the main looper's tasks one by one until the copy has started, then presses back.
        screen.binding.btnOk.performClick()
        // runOneTask stops between tasks, so the loop can see 上传中 before the copy ends. When the
        // looper is idle it sleeps 5 ms so background work can post, for at most 30 s.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (screen.binding.btnOk.text != "上传中" && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // Back during the upload must keep the screen open and show a toast.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        assertEquals("请等待导入完成", ShadowToast.getTextOfLatestToast())

        assertTrue(TestSupport.idleUntil { screen.binding.btnOk.text == "完成" })
        // Both ticked rows must end in 传输完成.
        assertEquals(listOf("传输完成", "传输完成"), listOf(0, 2).map { rows(rv)[it].findViewById<TextView>(R.id.item_progress_state).text.toString() })
        val dao = AudioDatabase.getInstance().audioDao()
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.size == 2 })
        val import = File(app.filesDir, "import")
        // Sorted by file name (a.mp3, then c.flac), the stored rows line up with files 0 and 2.
        for ((row, source) in runBlocking { dao.getAll() }.sortedBy { it.fileName }.zip(listOf(MediaStoreProvider.files[0], MediaStoreProvider.files[2]))) {
            assertEquals(source.first, row.title)
            assertEquals(File(import, source.second.name).path, row.path)
            assertEquals(source.second.name, row.fileName)
            // The stored type is the MIME type the provider gave each file.
            assertEquals(if (row.fileName.endsWith("mp3")) "audio/mpeg" else "audio/flac", row.type)
            assertArrayEquals(source.second.readBytes(), File(row.path).readBytes())
        }
        // The home list shows only the imported titles, in any order.
        assertTrue(TestSupport.idleUntil { titles(home(main).binding.rv).toSet() == setOf("甲", "丙") })
        // A finished row's holder, reused for a row not imported, can be ticked again.
        val holder = rv.getChildViewHolder(rows(rv)[0])
        // Binding position 1, 乙, which was not imported, into a holder that showed a finished row
        // must enable its tick box again.
        rv.adapter!!.onBindViewHolder(holder, 1)
        assertTrue(holder.itemView.findViewById<View>(R.id.item_select).isEnabled)

        screen.onBackPressedDispatcher.onBackPressed()
        // Once the import is done, back finishes the screen.
        assertTrue(screen.isFinishing)
    }
}
