/*
 * Image view rounded through its outline rather than by drawing a mask.
 */
package com.lansadex.lib_base.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.lansadex.lib_base.recycler.getDp

/**
 * An ImageView clipped to round corners (8dp).
 */
class ShapeImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Computed from the view's current size each time the outline is rebuilt, so
                // resizes keep the corners.
                outline.setRoundRect(0, 0, view.width, view.height, 8f.getDp)
            }
        }
        clipToOutline = true
    }
}
