/*
 * Turns a horizontal strip into a clip-range picker with a start handle, an end handle and a
 * position marker. The three views are found by id after inflation and moved only through their
 * translationX, and each drag clamps them against one another. changeRange turns the pixel offsets
 * into times by scaling each by duration over the free track width (container width minus both
 * handle widths), while the setters run that mapping backwards, so setDuration should come first.
 * Shaded bands mark the parts outside the range.
 */
package com.lansadex.module_audio_converter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.lansadex.lib_base.recycler.getDp
import kotlin.math.absoluteValue

class AudioClipContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var startView: View
    private lateinit var endView: View
    private lateinit var positionView: View
    private val shadowPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#803A3853")
            style = Paint.Style.FILL
        }
    }
    /**
     * Receives start, end and position as times in duration's unit, truncated to Int; onMove is
     * true while dragging and false on release.
     */
    private var onRangeChange: ((startIndex: Int, endIndex: Int, positionIndex: Int, onMove: Boolean) -> Unit)? =
        null
    private var startDownX = 0f
    private var endDownX = 0f
    private var positionDownX = 0f

    /**
     * Pixel widths excluded on each side; they size the shadow bands and clamp the opposite
     * handle.
     */
    private var leftSpace = 0f
    private var rightSpace = 0f
    private var duration = 0L

    /**
     * Pixel offsets last stored by changeRange; setPosition and getRange reuse startIndex without
     * recomputing it.
     */
    private var startIndex = 0f
    private var endIndex = 0f
    private var positionIndex = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        startView = findViewById(R.id.audio_start_view)
        endView = findViewById(R.id.audio_end_view)
        positionView = findViewById(R.id.audio_position_view)
        startView.setOnTouchListener(startTouch)
        endView.setOnTouchListener(endTouch)
        positionView.setOnTouchListener(positionTouch)
    }

    /**
     * Drawing before super puts the bands under the child views; the left band ends at the middle
     * of the start handle, the right one starts at the middle of the end handle.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRect(
            9f.getDp + 0f,
            0f,
            leftSpace + startView.width / 2,
            70f.getDp,
            shadowPaint
        )
        canvas.drawRect(
            width - rightSpace - endView.width / 2,
            0f,
            width - 9f.getDp,
            70f.getDp,
            shadowPaint
        )
        super.dispatchDraw(canvas)
    }

    /**
     * event.x is relative to the handle, which moves with its translation, so the drag delta is
     * added to the current translationX rather than to the touch-down point.
     */
    private val startTouch = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startDownX = event.x
            MotionEvent.ACTION_MOVE ->
                event.x.minus(startDownX).takeIf { it != 0f }?.let {
                    var value = it.plus(v.translationX)
                    if (value < 0) value = 0f
                    // Keeps the start handle's right edge at or left of the end handle's left
                    // edge.
                    if (value + v.width > width - rightSpace - endView.width) {
                        value = width - rightSpace - endView.width - v.width
                    }
                    // Drags the marker along so it never sits before the clip start.
                    if (positionView.translationX < value) {
                        positionView.translationX = value
                    }
                    v.translationX = value
                    leftSpace = value
                    changeRange(true)
                    invalidate()
                }

            // The final callback with onMove false reports where the drag ended.
            MotionEvent.ACTION_UP -> changeRange(false)
        }
        true
    }

    private val endTouch = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> endDownX = event.x
            MotionEvent.ACTION_MOVE ->
                event.x.minus(endDownX).takeIf { it != 0f }?.let {
                    var value = it.plus(v.translationX)
                    // The end handle rests at the right edge, so its translation is zero or
                    // negative and rightSpace is its magnitude.
                    if (value > 0) value = 0f
                    if ((value - v.width).absoluteValue > width - leftSpace - startView.width) {
                        value = -(width - leftSpace - startView.width - v.width)
                    }
                    val translationX = value
                    // Converts the clamped translation into the marker's farthest allowed pixel,
                    // which here also leaves room for the marker's own width.
                    value += width
                    value -= endView.width
                    value -= positionView.width
                    value -= startView.width
                    if (positionView.translationX > value) {
                        positionView.translationX = value
                    }
                    v.translationX = translationX
                    rightSpace = translationX.absoluteValue
                    changeRange(true)
                    invalidate()
                }

            MotionEvent.ACTION_UP -> changeRange(false)
        }
        true
    }

    private val positionTouch = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> positionDownX = event.x
            MotionEvent.ACTION_MOVE ->
                event.x.minus(positionDownX).takeIf { it != 0f }?.let {
                    var value = it.plus(v.translationX)
                    if (value < 0) value = 0f
                    if (value < startView.translationX) value = startView.translationX
                    // keep the position marker at or before the clip end (the pixel of endIndex)
                    val maxValue = width + endView.translationX - endView.width - startView.width
                    if (value > maxValue) value = maxValue
                    positionView.translationX = value
                    changeRange(true)
                    invalidate()
                }

            MotionEvent.ACTION_UP -> changeRange(false)
        }
        true
    }

    fun setRangeChange(onChange: (startIndex: Int, endIndex: Int, positionIndex: Int, onMove: Boolean) -> Unit) {
        onRangeChange = onChange
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    private fun changeRange(onMove: Boolean) {
        // Worked example: width 1000 and both handles 50 give fullWidth 900; with duration 90000,
        // a start translation of 90 reports 9000, and an end translation of -90 gives endIndex 810
        // and reports 81000.
        val fullWidth = width - startView.width - endView.width
        startIndex = startView.translationX
        endIndex = width + endView.translationX - endView.width - startView.width
        positionIndex = positionView.translationX
        onRangeChange?.invoke(
            (duration * startIndex / fullWidth).toInt(),
            (duration * endIndex / fullWidth).toInt(),
            (duration * positionIndex / fullWidth).toInt(),
            onMove
        )
    }

    fun setPosition(position: Long) {
        val value = width - startView.width - endView.width
        // position is measured from the clip start: this equals startIndex + value * position /
        // duration, so value 900, duration 90000, startIndex 90 and position 18000 put the marker
        // at 270.
        positionView.translationX = value * (duration * startIndex / value + position) / duration
        invalidate()
    }

    fun getRange(): Pair<Long, Long> {
        val value = width - startView.width - endView.width
        // Recomputes only the end pixel; the start comes from the last changeRange call.
        endIndex = width - startView.width - endView.width + endView.translationX
        return (duration * startIndex / value).toLong() to (duration * endIndex / value).toLong()
    }

    fun setEndPosition(tXDuration: Long) {
        // Inverse of the endIndex formula: with the example sizes, 81000 gives 810 - 1000 + 100 =
        // -90.
        endView.translationX =
            (width - startView.width - endView.width).toFloat() * tXDuration / duration - width + endView.width + startView.width
        rightSpace = endView.translationX.absoluteValue
        changeRange(true)
        invalidate()
    }

    fun setStartPosition(tXDuration: Long) {
        startView.translationX =
            (width - startView.width - endView.width).toFloat() * tXDuration / duration
        leftSpace = startView.translationX
        changeRange(true)
        invalidate()
    }

    fun setPositionView(flag: Boolean) {
        // true snaps the marker to the clip start, false to the clip end.
        positionView.translationX = if (flag) {
            startView.translationX
        } else {
            width + endView.translationX - endView.width - startView.width
        }
        changeRange(true)
        invalidate()
    }
}
