/*
 * Runs ML Kit on-device text recognition on a bitmap, choosing the recognizer from a
 * TranslateLanguage entry looked up by its sourceZh name. export finds the entry's index, picks
 * matching recognizer options, creates a client and processes the image. The recognized text, or
 * an empty string, is handed to the callback later from Task listeners, so the function returns
 * before any result arrives. The client is closed once the task completes.
 */
package com.example.module_translate.utils

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.enums.EnumEntries

/**
 * @describe 图像转文字检测工具
 */
object ImageToTextUtils {

    /**
     * languageText is built from this same list, so an index in one refers to the same language in
     * the other.
     */
    private val entries: EnumEntries<TranslateLanguage> by lazy {
        TranslateLanguage.entries
    }

    private val languageText by lazy {
        entries.map { it.sourceZh }
    }

    suspend fun export(
        from: String, bitmap: Bitmap?, callback: (String) -> Unit
    ) {
        // indexOf gives -1 when nothing matches, and the range check turns that case into an empty
        // result; with duplicate names the first entry wins.
        val indexOf = languageText.indexOf(from)
        if (!entries.indices.contains(indexOf)) {
            callback("")
            return
        }
        val fromLanguage = entries[indexOf]
        // ZH, ZH_TW and YUE share the Chinese recognizer, EN uses Latin, and every other entry
        // falls to Devanagari.
        val optionCls: TextRecognizerOptionsInterface = when (fromLanguage) {
            TranslateLanguage.ZH -> ChineseTextRecognizerOptions.Builder().build()
            TranslateLanguage.ZH_TW -> ChineseTextRecognizerOptions.Builder().build()
            TranslateLanguage.EN -> TextRecognizerOptions.Builder().build()
            TranslateLanguage.JA -> JapaneseTextRecognizerOptions.Builder().build()
            TranslateLanguage.KO -> KoreanTextRecognizerOptions.Builder().build()
            TranslateLanguage.YUE -> ChineseTextRecognizerOptions.Builder().build()
            else -> DevanagariTextRecognizerOptions.Builder().build()
        }

        val recognition = TextRecognition.getClient(optionCls)

        // A null bitmap throws here, before any callback; rotation 0 means the bitmap is processed
        // as upright.
        val fromBitmap = InputImage.fromBitmap(bitmap!!, 0)
        val processImage = recognition.process(fromBitmap)
        processImage.addOnSuccessListener { visionText: Text ->
            callback(visionText.text)
        }.addOnFailureListener { e: Exception ->
            e.printStackTrace()
            // A failure gives the same empty string as an unknown language.
            callback("")
        }.addOnCompleteListener { recognition.close() }
    }
}
