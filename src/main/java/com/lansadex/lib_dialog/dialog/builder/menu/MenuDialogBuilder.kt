/*
 * Shows a titled list from lib_dialog_menu, where each MenuItem becomes a centred TextView row
 * added to llItems. setItems and the listener are only stored; the rows are built in show(), which
 * also creates the dialog that a row tap dismisses.
 */
package com.lansadex.lib_dialog.dialog.builder.menu

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lansadex.baseproject.R
import com.lansadex.lib_dialog.dialog.DialogBuilder

/**
 * A list of rows; tapping one hands its MenuItem to the listener.
 */
class MenuDialogBuilder(private val builder: DialogBuilder) {
    private val view = LayoutInflater.from(builder.context).inflate(R.layout.lib_dialog_menu, null)
    private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    private val llItems: LinearLayout = view.findViewById(R.id.llItems)
    /**
     * Starts empty, so show() without setItems gives a dialog with no rows.
     */
    private var items = listOf<MenuItem>()
    private var itemSelectedListener: ((MenuItem) -> Unit)? = null

    fun hideTitle() = apply { tvTitle.visibility = View.GONE }

    fun setItems(items: List<MenuItem>) = apply { this.items = items }

    fun setItemSelectedListener(listener: (MenuItem) -> Unit) = apply { itemSelectedListener = listener }

    fun show() {
        val dialog = builder.createDialog(view)
        items.forEach { item ->
            llItems.addView(TextView(builder.context).apply {
                text = item.text
                setTextColor(item.color)
                // TextView's float textSize property is in sp, the same unit MenuItem uses.
                textSize = item.textSize
                gravity = Gravity.CENTER
                // Adds 14 dp above and below each row, converted to pixels by builder.dp.
                setPadding(0, builder.dp(14), 0, builder.dp(14))
                setOnClickListener {
                    itemSelectedListener?.invoke(item)
                    dialog.dismiss()
                }
            })
        }
        dialog.show()
    }
}
