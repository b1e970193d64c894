/*
 * Queries the device's external audio collection through the content resolver and turns each row
 * into an Audio record. Optional MIME-type and minimum-duration filters are built into a
 * parameterised WHERE clause whose placeholders line up, in order, with selectionArgs. Rows come
 * back sorted by TITLE_KEY. If the resolver returns no cursor, the result is an empty list.
 */
package com.lansadex.module_audio_converter.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 媒体扫描工具类
 */
object MediaScanUtils {

    /**
     * 媒体信息实体
     */
    data class Audio(
        val id: Long,
        val title: String,
        val size: Long,
        val fileName: String,
        val path: String,
        val uri: String?,
        val duration: Long,
        val type: String
    )

    /**
     * 扫描所有音频文件
     */
    fun scanAudio(context: Context, filterDuration: Long? = null, vararg filterType: String): List<Audio> {
        val musicList = mutableListOf<Audio>()

        // 查询字段（音频）
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE,
        )

        val selectionArgs = mutableListOf<String>()
        /**
         * Starts empty so the duration filter can tell whether it must prepend " AND "; it is set
         * to null afterwards when no filter was added.
         */
        var selection: String? = ""

        if (filterType.isNotEmpty()) {
            // One "?" is emitted per requested type, so two types give "mime_type IN (?,?)" with
            // both strings appended to selectionArgs in the same order.
            selection = "${MediaStore.Audio.Media.MIME_TYPE} IN (${filterType.joinToString(",") { "?" }})"
            selectionArgs.addAll(filterType)
        }

        filterDuration?.let {
            // Example: one type plus filterDuration 30000 yields "mime_type IN (?) AND duration >=
            // ?" with args [type, "30000"]; with no type, the clause is just the duration test.
            if (selection?.isNotBlank() == true) selection += " AND "
            selection += "${MediaStore.Audio.Media.DURATION} >= ?"
            selectionArgs.add(it.toString())
        }
        /**
         * A null selection means no WHERE clause, so every audio row is returned.
         */
        if (selection?.isNotBlank() != true) selection = null

        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs.toTypedArray(),
            MediaStore.Audio.Media.TITLE_KEY
        )?.use {
            while (it.moveToNext()) {
                // getColumnIndexOrThrow throws if a projected column is absent, rather than
                // reading index -1.
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                val fileTitle = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                val fileName = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)) // 持续时长
                val mimeType = it.getString(it.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE))
                val musicUri = Uri.withAppendedPath(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id.toString()
                )
                // The uri field receives only the path part of the content URI built from the row
                // id, not its full string with scheme and authority.
                musicList.add(
                    Audio(
                        id,
                        fileTitle,
                        size,
                        fileName,
                        path,
                        musicUri.path,
                        duration,
                        mimeType
                    )
                )
            }
        }

        return musicList
    }
}
