/*
 * Robolectric tests that drive the translate tab end to end: the home panel, text translation,
 * photo translation from an album picture or a capture, the language picker and voice translation.
 * Each test reaches its screen through translateTab() and TestSupport. Real input is made on the
 * host with ffmpeg and espeak-ng: a PNG served by a test ContentProvider, and speech replayed
 * through ShadowAudioRecord. Permissions are granted on the application shadow before the screens
 * that need them open.
 */
package com.example.module_translate

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.example.module.database.dao.PengYouQuan
import com.example.module_translate.databinding.D1128DialogLanguagePickerBinding
import com.example.module_translate.utils.TranslateLanguage
import com.example.module_translate.widget.WheelView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansadex.baseproject.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TranslateTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Taps the translate tab on TestSupport.main() and idles the main looper for one second so the
     * pager settles. single() fails the test unless exactly one HomeTranslateFragment is attached.
     */
    private fun translateTab(): HomeTranslateFragment {
        val main = TestSupport.main()
        // A TabView selects its tab in performClick; the pager then scrolls to it.
        (TestSupport.findText(main.binding.tab, "翻译")!!.parent as View).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return main.supportFragmentManager.fragments.filterIsInstance<HomeTranslateFragment>().single()
    }

    /**
     * Grants CAMERA before tapping 拍照翻译. follow takes its type from the return type,
     * TranslateCameraActivity.
     */
    private fun cameraScreen(): TranslateCameraActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TestSupport.click(translateTab().binding.root, "拍照翻译")
        return TestSupport.follow()
    }

    /** The wheel comes to rest on [text]; NumberPicker reports the turn to its listener as a fling does. */
    private fun turn(wheel: WheelView, text: String) {
        // text must be among displayedValues. The listener is read by reflection from
        // NumberPicker's own field, because setting value from code does not notify it.
        val old = wheel.value
        wheel.value = wheel.displayedValues.indexOf(text)
        ReflectionHelpers.getField<NumberPicker.OnValueChangeListener>(wheel, "mOnValueChangeListener")
            .onValueChange(wheel, old, wheel.value)
    }

    @Test
    fun homeShowsTodayAndSearchOpensTextTranslation() {
        // Checks the date text, today's banner picture, the daily sentence, and both ways of
        // starting a text translation from the search box.
        val home = translateTab().binding
        val now = Date()
        assertEquals(SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(now), home.tvDate.text.toString())
        val pictures = listOf(R.mipmap.pic_001, R.mipmap.pic_002, R.mipmap.pic_003, R.mipmap.pic_004,
            R.mipmap.pic_005, R.mipmap.pic_006, R.mipmap.pic_007)
        // The banner is chosen by day of month modulo 7. On the 15th, 15 % 7 = 1 picks pic_002;
        // the 7th, 14th, 21st and 28th pick pic_001.
        val day = Calendar.getInstance().apply { time = now }.get(Calendar.DAY_OF_MONTH)
        assertEquals(pictures[day % 7], shadowOf(home.ivMeiRiYiJuBanner.drawable).createdFromResId)

        // The English line fills in later, so the test waits for it. The Chinese and English pair,
        // under 经典台词, must then match one of the records in pengyouquan.json.
        assertTrue(TestSupport.idleUntil { home.tvMeiRiYiJuEn.text.isNotEmpty() })
        val json = app.assets.open("translate/pengyouquan.json").bufferedReader().readText()
        val lines: List<PengYouQuan> = Gson().fromJson(json, object : TypeToken<List<PengYouQuan>>() {}.type)
        assertTrue(PengYouQuan("经典台词", home.tvMeiRiYiJuZh.text.toString(), home.tvMeiRiYiJuEn.text.toString()) in lines)

        home.etvSearch.setText("Good morning")
        TestSupport.click(home.root, "翻译")
        var text = TestSupport.follow<TranslateTextActivity>().binding
        assertEquals("Good morning", text.etSource.text.toString())
        assertTrue(text.tvResult.text.contains("Good morning"))

        home.etvSearch.setText("Thank you")
        // The keyboard's search action must lead to the same text translation as the 翻译 button.
        home.etvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        text = TestSupport.follow<TranslateTextActivity>().binding
        assertEquals("Thank you", text.etSource.text.toString())
        assertTrue(text.tvResult.text.contains("Thank you"))
    }

    @Test
    fun textTranslationUsesTheChosenLanguages() {
        // An empty source must leave tvResult blank and raise the 请输入要翻译的内容 toast. Then 早上好 is
        // translated with Japanese as the target.
        TestSupport.click(translateTab().binding.root, "文本翻译")
        val text = TestSupport.follow<TranslateTextActivity>().binding
        assertEquals("", text.tvResult.text.toString())
        TestSupport.click(text.root, "翻译")
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast())
        assertEquals("", text.tvResult.text.toString())

        text.etSource.setText("早上好")
        // The spinner index comes from TranslateLanguage.entries, so the target spinner must list
        // languages in that enum's order.
        text.spTo.setSelection(TranslateLanguage.entries.indexOf(TranslateLanguage.JA))
        TestSupport.click(text.root, "翻译")
        val result = text.tvResult.text.toString()
        assertTrue(result, result.contains("早上好") && result.contains("中文") && result.contains("日语"))
    }

    /** The host's MediaStore: one picture, the PNG at [png]. */
    class Pictures : ContentProvider() {
        /**
         * Registered under MediaStore.AUTHORITY, so every MediaStore query gets this single row:
         * the PNG's path, name, length and 0L, in that order. MatrixCursor.addRow needs the
         * projection to have exactly four columns.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(png.path, png.name, png.length(), 0L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Set by the album test before the provider is registered; lateinit makes any earlier
             * query throw.
             */
            lateinit var png: File
        }
    }

    /**
     * NATIVE graphics gives bitmaps real pixels, which reading words from a picture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoTranslationReadsAnAlbumPicture() {
        // ffmpeg draws black HELLO WORLD on a white 640×200 frame and writes one PNG into the
        // cache directory.
        Pictures.png = File(app.cacheDir, "words.png").also {
            TestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=white:s=640x200",
                "-frames:v", "1", "-vf", "drawtext=text='HELLO WORLD':fontsize=64:fontcolor=black:x=40:y=60", it.path)
        }
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val camera = cameraScreen()
        // The words are English: the source side takes English, as the swap gives.
        camera.binding.ivChange.performClick()
        assertEquals("英语", camera.binding.tvLanguageFrom.text.toString())
        assertEquals("中文", camera.binding.tvLanguageTo.text.toString())

        camera.binding.ivAlbum.performClick()
        // The album picker is an AlertDialog over the provider's rows; clicking position 0 picks
        // words.png.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(null, 0, 0)
        assertTrue(camera.binding.lEdit.isShown)
        TestSupport.click(camera.binding.lEdit, "翻译")
        // The text activity starts only after recognition, so the test waits for a started
        // activity before following it.
        assertTrue(TestSupport.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val text = TestSupport.follow<TranslateTextActivity>().binding
        assertEquals("HELLO WORLD", text.etSource.text.toString())
        val result = text.tvResult.text.toString()
        // The result must contain the recognised words and still differ from them, so a bare copy
        // of the source fails.
        assertTrue(result, result.contains("HELLO WORLD") && result != "HELLO WORLD")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoWithoutWordsSaysSoAndBackReturnsToTheCamera() {
        val activity = cameraScreen()
        val camera = activity.binding
        // The light toggle is selected on tap and must be cleared once a photo is taken.
        camera.ivLight.performClick()
        assertTrue(camera.ivLight.isSelected)
        camera.ivTake.performClick()
        assertTrue(camera.lEdit.isShown)
        assertFalse(camera.ivLight.isSelected)
        // The stand-in preview's frame is plain grey: no words.
        TestSupport.click(camera.lEdit, "翻译")
        assertTrue(TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "未识别到文字" })
        assertNull(shadowOf(app).peekNextStartedActivity())

        // The first back leaves the edit layout for the take layout without finishing; only a
        // second back finishes the activity.
        val back = camera.titleBar.findViewById<View>(R.id.lib_base_iv_back)
        back.performClick()
        assertTrue(camera.lTake.isShown)
        assertFalse(camera.lEdit.isShown)
        assertFalse(activity.isFinishing)
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraScreenLeftBeforeItResumes() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TestSupport.click(translateTab().binding.root, "拍照翻译")
        // The intent the tap started is replayed through buildActivity, so the screen is created
        // and destroyed without ever resuming.
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(Robolectric.buildActivity(TranslateCameraActivity::class.java, intent).create().destroy().get().isDestroyed)
    }

    @Test
    fun languageDialogSwapsAndKeepsTheSidesApart() {
        val camera = cameraScreen().binding
        camera.tvLanguageFrom.performClick()
        TestSupport.idleUntil { TestSupport.findText(camera.root.rootView, "确定") != null }
        // The dialog is found through its 确定 text, whose parent is the root bound as
        // D1128DialogLanguagePickerBinding.
        val dialog = D1128DialogLanguagePickerBinding.bind(TestSupport.findText(camera.root.rootView, "确定")!!.parent as View)
        fun sides() = dialog.tvLanguageFrom.text.toString() to dialog.tvLanguageTo.text.toString()
        assertEquals("中文" to "英语", sides())
        // The source wheel lists six languages including 粤语, which the target wheel below leaves
        // out.
        assertEquals(listOf("英语", "中文", "繁体中文", "粤语", "日语", "韩语"), dialog.wheel.displayedValues.toList())
        assertEquals("中文", dialog.wheel.displayedValues[dialog.wheel.value])

        // Picking the other side's language moves the old one over there.
        turn(dialog.wheel, "英语")
        assertEquals("英语" to "中文", sides())
        dialog.ivChange.performClick()
        assertEquals("中文" to "英语", sides())
        assertEquals("中文", dialog.wheel.displayedValues[dialog.wheel.value])

        // The target side offers the last five languages.
        dialog.tvLanguageTo.performClick()
        assertEquals(listOf("中文", "繁体中文", "英语", "日语", "韩语"), dialog.wheel.displayedValues.toList())
        assertEquals("英语", dialog.wheel.displayedValues[dialog.wheel.value])
        turn(dialog.wheel, "中文")
        assertEquals("英语" to "中文", sides())
        turn(dialog.wheel, "日语")
        assertEquals("英语" to "日语", sides())
        // Nothing reaches the screen before 确定.
        assertEquals("中文", camera.tvLanguageFrom.text.toString())
        dialog.tvOk.performClick()
        assertEquals("英语", camera.tvLanguageFrom.text.toString())
        assertEquals("日语", camera.tvLanguageTo.text.toString())
    }

    @Test
    fun voiceTranslationHearsTheMicrophone() {
        // espeak-ng speaks hello world into a WAV, and ffmpeg turns it into raw signed 16-bit
        // little-endian mono at 16 kHz.
        val wav = File(app.cacheDir, "speech.wav")
        TestSupport.run("espeak-ng", "-v", "en-us+m1", "-s", "150", "-w", wav.path, "hello world")
        val pcm = File(app.cacheDir, "speech.pcm")
        TestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.path, "-f", "s16le", "-ar", "16000", "-ac", "1", pcm.path)
        val speech = Files.readAllBytes(pcm.toPath())
        var heard = 0
        // The microphone gives the speech, then silence, at 16 kHz 16-bit mono's pace.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // 16 kHz × 2 bytes is 32 bytes per millisecond, so a 3200-byte read sleeps 100 ms
                // and keeps real-time pace.
                Thread.sleep(size / 32L)
                // n is what remains of the speech, at most size and never negative. The rest of
                // the buffer is zeroed and size is always returned, so reads past the end give
                // silence rather than a short read.
                val n = minOf(size, speech.size - heard).coerceAtLeast(0)
                System.arraycopy(speech, heard, data, offset, n)
                data.fill(0, offset + n, offset + size)
                heard += n
                return size
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        TestSupport.click(translateTab().binding.root, "语音翻译")
        val record = TestSupport.follow<TranslateRecordActivity>()
        TestSupport.click(record.binding.root, "开始说话")
        // When heard reaches speech.size, every byte has been fed to the recorder, so 停止 comes
        // only after the whole phrase.
        assertTrue(TestSupport.idleUntil { heard == speech.size })
        TestSupport.click(record.binding.root, "停止")
        assertTrue(TestSupport.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        // The recognised words show on the record screen and then arrive as the source text of the
        // text translation.
        assertEquals("hello world", record.binding.tvResult.text.toString())
        val text = TestSupport.follow<TranslateTextActivity>().binding
        assertEquals("hello world", text.etSource.text.toString())
        val result = text.tvResult.text.toString()
        assertTrue(result, result.contains("hello world") && result != "hello world")
    }
}
