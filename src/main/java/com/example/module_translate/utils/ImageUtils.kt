/*
 * Copies the first plane of an RGBA frame into a tightly packed array, one row at a time.
 */
package com.example.module_translate.utils

import androidx.camera.core.ImageProxy

object ImageUtils {
    /**
     * The frame's RGBA_8888 pixels, width * height * 4 bytes, without the plane's row padding.
     */
    fun generateRGBAData(imageProxy: ImageProxy): ByteArray {
        val plane = imageProxy.planes[0]
        val buffer = plane.buffer
        val rowBytes = imageProxy.width * 4
        val data = ByteArray(rowBytes * imageProxy.height)
        for (row in 0 until imageProxy.height) {
            // Source rows start rowStride apart. A width of 640 keeps 2560 bytes per row and skips
            // any padding beyond that.
            buffer.position(row * plane.rowStride)
            buffer.get(data, row * rowBytes, rowBytes)
        }
        return data
    }
}
