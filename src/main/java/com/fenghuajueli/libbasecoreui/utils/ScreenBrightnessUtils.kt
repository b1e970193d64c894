/*
 * Reads the system brightness setting and returns 255 when the setting is absent.
 */
package com.fenghuajueli.libbasecoreui.utils

import android.app.Activity
import android.provider.Settings

object ScreenBrightnessUtils {
    /**
     * The system brightness, 0 to 255.
     */
    fun getScreenBrightness(activity: Activity): Int {
        return Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
    }
}
