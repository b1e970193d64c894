/*
 * Formats millisecond durations and timestamps for display, using the default locale and time
 * zone.
 */
package com.lansadex.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    /**
     * Milliseconds as "mm:ss"; minutes go past 59 rather than adding hours.
     */
    fun toTime(ms: Long): String {
        val seconds = ms / 1000
        // Example: 125000 ms gives 125 s, shown as 02:05.
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }

    fun toDateTime(ms: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    /**
     * Day of month in the device's time zone.
     */
    fun toDay(ms: Long): Int = Calendar.getInstance().apply { timeInMillis = ms }.get(Calendar.DAY_OF_MONTH)
}
