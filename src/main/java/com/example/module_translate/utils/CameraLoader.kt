/*
 * Base for camera back ends that switch lens and flash; it stores one preview-frame listener, and
 * setting another replaces it.
 */
package com.example.module_translate.utils

abstract class CameraLoader {
    protected var mOnPreviewFrameListener: OnPreviewFrameListener? = null

    abstract fun switchCamera()

    abstract fun flashEnable(enable: Boolean)

    abstract fun isFrontCamera(): Boolean

    fun setOnPreviewFrameListener(listener: OnPreviewFrameListener) {
        mOnPreviewFrameListener = listener
    }

    fun interface OnPreviewFrameListener {
        fun onPreviewFrame(data: ByteArray, width: Int, height: Int)
    }
}
