package com.example.module.database.dao

/**
 * One line of the shipped data; textEn is "" when the line has no English text.
 */
data class PengYouQuan(val type: String, val textZh: String, val textEn: String)
