/*
 * Reads the bundled JSON list from assets on every call inside launchIO, parses it with Gson,
 * keeps the entries whose type equals the argument, and delivers them to the callback on the main
 * thread.
 */
package com.example.module.database.dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.lib_base.app.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PengYouQuanViewModel : BaseViewModel() {

    /**
     * The lines of the given type from assets/translate/pengyouquan.json; the callback runs on the
     * main thread.
     */
    fun getData(type: String, callback: (List<PengYouQuan>) -> Unit) {
        launchIO {
            val json = BaseApplication.application!!.assets.open("translate/pengyouquan.json")
                .bufferedReader().use { it.readText() }
            // The TypeToken keeps the element type, so Gson builds PengYouQuan objects rather than
            // maps.
            val all: List<PengYouQuan> = Gson().fromJson(json, object : TypeToken<List<PengYouQuan>>() {}.type)
            // The match is exact and case-sensitive; an unknown type gives an empty list, which is
            // still delivered.
            val list = all.filter { it.type == type }
            withContext(Dispatchers.Main) {
                callback(list)
            }
        }
    }
}
