/*
 * Collects shared dialog settings and passes itself to each dialog-specific builder; createDialog
 * turns a content view into a dialog using those settings.
 */
package com.lansadex.lib_dialog.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.lansadex.lib_dialog.dialog.builder.InputDialogBuilder
import com.lansadex.lib_dialog.dialog.builder.TipDialogBuilder
import com.lansadex.lib_dialog.dialog.builder.menu.MenuDialogBuilder

/**
 * Settings shared by the three dialogs: background, side margin in dp and whether back or an
 * outside touch closes the dialog.
 */
class DialogBuilder(val context: Context) {
    private var background: Drawable? = null
    private var marginHorizontal = 30
    private var isCancelable = true

    fun setBackground(drawable: Drawable) = apply { background = drawable }

    fun setMarginHorizontal(dp: Int) = apply { marginHorizontal = dp }

    fun setIsCancelable(cancelable: Boolean) = apply { isCancelable = cancelable }

    fun createInputDialogBuilder() = InputDialogBuilder(this)

    fun createTipDialogBuilder() = TipDialogBuilder(this)

    fun createMenuDialogBuilder() = MenuDialogBuilder(this)

    /**
     * Converts dp to pixels by truncation, e.g. 30 dp at density 2.75 is 82 px.
     */
    internal fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    internal fun createDialog(view: View): Dialog = AppCompatDialog(context).apply {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCancelable(isCancelable)
        // Without a background, a white rectangle with 10 dp corners is used.
        window?.setBackgroundDrawable(background ?: GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(10).toFloat()
        })
        // Width is the screen width minus both margins, e.g. 1080 px with 30 dp at density 3 gives
        // 1080 - 180 = 900 px; height wraps the content.
        window?.setLayout(
            context.resources.displayMetrics.widthPixels - 2 * dp(marginHorizontal),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
