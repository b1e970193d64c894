/*
 * Runs the shared audio screens (format conversion, cropping, voice change, video to audio) on
 * real ffmpeg-made files under Robolectric. TestMediaStore answers the MediaStore authority:
 * indexed() adds one row per test file to its static rows, and query() returns those whose MIME
 * type matches audio or video by the URI path. Before each test, host() grants storage access,
 * empties the static rows and the stored audio, registers the provider, and makes
 * ShadowMediaPlayer report real durations measured with ffprobe. Results are checked on the
 * written files with ffprobe and ffmpeg: codec names, durations and a zero-crossing pitch
 * estimate.
 */
package com.lansadex.module_audio_converter.ui.base

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.baseproject.R as BaseR
import com.lansadex.baseproject.TestSupport
import com.lansadex.baseproject.TestSupport.click
import com.lansadex.baseproject.TestSupport.findText
import com.lansadex.baseproject.TestSupport.idleUntil
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.ui.feature.audioImport.ImportActivity
import com.lansadex.module_audio_converter.util.AudioRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/** The device's media index as the host would serve it: the files the test put in [rows]. */
class TestMediaStore : ContentProvider() {
    override fun onCreate() = true
    /**
     * Builds a cursor with exactly the requested columns. Selection, arguments and order are
     * ignored, so every matching row comes back in the order it was added, and a column a row
     * lacks is filled with null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(projection).apply {
            // A URI path containing video selects video rows; any other path selects audio rows.
            // Rows match on the start of mime_type, so audio/x-wav counts as audio.
            val kind = if (uri.path!!.contains("video")) "video" else "audio"
            rows.filter { it.getValue("mime_type").toString().startsWith(kind) }
                .forEach { row -> addRow(projection!!.map { row[it] }) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Static, so every provider instance shares it and it outlives a test until host() clears
         * it.
         */
        val rows = mutableListOf<Map<String, Any>>()
    }
}

