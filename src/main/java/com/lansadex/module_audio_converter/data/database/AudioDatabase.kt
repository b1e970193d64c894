/*
 * Room database for the audio table, built lazily once per process and shared through the
 * companion.
 */
package com.lansadex.module_audio_converter.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lansadex.lib_base.app.BaseApplication

@Database(entities = [AudioEntity::class], version = 2)
abstract class AudioDatabase : RoomDatabase() {
    abstract fun audioDao(): AudioDao

    companion object {
        /**
         * Volatile so that the unlocked fast-path read sees an instance another thread stored.
         */
        @Volatile
        private var instance: AudioDatabase? = null

        fun getInstance(): AudioDatabase {
            val temp = instance
            if (temp != null) {
                return temp
            }
            synchronized(this) {
                // Checked again under the lock so that two threads which both saw null don't build
                // two databases.
                instance?.let { return it }
                instance = Room.databaseBuilder(
                    BaseApplication.application!!,
                    AudioDatabase::class.java,
                    "audio.db"
                ).build()
                return instance!!
            }
        }
    }
}
