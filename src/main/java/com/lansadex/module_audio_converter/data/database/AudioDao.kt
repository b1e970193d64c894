/*
 * Room queries and writes for the audio table; the Flow queries re-emit whenever the table
 * changes, and the suspend ones read once.
 */
package com.lansadex.module_audio_converter.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioDao {
    @Query("SELECT * FROM audio")
    suspend fun getAll(): List<AudioEntity>

    @Query("SELECT * FROM audio")
    fun getAllFlow(): Flow<List<AudioEntity>>

    /**
     * Wraps the argument in % so it matches anywhere in fileName or title; any % or _ inside it
     * also acts as a wildcard.
     */
    @Query("select * from audio where fileName like '%' || :string || '%' or title like '%' || :string || '%'")
    fun containsStringData(string: String): Flow<List<AudioEntity>>

    /**
     * Sorts newest first by timestamp; for example, limit 20 with offset 40 returns the third page
     * of 20 rows.
     */
    @Query("SELECT * FROM audio order by timestamp desc LIMIT :limit OFFSET :offset")
    suspend fun getData(limit: Int, offset: Int = 0): List<AudioEntity>

    @Query("select * from audio where path like '%' || :path || '%'")
    suspend fun getDataWithTheSamePath(path: String): AudioEntity

    @Insert
    suspend fun addData(audioEntity: AudioEntity)

    @Update
    suspend fun updateData(audioEntity: AudioEntity)

    @Delete
    suspend fun deleteData(audioEntity: AudioEntity)

    @Insert
    suspend fun addData(audioEntity: List<AudioEntity>)

    @Update
    suspend fun updateData(audioEntity: List<AudioEntity>)

    @Delete
    suspend fun deleteData(audioEntity: List<AudioEntity>)
}
