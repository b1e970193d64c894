/*
 * setData must run before the other calls. It fixes the index range and the labels, and both
 * setDefaultValue and the change listener translate between indices and the stored strings.
 */
package com.example.module_translate.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel of strings over NumberPicker; the listener gets the old and new strings.
 */
class WheelView(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    private var data: List<String> = emptyList()

    fun setData(list: List<String>) {
        data = list
        // The old labels must go first: NumberPicker checks them against the new range.
        displayedValues = null
        minValue = 0
        // Needs a non-empty list; a list of size 3 gives the range 0..2.
        maxValue = list.size - 1
        displayedValues = list.toTypedArray()
        wrapSelectorWheel = false
    }

    /**
     * A value not in the data selects the first item.
     */
    fun setDefaultValue(value: String) {
        setValue(data.indexOf(value).coerceAtLeast(0))
    }

    fun setOnWheelChangedListener(listener: (picker: WheelView, oldVal: String, newVal: String) -> Unit) {
        // Indices map into the current data, so with [a, b, c] a move from 0 to 2 reports (a, c).
        setOnValueChangedListener { _, oldVal, newVal -> listener(this, data[oldVal], data[newVal]) }
    }
}
