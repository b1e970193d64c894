/*
 * Keeps boolean flags in a private preferences file; save writes asynchronously through apply.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import com.lansadex.lib_base.app.BaseApplication

/**
 * MMKV isn't served, so the values live in SharedPreferences.
 */
object MMKVUtils {
    /**
     * Looked up on every access and needs BaseApplication.application to be set.
     */
    private val preferences
        get() = BaseApplication.application!!.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun get(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun save(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
