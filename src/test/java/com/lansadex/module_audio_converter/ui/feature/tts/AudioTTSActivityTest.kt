/*
 * Robolectric test of the text-to-speech screen through ShadowTextToSpeech. The test tells the
 * activity's engine that it is ready, then checks play, download and save. synthesize stands in
 * for the engine's output: after a button asks for a file, it writes speech or a bare header there
 * itself, then idles the main looper so the screen handles the result. A saved WAV must become an
 * AudioDatabase row shown in the home list, and a header-only result must be refused and deleted.
 */
package com.lansadex.module_audio_converter.ui.feature.tts

import android.os.Environment
import android.widget.TextView
import android.speech.tts.TextToSpeech
import android.view.View
import com.lansadex.baseproject.StartApp
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.grantAllFiles
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.home
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.row
import com.lansadex.module_audio_converter.ui.AudioEditorHomeTest.Companion.titles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** 文字转语音 speaks, downloads a WAV and saves a WAV with its row. */
@RunWith(RobolectricTestRunner::class)
class AudioTTSActivityTest {

    @Test
    fun textToSpeech() {
        val main = TestSupport.main()
        TestSupport.click(main.window.decorView, "文字转语音")
        val screen = TestSupport.follow<AudioTTSActivity>()
        TestSupport.click(ShadowDialog.getLatestDialog().window!!.decorView, "同意")

        // The host's engine: ready, with Chinese, and its syntheses report back.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE)
        // The engine that the screen created. Its readiness and its synthesis results are reported
        // by hand below, since nothing else would call back.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        tts.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        grantAllFiles()

        val root = screen.window.decorView
        TestSupport.click(root, "播放")
        // With empty input, playing shows this toast and nothing is spoken.
        assertEquals("请输入要转换的文本", ShadowToast.getTextOfLatestToast())
        assertNull(tts.lastSpokenText)
        screen.binding.etInput.setText("你好")
        TestSupport.click(root, "播放")
        assertEquals("你好", tts.lastSpokenText)

        val download = synthesize(screen.binding.btnDownload, tts, "hello")
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), download.parentFile)
        // More than 44 bytes means samples follow the WAV header.
        assertTrue(download.name.endsWith(".wav") && download.length() > 44)
        assertTrue(dialogTexts().any { it.startsWith("下载成功") })

        val saved = synthesize(screen.binding.btnSave, tts, "hello")
        assertTrue(dialogTexts().contains("保存成功,已添加至首页"))
        val dao = AudioDatabase.getInstance().audioDao()
        // The row appears only after idling, so the DAO is polled. runBlocking calls the suspend
        // getAll.
        assertTrue(TestSupport.idleUntil { runBlocking { dao.getAll() }.size == 1 })
        val row = runBlocking { dao.getAll() }.single()
        // Every field derives from the saved file, so a file named x.wav gives title x, fileName
        // x.wav and type audio/x-wav.
        assertEquals(saved.nameWithoutExtension, row.title)
        assertEquals(saved.name, row.fileName)
        assertEquals(saved.path, row.path)
        assertEquals("audio/x-wav", row.type)
        assertEquals(saved.length(), row.size)
        assertTrue(TestSupport.idleUntil { titles(home(main).binding.rv) == listOf(row.title) })
        val shown = row(home(main).binding.rv, row.title)
        assertEquals("文件名：${row.fileName}", shown.findViewById<TextView>(R.id.item_path).text.toString())
        // The list shows only the part of the MIME type after the slash: audio/x-wav shows as
        // x-wav.
        assertEquals("格式：x-wav", shown.findViewById<TextView>(R.id.item_type).text.toString())

        // A header-only result is refused and deleted, and no row is added.
        val empty = synthesize(screen.binding.btnSave, tts, null)
        assertTrue(dialogTexts().contains("文本过长,生成失败"))
        assertFalse(empty.exists())
        // The count stays at the one row saved earlier.
        assertEquals(1, runBlocking { dao.getAll() }.size)

        TestSupport.click(root, "清空")
        assertEquals("", screen.binding.etInput.text.toString())
    }

    /** Taps [button]; the host's engine writes [speech] (espeak-ng) or a bare WAV header to the requested file. */
    private fun synthesize(button: View, tts: ShadowTextToSpeech, speech: String?): File {
        // The click must make the screen call synthesizeToFile, or lastSynthesizeToFile has no new
        // file. The file is written after the click, and the screen sees it only when the looper
        // is idled.
        button.performClick()
        val file = tts.lastSynthesizeToFile
        if (speech != null) TestSupport.run("espeak-ng", "-w", file.path, speech)
        else file.writeBytes(ByteArray(44))
        ShadowLooper.idleMainLooper()
        return file
    }

    /**
     * The texts shown by the most recent dialog.
     */
    private fun dialogTexts() = StartApp.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
}
