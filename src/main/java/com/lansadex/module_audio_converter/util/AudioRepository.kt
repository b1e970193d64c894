/*
 * Gives the app one entry point to the audio table by forwarding each operation to the DAO of the
 * AudioDatabase singleton. Writes and the one-time read are suspend functions. The Flow-returning
 * reads emit new lists for collectors to observe.
 */
package com.lansadex.module_audio_converter.util

import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.data.database.AudioEntity
import kotlinx.coroutines.flow.Flow

object AudioRepository {
    /**
     * The DAO is resolved on first access, so AudioDatabase.getInstance() must be usable by then.
     */
    private val dao by lazy { AudioDatabase.getInstance().audioDao() }

    suspend fun add(audioEntity: AudioEntity) { dao.addData(audioEntity) }
    suspend fun delete(audioEntity: AudioEntity) { dao.deleteData(audioEntity) }
    suspend fun update(audioEntity: AudioEntity) { dao.updateData(audioEntity) }
    suspend fun getAll(): List<AudioEntity> = dao.getAll()
    fun getAllFlow(): Flow<List<AudioEntity>> = dao.getAllFlow()
    /**
     * The key goes straight to containsStringData. The results come back as a Flow, not as a
     * single list.
     */
    fun search(key: String): Flow<List<AudioEntity>> = dao.containsStringData(key)
}
