/*
 * Describes device media files and wraps two platform media calls: video thumbnails and media
 * scanning.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.provider.MediaStore
import java.io.Serializable

object MediaUtils {

    /**
     * A file of the device's media; size in bytes, duration in milliseconds (0 for pictures).
     */
    data class MediaFile(
        val realPath: String,
        val displayName: String,
        val size: Long,
        val duration: Long
    ) : Serializable

    /**
     * The video's frame as a small bitmap, or null when none can be read.
     */
    @Suppress("DEPRECATION")
    fun getThumbnail(context: Context, file: MediaFile): Bitmap? =
        ThumbnailUtils.createVideoThumbnail(file.realPath, MediaStore.Images.Thumbnails.MINI_KIND)

    /**
     * Asks the media scanner to index the file so MediaStore queries such as PicSelector's can
     * list it; the scan runs asynchronously with no callback.
     */
    fun notifyMedia(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
