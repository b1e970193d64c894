/*
 * Thin wrappers over Logger, which BaseApplication gives an Android log adapter.
 */
package com.lansadex.lib_base.utils

import com.orhanobut.logger.Logger

object LoggerUtils {

    fun d(message: Any) = Logger.d(message)

    fun e(throwable: Throwable, message: String) = Logger.e(throwable, message)
}
