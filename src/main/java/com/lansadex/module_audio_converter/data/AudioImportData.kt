/*
 * Wraps a stored audio row with its import progress plus show, failure and success flags.
 */
package com.lansadex.module_audio_converter.data

import com.lansadex.module_audio_converter.data.database.AudioEntity

data class AudioImportData(
    val data: AudioEntity,
    val progress: Float = 0f,
    val showProgress: Boolean = false,
    val isFailed: Boolean = false,
    val isSuccess: Boolean = false,
)
