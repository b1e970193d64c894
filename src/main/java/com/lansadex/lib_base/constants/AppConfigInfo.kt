/*
 * Reads build configuration from the manifest once, on first use of CHANNEL, through
 * BaseApplication.application, which must already be set.
 */
package com.lansadex.lib_base.constants

import android.content.pm.PackageManager
import com.lansadex.lib_base.app.BaseApplication

object AppConfigInfo {

    /** The manifest's application meta-data CHANNEL. */
    val CHANNEL: String? by lazy {
        val app = BaseApplication.application!!
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
    }
}
