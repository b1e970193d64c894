/*
 * Trims an audio file by building an FFmpeg argument list and running it asynchronously with
 * FFmpegKit. The completion callback reports the session result to the caller.
 */
package com.lansadex.module_audio_converter.util

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.lansadex.lib_base.utils.TimeUtils

object AudioClipUtils {
    fun clipAsync(
        inPath: String,
        outPath: String,
        start: Long,
        end: Long,
        callback: FFmpegSessionCompleteCallback
    ) {
        FFmpegKit.executeWithArgumentsAsync(getClipCommand(inPath, outPath, start, end), callback)
    }

    /**
     * The times are given in milliseconds. With trimIn 2000 and trimOut 5000, the clip starts at
     * the 2000 ms mark and lasts 3000 ms, because -t takes a duration and not an end time.
     */
    private fun getClipCommand(
        audioPath: String,
        outPath: String,
        trimIn: Long,
        trimOut: Long
    ): Array<String> {
        val command = mutableListOf<String>()
        command.add("-i")
        command.add(audioPath)
        // "-ss" is placed after the input, so FFmpeg seeks on the output side instead of jumping
        // ahead in the input.
        command.add("-ss")
        command.add(TimeUtils.msecToTime(trimIn))
        command.add("-t")
        command.add(TimeUtils.msecToTime(trimOut - trimIn))
        // "-y" overwrites outPath without a prompt if the file already exists.
        command.add("-y")
        command.add(outPath)
        return command.toTypedArray()
    }
}