/** 音频转格式, 音频剪辑, 变声器 and 视频转语音 from the home screen, with ffmpeg-made input. */
@RunWith(RobolectricTestRunner::class)
class BaseAudioActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Input files live in the rule's temporary folder, which JUnit deletes after each test.
     */
    private val mediaDir get() = tmp.root

    /**
     * Runs before every test. The media info provider at its end searches the temp folder, the
     * app's data dir and external storage for a file whose data source equals the player's, and
     * reports that file's ffprobe duration. Files the app writes while converting therefore get
     * real lengths too, and unknown sources get null.
     */
    @Before
    fun host() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("emulated") // the device's storage volume
        // Without clearing, the static rows would still list files of an earlier test whose folder
        // is gone.
        TestMediaStore.rows.clear()
        // The database object outlives a test (a static of the app), so each test starts it empty.
        runBlocking { AudioRepository.getAll().forEach { AudioRepository.delete(it) } }
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore queries reach
        // TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        // The player knows any file the test or the app wrote, with its real duration.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            listOf(mediaDir, app.dataDir, Environment.getExternalStorageDirectory())
                .flatMap { it.walk().filter(File::isFile).toList() }
                .firstOrNull { DataSource.toDataSource(it.path) == source }
                ?.let { ShadowMediaPlayer.MediaInfo(durationMs(it).toInt(), 0) }
        }
    }

    @Test
    fun convertMp3ToFlacAndWav() {
        // A 3 s tone indexed as audio/mpeg. The picker lists it under its title, tone.
        indexed(TestSupport.tone(mediaDir, "tone.mp3", 3), "audio/mpeg")
        val home = TestSupport.main().window.decorView
        click(home, "音频转格式")
        // The screen opened by the click is taken as a BaseAudioActivity.
        val screen = TestSupport.follow<BaseAudioActivity>()
        pick(screen, "tone")
        // The 3 s measured by ffprobe in host() shows as 00:03.
        assertEquals("00:03", screen.binding.tvTimeEnd.text.toString())
        // 试听 plays it: the time runs with the player.
        click(screen.window.decorView, "试听")
        // Advancing the main looper 1200 ms moves the player and the time label: 1.2 s shows as
        // 00:01.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS)
        assertEquals("00:01", screen.binding.tvTimeStart.text.toString())
        click(screen.window.decorView, "暂停")

        // The format is chosen before each save, and tip closes the result dialog before the next
        // format is chosen.
        click(screen.window.decorView, "FLAC")
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        click(screen.window.decorView, "WAV")
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        // Both outputs go to the public Music directory under the source's title; only the
        // extension differs.
        val music = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tone")
        assertEquals("flac", codec(File("$music.flac")))
        // WAV output is expected as 16-bit little-endian PCM.
        assertEquals("pcm_s16le", codec(File("$music.wav")))
        assertTrue(idleUntil { findText(home, "文件名：tone.flac") != null && findText(home, "文件名：tone.wav") != null })
        // The stored size must equal the real length of the written FLAC file.
        assertEquals(File("$music.flac").length(), runBlocking { AudioRepository.getAll() }.first { it.fileName == "tone.flac" }.size)

        // Renamed and downloaded: Download/<name>.flac, no new row.
        click(screen.window.decorView, "重命名")
        // The new name 副本 is what the download below is named after.
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.etRename).setText("副本")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        click(screen.window.decorView, "FLAC")
        click(screen.window.decorView, "下载")
        val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        tip("下载成功")
        assertEquals("flac", codec(File(download, "副本.flac")))
        // The same conversion again: the target is there.
        click(screen.window.decorView, "下载")
        tip("文件已存在")
        // Renaming and downloading add no rows, so only the two saves are stored.
        assertEquals(2, runBlocking { AudioRepository.getAll() }.size)
    }

    @Test
    fun cropThreeSecondsFromAHomeRow() {
        // A space in the path stays inside one argument of the clip command.
        val mp3 = TestSupport.tone(mediaDir, "ten s.mp3", 10)
        // The row points straight at the 10 s file, with null as the second path and 10 000 ms as
        // duration. It is never indexed in TestMediaStore.
        runBlocking {
            AudioRepository.add(AudioEntity(1, "ten", 1, mp3.length(), mp3.name, mp3.path, null, 10_000, "audio/mpeg"))
        }
        val main = TestSupport.main()
        assertTrue(idleUntil { findText(main.window.decorView, "ten") != null })
        // main.findViewById returns the first item_menu in the window, which belongs to the only
        // row.
        main.findViewById<View>(R.id.item_menu).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "音频剪辑")
        val screen = TestSupport.follow<BaseAudioActivity>()
        val b = screen.binding
        // The step buttons only become enabled once the audio is loaded, so the clicks wait for
        // that.
        assertTrue(idleUntil { b.ivJiaLeft.isEnabled })
        // One second per click: the start goes 0 to 3 and the end goes 10 to 6, giving 00:03 and
        // 00:06.
        repeat(3) { b.ivJiaLeft.performClick() }
        repeat(4) { b.ivJianRight.performClick() }
        assertEquals("00:03", b.tvDurationStart.text.toString())
        assertEquals("00:06", b.tvDurationEnd.text.toString())
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        val clip = runBlocking { AudioRepository.getAll() }.single { it.id != 1L }
        // The clip covers 3 s to 6 s, so its ffprobe duration must be 3 s within 0.1 s.
        assertEquals(3.0, durationMs(File(clip.path)) / 1000.0, 0.1)
        assertTrue(idleUntil { findText(main.window.decorView, "文件名：${clip.fileName}") != null })

        // The start steps up to the end but not past it, and down to 0 but not below.
        repeat(3) { b.ivJiaLeft.performClick() }
        // Three more steps from 3 would reach 9, but the start stops at the end, 6, and its plus
        // button disables.
        assertEquals("00:06", b.tvDurationStart.text.toString())
        assertFalse(b.ivJiaLeft.isEnabled)
        val handle = screen.findViewById<View>(R.id.audio_start_view)
        // The track width minus both handle widths spans the 10 s audio, so 5% of it is 0.5 s in
        // pixels.
        val halfSecond = (b.audioClip.width - 2 * handle.width) * 0.05f
        // A DOWN at x 0 and a MOVE of halfSecond minus the handle's current offset ask for the
        // handle to sit at half a second. 0.5 s shows as 00:00, and the start's minus button must
        // then be disabled.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to halfSecond - handle.translationX)) {
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))
        }
        assertEquals("00:00", b.tvDurationStart.text.toString())
        assertFalse(b.ivJianLeft.isEnabled)
    }

    @Test
    fun changeVoiceAfterTheRiskDialog() {
        // hz = 440 gives a known source pitch, checked against the saved file below.
        indexed(TestSupport.tone(mediaDir, "voice.mp3", 3, hz = 440), "audio/mpeg")
        val home = TestSupport.main().window.decorView
        // Refusing closes the screen and is asked again; agreeing is remembered.
        click(home, "变声器")
        val refused = TestSupport.follow<BaseAudioActivity>()
        // 拒绝并退出 must finish that screen.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "拒绝并退出")
        assertTrue(refused.isFinishing)
        click(home, "变声器")
        TestSupport.follow<BaseAudioActivity>()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "同意")
        // The dialog shown after 同意 is kept, so the third visit can prove no new dialog appeared.
        val agreed = ShadowDialog.getLatestDialog()
        click(home, "变声器")
        val screen = TestSupport.follow<BaseAudioActivity>()
        // Identity, not equality: a new risk dialog would have become the latest one.
        assertTrue(ShadowDialog.getLatestDialog() === agreed)

        pick(screen, "voice")
        click(screen.window.decorView, "萝莉音")
        // The preview is the changed voice (pitch x1.5, tempo x1.1: 2.7 s), loaded in the player.
        assertTrue(idleUntil { screen.binding.tvTitle.text.startsWith("变声器-") && screen.binding.seekBar.max in 2600..2800 })
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        // single(): the change stored exactly one row.
        val saved = runBlocking { AudioRepository.getAll() }.single()
        // The voice change is saved as PCM WAV even though the input is mp3.
        assertEquals("pcm_s16le", codec(File(saved.path)))
        assertEquals(440.0, pitch(File(mediaDir, "voice.mp3")), 15.0)
        // Pitch x1.5 takes 440 Hz to 660 Hz. The tolerances allow for the zero-crossing estimate.
        assertEquals(660.0, pitch(File(saved.path)), 20.0)
        assertTrue(idleUntil { findText(home, "文件名：${saved.fileName}") != null })

        // Another picked audio gets its own voice change (2 s at tempo x1.1), which 下载 then hands on too.
        indexed(TestSupport.tone(mediaDir, "short.mp3", 2), "audio/mpeg")
        pick(screen, "short")
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        val short = runBlocking { AudioRepository.getAll() }.single { it.id != saved.id }
        // 2 s at tempo x1.1 gives 2 / 1.1, about 1.82 s, so 1.8 within 0.1.
        assertEquals(1.8, durationMs(File(short.path)) / 1000.0, 0.1)
        click(screen.window.decorView, "下载")
        tip("下载成功")

        // A WAV goes straight to the voice change, and the picked file stays.
        val wav = indexed(TestSupport.tone(mediaDir, "plain.wav", 2), "audio/x-wav")
        pick(screen, "plain")
        click(screen.window.decorView, "男声")
        assertTrue(idleUntil { screen.binding.tvTitle.text.startsWith("变声器-") })
        // idleUntil(3) must not see the picked WAV deleted; false means it still exists after the
        // wait.
        assertFalse(idleUntil(3) { !wav.exists() })
    }

    @Test
    fun videoToAudioAndReplace() {
        indexed(video("clip2.mp4", 2), "video/mp4")
        // Two ffmpeg-made videos of 2 s and 4 s, indexed as video/mp4 so only the video query
        // returns them.
        indexed(video("clip4.mp4", 4), "video/mp4")
        val home = TestSupport.main().window.decorView
        click(home, "视频转语音")
        // The video list dialog is answered before the new screen is taken with follow.
        chooseVideo("clip2.mp4")
        val screen = TestSupport.follow<BaseAudioActivity>()
        assertTrue(findText(screen.window.decorView, "clip2.mp4") != null)

        // 替换 picks the other video; its sound is extracted and previewed.
        click(screen.window.decorView, "替换")
        chooseVideo("clip4.mp4")
        assertTrue(findText(screen.window.decorView, "clip4.mp4") != null)
        click(screen.window.decorView, "提取音频")
        // clip4's sound is 4 s, so the seek bar max must fall in 3900..4100 ms.
        assertTrue(idleUntil { screen.binding.tvTitle.text.startsWith("视频转语音-") && screen.binding.seekBar.max in 3900..4100 })
        click(screen.window.decorView, "保存")
        tip("保存成功,已添加至首页")
        val saved = runBlocking { AudioRepository.getAll() }.single()
        assertEquals("pcm_s16le", codec(File(saved.path)))
        assertEquals(4.0, durationMs(File(saved.path)) / 1000.0, 0.1)
        assertTrue(idleUntil { findText(home, "文件名：${saved.fileName}") != null })
        click(screen.window.decorView, "下载")
        val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        tip("下载成功")
        // Only the lengths of the saved file and the Download copy are compared.
        assertEquals(File(saved.path).length(), File(download, saved.fileName).length())

        // After 替换 the extracted sound is gone: 保存 asks for a new one.
        click(screen.window.decorView, "替换")
        chooseVideo("clip2.mp4")
        click(screen.window.decorView, "保存")
        // Replacing the video drops the extracted sound, so 保存 only shows a toast.
        assertEquals("请先转换为语音", ShadowToast.getTextOfLatestToast())
    }

    /** Picks [title] in ImportActivity's 本地 tab through the screen's "+ 选择音频" button. */
    private fun pick(screen: Activity, title: String) {
        click(screen.window.decorView, "+ 选择音频")
        val import = TestSupport.follow<ImportActivity>()
        assertTrue(idleUntil { findText(import.window.decorView, title) != null })
        var row: View = findText(import.window.decorView, title)!!
        // Climbs from the title text up to the RecyclerView's direct child, the row that holds
        // item_select.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.item_select).performClick()
        click(import.window.decorView, "确定")
        // The import screen's result code and intent are handed back to the calling screen with
        // receiveResult.
        shadowOf(screen).receiveResult(import.intent, shadowOf(import).resultCode, shadowOf(import).resultIntent)
        // Idling lets the screen handle the result before the caller goes on.
        ShadowLooper.idleMainLooper()
    }

    /** Waits for the tip dialog whose message starts with [text], then closes it with 确定. */
    private fun tip(text: String) {
        // The expected text is also the failure message, so a missing tip names itself.
        assertTrue(text, idleUntil {
            val dialog = ShadowDialog.getLatestDialog()
            // Only a showing dialog whose tvMessage starts with the text counts. Older dialogs or
            // other messages keep the wait going.
            dialog != null && dialog.isShowing &&
                dialog.findViewById<TextView>(BaseR.id.tvMessage)?.text?.startsWith(text) == true
        })
        click(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
    }

    private fun chooseVideo(name: String) {
        // The video chooser is the latest dialog, an AlertDialog with a list, and its items are
        // matched by toString.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if no item has that name.
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it).toString() == name }, 0)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Adds a row whose _id is the path's hash, whose title is the name without extension and whose
     * duration comes from ffprobe. The file is returned so the call can wrap tone().
     */
    private fun indexed(file: File, mime: String): File = file.also {
        TestMediaStore.rows += mapOf(
            "_id" to it.path.hashCode().toLong(), "_data" to it.path, "title" to it.nameWithoutExtension,
            "_display_name" to it.name, "_size" to it.length(), "duration" to durationMs(it), "mime_type" to mime
        )
    }

    private fun video(name: String, seconds: Int) = File(mediaDir, name).also {
        // Builds a 160x120, 10 fps test pattern with a 300 Hz sine track of the same length. -y
        // overwrites, and -shortest ends at the shorter input.
        TestSupport.run(
            "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=300:duration=$seconds", "-pix_fmt", "yuv420p", "-shortest", it.path
        )
    }

    private fun ffprobe(file: File, entry: String): String {
        // Prints only the requested entry's value, without key names or section wrappers.
        val process = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", file.path).start()
        // Only the first line is used, such as the first stream's codec name. The output is read
        // fully before waitFor.
        return process.inputStream.bufferedReader().readText().trim().lines().first().also { process.waitFor() }
    }

    private fun codec(file: File) = ffprobe(file, "stream=codec_name")

    /**
     * ffprobe prints seconds, such as 3.000000, which becomes 3000 ms, truncated.
     */
    private fun durationMs(file: File) = (ffprobe(file, "format=duration").toDouble() * 1000).toLong()

    /** The tone's frequency in Hz, from zero crossings of the decoded mono samples. */
    private fun pitch(file: File): Double {
        // Decodes to mono 8000 Hz signed 16-bit little-endian samples written to stdout.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-i", file.path, "-ac", "1", "-ar", "8000", "-f", "s16le", "-").start()
        val bytes = process.inputStream.readBytes().also { process.waitFor() }
        // Each sample is the high byte shifted left 8, or'd with the low byte masked to 0..255;
        // toShort restores the sign. Low 0x00 and high 0xFF give -256.
        val samples = IntArray(bytes.size / 2) { (bytes[2 * it + 1].toInt() shl 8) or (bytes[2 * it].toInt() and 0xff) }
            .map { it.toShort().toInt() }
        // Counts rising zero crossings, one per cycle, and divides by the length in seconds,
        // samples / 8000. A 3 s 440 Hz tone has 24000 samples and 1320 crossings: 1320 × 8000 /
        // 24000 = 440.
        return (1 until samples.size).count { samples[it - 1] < 0 && samples[it] >= 0 } * 8000.0 / samples.size
    }
}
