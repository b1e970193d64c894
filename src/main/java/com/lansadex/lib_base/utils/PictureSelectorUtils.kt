/*
 * Media kinds PicSelector can list: pictures or videos.
 */
package com.lansadex.lib_base.utils

object PictureSelectorUtils {

    enum class SelectType {
        Image,
        Video
    }
}
