/*
 * Small extensions for views, fragments, intents, clipboard, key handling and sizes used across
 * the app.
 */
package com.lansadex.lib_base.recycler

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Multiplies by the system display density, so 8f becomes 16f at density 2; ShapeDrawable and
 * ShapeImageView use it for corner radii.
 */
val Float.getDp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 -> "1.50 KB".
 */
fun Long.sizeInUnit(withUnit: Boolean = false): String {
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var size = toDouble()
    var i = 0
    // Stops at TB, so larger sizes stay in TB above 1024, and values under 1024 stay in B; 5000000
    // divides twice to about 4.77, unit MB.
    while (size >= 1024 && i < units.lastIndex) {
        size /= 1024
        i++
    }
    // String.format uses the default locale, so the decimal separator may be a comma.
    val number = String.format("%.2f", size)
    return if (withUnit) "$number ${units[i]}" else number
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun FragmentManager.replaceFragment(containerId: Int, fragment: Fragment) {
    // commit throws if the manager has already saved its state.
    beginTransaction().replace(containerId, fragment).commit()
}

fun Context.goActivity(clz: Class<*>, extras: Intent.() -> Unit = {}) {
    startActivity(Intent(this, clz).apply(extras))
}

fun <T : Fragment> T.putData(block: Bundle.() -> Unit): T = apply {
    // Replaces any existing arguments with a fresh Bundle.
    arguments = Bundle().apply(block)
}

fun String.copyToClipboard(context: Context) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText("text", this))
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}

/**
 * Runs [block] on the soft keyboard's action key (no event) or a hardware Enter (once, on its
 * key down; the key up reaches the listener too).
 */
fun EditText.doOnKeyboardEnter(block: () -> Unit) {
    setOnEditorActionListener { _, _, event ->
        if (event == null || event.action == KeyEvent.ACTION_DOWN) block()
        true
    }
}
