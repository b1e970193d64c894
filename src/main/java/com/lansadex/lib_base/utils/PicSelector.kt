/*
 * Builder whose build queries MediaStore on the calling thread, then shows a toast when nothing is
 * found or a list dialog of display names otherwise; the tapped row's MediaFile goes to the result
 * listener, and cancel does nothing. selectType chooses the image or video collection, images by
 * default.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * Lists the device's pictures or videos (MediaStore), newest first, in a dialog; the one the user
 * taps goes to the result listener.
 */
object PicSelector {

    class Build(private val context: Context) {
        private var selectType = PictureSelectorUtils.SelectType.Image
        private var resultListener: ((MediaUtils.MediaFile) -> Unit)? = null

        // Only single picks are made.
        fun isSingleMode(singleMode: Boolean) = this

        fun selectType(type: PictureSelectorUtils.SelectType) = apply { selectType = type }

        fun setResultListener(listener: (MediaUtils.MediaFile) -> Unit) = apply { resultListener = listener }

        fun build() {
            val isVideo = selectType == PictureSelectorUtils.SelectType.Video
            // Runs on the calling thread, which must be able to show a Toast or dialog.
            val files = query(isVideo)
            if (files.isEmpty()) {
                Toast.makeText(context, if (isVideo) "没有找到视频" else "没有找到图片", Toast.LENGTH_SHORT).show()
                return
            }
            AlertDialog.Builder(context)
                .setTitle(if (isVideo) "选择视频" else "选择图片")
                .setItems(files.map { it.displayName }.toTypedArray()) { _, which ->
                    resultListener?.invoke(files[which])
                }
                .setNegativeButton("取消", null)
                .show()
        }

        private fun query(isVideo: Boolean): List<MediaUtils.MediaFile> {
            val uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The cursor is read by index 0 to 3, so DATA, DISPLAY_NAME, SIZE and DURATION must
            // stay in this order.
            val projection = arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DURATION
            )
            val files = mutableListOf<MediaUtils.MediaFile>()
            // A null cursor leaves the list empty, which build treats as no media found.
            context.contentResolver.query(
                uri, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    files.add(
                        MediaUtils.MediaFile(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getLong(2),
                            cursor.getLong(3)
                        )
                    )
                }
            }
            return files
        }
    }
}
