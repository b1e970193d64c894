/*
 * Formats durations; e.g. 3723456 ms gives 01:02:03.456, and hours are not capped at 24.
 */
package com.lansadex.lib_base.utils

object TimeUtils {

    /**
     * Milliseconds as "HH:mm:ss.SSS", the form ffmpeg's -ss and -t take.
     */
    fun msecToTime(ms: Long): String =
        "%02d:%02d:%02d.%03d".format(ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000)
}
