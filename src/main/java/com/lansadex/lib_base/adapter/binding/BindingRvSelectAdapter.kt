/*
 * Tracks one selected position on top of the base adapter; a tap redraws the old and new rows so
 * onBind can style them with isSelected, then passes the item to the click listener.
 */
package com.lansadex.lib_base.adapter.binding

import androidx.viewbinding.ViewBinding

/**
 * A row tap selects that row (one at most); nothing is selected at first.
 */
abstract class BindingRvSelectAdapter<T, VB : ViewBinding> : BindingRvAdapter<T, VB>() {

    private var selectedPosition = -1

    val selectedItem: Pair<Int, T>?
        get() = if (selectedPosition in data.indices) selectedPosition to data[selectedPosition] else null

    fun isSelected(position: Int) = position == selectedPosition

    override fun onItemClick(position: Int) {
        val last = selectedPosition
        selectedPosition = position
        if (last != -1) notifyItemChanged(last)
        notifyItemChanged(position)
        super.onItemClick(position)
    }
}
