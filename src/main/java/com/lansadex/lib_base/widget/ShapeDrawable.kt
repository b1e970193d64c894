/*
 * Solid-colour drawable with an optional rounded rectangle shape.
 */
package com.lansadex.lib_base.widget

import android.graphics.drawable.shapes.RoundRectShape
import com.lansadex.lib_base.recycler.getDp

/**
 * A solid [color] fill; setCornerRadius takes dp and returns this drawable.
 */
class ShapeDrawable(color: Int) : android.graphics.drawable.ShapeDrawable() {

    init {
        paint.color = color
    }

    fun setCornerRadius(radius: Float) = apply {
        // Eight values are four corners, x and y radius each, all equal; 8f at density 2 gives 16
        // px.
        shape = RoundRectShape(FloatArray(8) { radius.getDp }, null, null)
    }
}
