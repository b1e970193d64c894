/*
 * Robolectric tests of the speech-to-text screen, fed real audio that host tools make.
 * MediaProvider answers MediaStore queries from a static map that add fills. As a result,
 * ImportActivity lists exactly the files a test registers. main() makes a spoken WAV, an MP3 of it
 * and a header-only WAV, registers all three and grants READ_MEDIA_AUDIO before opening the home
 * screen. pick then walks the home screen, AudioSTTActivity and ImportActivity, and delivers the
 * import result by hand. speech, recognise, assertCopies and View.text are top-level so that
 * AudioVTTActivityTest can reuse them.
 */
package com.lansadex.module_audio_converter.ui.feature.stt

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.lansadex.baseproject.TestSupport
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.ui.feature.audioImport.ImportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The host's MediaStore: the rows a test puts on the device, whatever columns are asked. */
class MediaProvider : ContentProvider() {
    /**
     * Selection, arguments and sort are ignored, so every row stored for the URI comes back in
     * insertion order, and an unknown URI gives an empty cursor. Each row is reshaped to the
     * requested projection by column name, so a column the row map lacks reads as null. The
     * projection must be non-null whenever rows exist.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows[uri].orEmpty().forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Lives in the companion, so it lasts for the whole JVM rather than one test. add replaces
         * the whole list for its URI instead of appending.
         */
        val rows = mutableMapOf<Uri, List<Map<String, Any>>>()

        /** Puts [files] on the device as rows of [uri] (title = name without extension). */
        fun add(uri: Uri, vararg files: Pair<File, String>) {
            // Ids count from 1 by position, so main() gives wav, mp3 and empty ids 1, 2 and 3 and
            // the titles speech, speech-mp3 and empty. DURATION is a fixed 2000 ms whatever the
            // file's length.
            rows[uri] = files.mapIndexed { i, (file, mime) ->
                mapOf(
                    MediaStore.MediaColumns._ID to i + 1L, MediaStore.MediaColumns.DATA to file.path,
                    MediaStore.MediaColumns.TITLE to file.nameWithoutExtension, MediaStore.MediaColumns.DISPLAY_NAME to file.name,
                    MediaStore.MediaColumns.SIZE to file.length(), MediaStore.MediaColumns.DURATION to 2000L,
                    MediaStore.MediaColumns.MIME_TYPE to mime
                )
            }
            // Registers the provider again on every add, so queries to the MediaStore authority
            // reach the rows just stored.
            Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        }
    }
}

/** English speech made by espeak-ng, which the recogniser (pocketsphinx) hears as words of it. */
fun speech(dir: File): File = File(dir, "speech.wav").also {
    // Needs espeak-ng on the host. -s sets words per minute, and -w writes a WAV file instead of
    // playing the speech.
    TestSupport.run("espeak-ng", "-v", "en-us+m1", "-s", "150", "-w", it.path, "hello world this is a test")
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Taps 识别 and waits for the text to appear in tv_result. */
fun recognise(activity: Activity): String {
    val root = activity.window.decorView
    TestSupport.click(root, "识别")
    // The test fails if tv_result is still empty when idleUntil reaches its limit of 120.
    assertTrue(TestSupport.idleUntil(120) { root.text(R.id.tv_result).isNotEmpty() })
    return root.text(R.id.tv_result)
}

/** 复制 puts [text] on the clipboard. */
fun assertCopies(activity: Activity, text: String) {
    TestSupport.click(activity.window.decorView, "复制")
    val clipboard = activity.getSystemService(ClipboardManager::class.java)
    // primaryClip!! fails when nothing was copied, and only the first clip item is compared.
    assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
}

@RunWith(RobolectricTestRunner::class)
class AudioSTTActivityTest {
    @get:Rule
    val dir = TemporaryFolder()

    /** 录音转文字 from the home buttons; the audio is picked in ImportActivity's 本地 tab, as the user does. */
    private fun pick(main: Activity, title: String): AudioSTTActivity {
        TestSupport.click(main.window.decorView, "录音转文字")
        // The STT screen opens ImportActivity itself, so the two are followed in that order.
        val stt = TestSupport.follow<AudioSTTActivity>()
        val import = TestSupport.follow<ImportActivity>()
        val root = import.window.decorView
        TestSupport.idleUntil { TestSupport.findText(root, title) != null }
        var row: View = TestSupport.findText(root, title)!!
        // Climbs up from the title's TextView until a parent holds item_select, the row's select
        // control.
        while (row.findViewById<View>(R.id.item_select) == null) row = row.parent as View
        row.findViewById<View>(R.id.item_select).performClick()
        TestSupport.click(root, "确定")
        // Robolectric does not return a finished activity's result by itself, so ImportActivity's
        // result code and intent are handed to the STT screen here.
        shadowOf(stt).receiveResult(import.intent, shadowOf(import).resultCode, shadowOf(import).resultIntent)
        assertEquals(title, stt.window.decorView.text(R.id.tv_title))
        return stt
    }

    private fun main(): Activity {
        val wav = speech(dir.root)
        val mp3 = File(dir.root, "speech-mp3.mp3")
        TestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.path, mp3.path)
        // Keeps the first 44 bytes, the size of a canonical PCM WAV header, so the file has a
        // header and no samples.
        val empty = File(dir.root, "empty.wav").apply { writeBytes(wav.readBytes().copyOf(44)) }
        MediaProvider.add(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            wav to "audio/x-wav", mp3 to "audio/mpeg", empty to "audio/x-wav"
        )
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO")
        return TestSupport.main()
    }

    @Test
    fun recognisesPickedWavAndCopiesText() {
        val stt = pick(main(), "speech")
        val text = recognise(stt)
        assertTrue(text, text.contains("hello") && text.contains("world"))
        assertCopies(stt, text)
        // The model folder of the assets was unpacked without error.
        assertFalse(ShadowToast.showedToast("初始化失败"))
    }

    @Test
    fun recogniseWithoutAudioDoesNothing() {
        // READ_MEDIA_AUDIO is not granted, so no audio is picked.
        TestSupport.click(TestSupport.main().window.decorView, "录音转文字")
        val stt = TestSupport.follow<AudioSTTActivity>()
        TestSupport.click(stt.window.decorView, "识别")
        assertEquals("", stt.window.decorView.text(R.id.tv_result))
    }

    @Test
    fun convertsMp3FirstAndRefusesHeaderOnlyWav() {
        val main = main()
        // The same home screen serves both picks; the MP3's title comes from its file name.
        val text = recognise(pick(main, "speech-mp3"))
        assertTrue(text, text.contains("hello") && text.contains("world"))

        val empty = pick(main, "empty")
        TestSupport.click(empty.window.decorView, "识别")
        assertEquals("文件格式错误", ShadowToast.getTextOfLatestToast())
        assertEquals("", empty.window.decorView.text(R.id.tv_result))
    }
}
