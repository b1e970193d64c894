/*
 * One row of the audio table, keyed by a caller-supplied id; uri may be null and star defaults to
 * false.
 */
package com.lansadex.module_audio_converter.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "audio")
data class AudioEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val timestamp: Long,
    val size: Long,
    val fileName: String,
    val path: String,
    val uri: String?,
    val duration: Long,
    val type: String,
    val star: Boolean = false
) : Serializable
