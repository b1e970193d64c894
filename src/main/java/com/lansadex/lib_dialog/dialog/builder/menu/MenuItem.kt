package com.lansadex.lib_dialog.dialog.builder.menu

/**
 * One row of the menu dialog; textSize in sp.
 */
data class MenuItem(val text: String, val color: Int, val textSize: Float)
