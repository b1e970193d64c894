/*
 * Drives the recorder screen after resolving it by class name, so its manifest entry is checked as
 * well. After RECORD_AUDIO is granted, the test itself writes a tone at the cache path 录音.aac
 * between 开始 and 停止, and ShadowMediaPlayer reports 3000 ms for that path. The test follows the
 * button states through record, stop, play and re-record. It then checks that 保存 copies the take
 * into files/import with a matching row and home entry, and that 下载 puts the same bytes into
 * Download.
 */
package com.lansadex.module_audio_converter.ui.feature.record

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import com.lansadex.baseproject.StartApp
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.grantAllFiles
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.home
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.row
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.titles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The recorder, started by its manifest entry: record, stop, re-record, play, 保存 and 下载. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderActivityTest {

    @Test
    fun recordPlaySaveDownload() {
        val main = TestSupport.main()
        val intent = Intent().setClassName(main, AudioRecorderActivity::class.java.name)
        // resolveActivity returns null unless the manifest declares the activity.
        assertNotNull(main.packageManager.resolveActivity(intent, 0))
        main.startActivity(intent)
        val screen = TestSupport.follow<AudioRecorderActivity>()
        val b = screen.binding
        val root = screen.window.decorView
        // All-files access is granted after the screen opens, before any save or download.
        grantAllFiles()

        TestSupport.click(root, "保存")
        // Saving before any take only shows the 请先录制 toast.
        assertTrue(TestSupport.idleUntil(10) { ShadowToast.getTextOfLatestToast() == "请先录制" })

        // The host: the microphone is granted and fills the file the recorder was given; the player knows its length.
        shadowOf(screen.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val take = File(screen.cacheDir, "录音.aac")
        // The duration is registered for the take's path before recording, so the player can
        // report it once the file exists.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        TestSupport.click(root, "开始")
        // While recording, only 停止 is enabled.
        assertTrue(b.btnStop.isEnabled && !b.btnStart.isEnabled && !b.btnReRecorder.isEnabled)
        // Written after 开始 so the take exists when 停止 is pressed.
        TestSupport.tone(screen.cacheDir, take.name)
        TestSupport.click(root, "停止")
        assertTrue(!b.btnStop.isEnabled && b.btnReRecorder.isEnabled)
        // The 3000 ms registered for the take shows as 00:03.
        assertTrue(TestSupport.idleUntil { b.tvTimeEnd.text == "00:03" })
        // A stopped recorder must be set up again: start alone records nothing.
        screen.mediaRecorderManager.start()
        assertTrue(!screen.mediaRecorderManager.isRecording() && b.btnReRecorder.isEnabled)

        TestSupport.click(root, "播放")
        // Playing selects the button and changes its label to 暂停.
        assertTrue(b.btnPlay.isSelected && b.btnPlay.text == "暂停")

        TestSupport.click(root, "重录")
        // 重录 starts a new take at once: 停止 is enabled and 重录 is disabled. The file is not
        // rewritten, so the duration stays 3000 ms.
        assertTrue(b.btnStop.isEnabled && !b.btnReRecorder.isEnabled)
        TestSupport.click(root, "停止")
        assertTrue(b.btnReRecorder.isEnabled)
        assertTrue(TestSupport.idleUntil { b.tvTimeEnd.text == "00:03" })

        TestSupport.click(root, "保存")
        val dao = AudioDatabase.getInstance().audioDao()
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.size == 1 })
        assertTrue(dialogTexts().contains("保存成功,已添加至首页"))
        val row = runBlocking { dao.getAll() }.single()
        val saved = File(row.path)
        // The saved copy sits in files/import, and its name gives both the row's file name and its
        // title.
        assertEquals(File(screen.filesDir, "import"), saved.parentFile)
        assertEquals(saved.name, row.fileName)
        assertEquals(saved.nameWithoutExtension, row.title)
        assertEquals("audio/aac", row.type)
        // The duration is the 3000 ms the player reported.
        assertEquals(3000, row.duration)
        // Equal bytes show that saving copies the take as it is.
        assertArrayEquals(take.readBytes(), saved.readBytes())
        assertTrue(TestSupport.idleUntil { titles(home(main).binding.rv) == listOf(row.title) })
        val shown = row(home(main).binding.rv, row.title)
        assertEquals("文件名：${row.fileName}", shown.findViewById<TextView>(R.id.item_path).text.toString())
        assertEquals("格式：aac", shown.findViewById<TextView>(R.id.item_type).text.toString())

        TestSupport.click(root, "下载")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertTrue(TestSupport.idleUntil { dialogTexts().any { it.startsWith("下载成功") } })
        // Download must hold exactly one file, with the take's bytes.
        assertArrayEquals(take.readBytes(), downloads.listFiles()!!.single().readBytes())
    }

    private fun dialogTexts() = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
}
