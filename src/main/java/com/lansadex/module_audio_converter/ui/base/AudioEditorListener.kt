/*
 * Editor contract taking an AudioEntity and converting with a String callback; the trim start and
 * end setters default to doing nothing.
 */
package com.lansadex.module_audio_converter.ui.base

import com.lansadex.module_audio_converter.data.database.AudioEntity

interface AudioEditorListener {
    // 初始化音频
    fun setAudio(audioEntity: AudioEntity)

    // 转码操作
    fun converter(event: (String) -> Unit)

    // 设置截取起始时间
    fun setStartDuration(duration: Long) {}

    // 设置截取结束时间
    fun setEndDuration(duration: Long) {}

}
