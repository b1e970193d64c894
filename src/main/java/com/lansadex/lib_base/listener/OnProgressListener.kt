/*
 * Events from FileUtils: copyFile reports only through onProgressUpdate, then onSuccess or onFail,
 * while copyFiles sends onStart, the per-index onCopy callbacks and one final onSuccess or onFail.
 */
package com.lansadex.lib_base.listener

/**
 * Progress of a file copy. Every callback has an empty default, so callers override only what
 * they show; FileUtils calls them on the main thread.
 */
interface OnProgressListener {
    fun onStart(totalFiles: Int, totalBytes: Long) {}

    fun onProgressUpdate(progress: Float, copiedBytes: Long, totalBytes: Long, speed: Float, remainingTime: Float) {}

    fun onCopyProgressUpdate(
        index: Int,
        progress: Float,
        copiedBytes: Long,
        totalBytes: Long,
        speed: Float,
        remainingTime: Float
    ) {}

    fun onCopySuccess(index: Int, inputPath: String, outputPath: String) {}

    fun onCopyFail(index: Int, throwable: Throwable) {}

    fun onFail(throwable: Throwable) {}

    fun onSuccess() {}
}
