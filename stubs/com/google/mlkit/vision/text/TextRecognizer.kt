// Stand-in for ML Kit's TextRecognizer (not served): runs Debian's tesseract on the image off the main thread.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.io.IOException

class TextRecognizer(private val options: TextRecognizerOptionsInterface) {

    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val png = File.createTempFile("ocr", ".png")
            try {
                png.outputStream().use { image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val process = ProcessBuilder("tesseract", png.path, "stdout", "-l", options.tesseractLanguage)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start()
                val out = process.inputStream.bufferedReader().readText()
                if (process.waitFor() != 0) throw IOException("tesseract failed (${options.tesseractLanguage})")
                // The result holds only the trimmed text, without the blocks, lines and boxes ML
                // Kit gives.
                main.post { source.setResult(Text(out.trim())) }
            } catch (e: Exception) {
                main.post { source.setException(e) }
            } finally {
                png.delete()
            }
        }.start()
        return source.task
    }

    /** Each process call holds its own files, so there is nothing left to free. */
    fun close() {}
}
