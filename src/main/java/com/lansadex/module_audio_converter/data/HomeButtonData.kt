/*
 * Pairs an integer icon reference with a title for one button.
 */
package com.lansadex.module_audio_converter.data

data class HomeButtonData(
    val icon: Int,
    val title: String,
)
