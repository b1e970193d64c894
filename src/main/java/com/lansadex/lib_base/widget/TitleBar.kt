/*
 * Compound title bar that inflates its own layout into this FrameLayout, reads two text attributes
 * and wires the back and right-hand clicks.
 */
package com.lansadex.lib_base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lansadex.baseproject.R

/**
 * Back arrow, centred title and a right-hand text; layouts set the texts with app:titleText and
 * app:rightText. The back arrow finishes the hosting activity unless [setBackClick] replaces it.
 */
class TitleBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tvTitle: TextView
    private val tvRight: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_base_title_bar, this)
        tvTitle = findViewById(R.id.lib_base_tv_title)
        tvRight = findViewById(R.id.lib_base_tv_right)
        // The typed array is recycled right after reading; a missing attribute gives null and
        // leaves that text empty.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        tvTitle.text = a.getString(R.styleable.TitleBar_titleText)
        tvRight.text = a.getString(R.styleable.TitleBar_rightText)
        a.recycle()
        // A context that is not an Activity, such as a theme wrapper, leaves the default back tap
        // doing nothing.
        setBackClick { (context as? Activity)?.finish() }
    }

    fun setTitle(text: String) {
        tvTitle.text = text
    }

    fun setBackClick(block: () -> Unit) {
        // Each call replaces the previous listener, including the default one set in init.
        findViewById<View>(R.id.lib_base_iv_back).setOnClickListener { block() }
    }

    fun setRightTextClick(block: () -> Unit) {
        tvRight.setOnClickListener { block() }
    }
}
