/*
 * Three independent list-filter flags for the audio editor, all off by default.
 */
package com.lansadex.module_audio_converter.ui

data class FilterState(
    val filterStar: Boolean = false,
    val filterSize: Boolean = false,
    val filterSizeDesc: Boolean = false
)
