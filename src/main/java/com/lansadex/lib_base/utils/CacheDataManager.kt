/*
 * Measures and clears the app's internal cache directory and, when present, its external one.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import java.io.File

object CacheDataManager {

    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    fun clearAllCache(context: Context) {
        // Deletes each directory's children but keeps the directories; a null listing is skipped.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach(File::deleteRecursively) }
    }

    /**
     * Total size in bytes.
     */
    fun getTotalCacheSize(context: Context): Result<Long> = runCatching {
        cacheDirs(context).sumOf { dir -> dir.walk().filter(File::isFile).sumOf(File::length) }
    }
}
