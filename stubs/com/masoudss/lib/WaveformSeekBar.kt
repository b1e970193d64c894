// Stand-in for com.masoudss.lib.WaveformSeekBar (not served): a View drawing the audio's amplitudes as bars, decoded by Debian's ffmpeg.
package com.masoudss.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 * Does not respond to touch, unlike the library's bar, which moves its progress when dragged.
 */
class WaveformSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    var maxProgress = 100f
        set(value) {
            field = value
            invalidate()
        }
    private var peaks = IntArray(0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSampleFrom(path: String) {
        thread {
            // Mono 16-bit at 4 kHz; one peak per 100 samples (25 ms).
            val process = ProcessBuilder(
                "ffmpeg", "-nostdin", "-v", "error", "-i", path, "-ac", "1", "-ar", "4000", "-f", "s16le", "-"
            ).start()
            val input = process.inputStream.buffered()
            val buffer = ByteArray(200)
            val list = ArrayList<Int>()
            while (true) {
                val n = input.readNBytes(buffer, 0, buffer.size)
                if (n < 2) break
                var peak = 0
                for (i in 0 until n - 1 step 2) {
                    val sample = ((buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xff)).toShort().toInt()
                    peak = maxOf(peak, abs(sample))
                }
                list.add(peak)
            }
            process.waitFor()
            Handler(Looper.getMainLooper()).post {
                peaks = list.toIntArray()
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (peaks.isEmpty()) return
        val barWidth = 2 * resources.displayMetrics.density
        val bars = (width / (2 * barWidth)).toInt()
        val max = maxOf(peaks.max(), 1)
        for (i in 0 until bars) {
            val from = i * peaks.size / bars
            val to = maxOf(from + 1, (i + 1) * peaks.size / bars)
            val peak = (from until to).maxOf { peaks[it] }
            val h = maxOf(barWidth, height * peak / max.toFloat())
            // The colours are fixed here, while the library takes its wave colours from its
            // attributes.
            paint.color = if (i < bars * progress / maxProgress) Color.parseColor("#4C7CF6") else Color.parseColor("#B8C2D9")
            val x = i * 2 * barWidth
            canvas.drawRect(x, (height - h) / 2, x + barWidth, (height + h) / 2, paint)
        }
    }
}
