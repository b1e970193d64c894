/*
 * Copies files with progress and finds public and collision-free paths. copyFile and copyFiles
 * hand each file to copy, which moves to IO and reports every chunk on Main, then send start,
 * per-file and final events to an OnProgressListener on Main. Exceptions from copy are caught
 * inside these calls, so they reach the listener rather than the caller.
 */
package com.lansadex.lib_base.utils

import android.os.Environment
import android.os.SystemClock
import com.lansadex.lib_base.listener.OnProgressListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object FileUtils {

    fun getDownloadFile(): File = publicDir(Environment.DIRECTORY_DOWNLOADS)

    fun getMusicFile(): File = publicDir(Environment.DIRECTORY_MUSIC)

    private fun publicDir(type: String) = Environment.getExternalStoragePublicDirectory(type).apply { mkdirs() }

    /**
     * "a.mp3" becomes "a(1).mp3", "a(2).mp3", ... while the name is taken in dir.
     */
    fun generateNotSamePath(dir: String, fileName: String): String {
        // Without a dot, name is the whole file name and ext is empty, so "a" becomes "a(1)".
        val name = fileName.substringBeforeLast(".")
        val ext = fileName.substring(name.length)
        var file = File(dir, fileName)
        var i = 1
        while (file.exists()) file = File(dir, "$name(${i++})$ext")
        return file.path
    }

    suspend fun copyFile(inputPath: String, outputPath: String, listener: OnProgressListener) {
        try {
            // Bound to onProgressUpdate, so a single copy never calls onStart or the per-index
            // callbacks.
            copy(inputPath, outputPath, listener::onProgressUpdate)
            withContext(Dispatchers.Main) { listener.onSuccess() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { listener.onFail(e) }
        }
    }

    /**
     * A failed file doesn't stop the others; onFail at the end gets the last failure.
     */
    suspend fun copyFiles(inputPaths: List<String>, outputPaths: List<String>, listener: OnProgressListener) {
        // Sizes are read before copying; a missing input counts as 0 bytes here and then fails
        // inside copy.
        val totalBytes = inputPaths.sumOf { File(it).length() }
        withContext(Dispatchers.Main) { listener.onStart(inputPaths.size, totalBytes) }
        var failure: Throwable? = null
        // outputPaths is indexed by the input index, so it needs at least as many entries as
        // inputPaths.
        for (index in inputPaths.indices) {
            try {
                copy(inputPaths[index], outputPaths[index]) { progress, copied, total, speed, remaining ->
                    listener.onCopyProgressUpdate(index, progress, copied, total, speed, remaining)
                }
                withContext(Dispatchers.Main) { listener.onCopySuccess(index, inputPaths[index], outputPaths[index]) }
            } catch (e: Exception) {
                failure = e
                withContext(Dispatchers.Main) { listener.onCopyFail(index, e) }
            }
        }
        // Copied to a val so the null check smart-casts inside the lambda.
        val error = failure
        withContext(Dispatchers.Main) { if (error == null) listener.onSuccess() else listener.onFail(error) }
    }

    /**
     * Copies on IO and reports each 1 MB chunk on the main thread: progress as a fraction,
     * speed in bytes per second and time left in seconds.
     */
    private suspend fun copy(
        inputPath: String,
        outputPath: String,
        onProgress: (Float, Long, Long, Float, Float) -> Unit
    ) = withContext(Dispatchers.IO) {
        val input = File(inputPath)
        val output = File(outputPath)
        output.parentFile?.mkdirs()
        val total = input.length()
        val start = SystemClock.elapsedRealtime()
        var copied = 0L
        input.inputStream().use { ins ->
            output.outputStream().use { out ->
                val buffer = ByteArray(1024 * 1024)
                while (true) {
                    val read = ins.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    copied += read
                    // Bytes per second since start, elapsed time floored at 1 ms: 2097152 bytes
                    // after 500 ms gives 4194304 B/s, and of 8388608 bytes the remaining 6291456
                    // take 1.5 s, progress 0.25.
                    val speed = copied * 1000f / maxOf(SystemClock.elapsedRealtime() - start, 1)
                    val remaining = (total - copied) / speed
                    val progress = copied.toFloat() / total
                    // Switches to Main for every chunk and waits for it, so a 100 MB file posts
                    // about 100 updates.
                    withContext(Dispatchers.Main) { onProgress(progress, copied, total, speed, remaining) }
                }
            }
        }
    }
}
