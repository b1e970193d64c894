/*
 * Languages offered by the translate screens; sourceZh is the label passed through intents,
 * spinners and TranslateService.
 */
package com.example.module_translate.utils

/**
 * Declaration order matters: TranslateCameraActivity takes the last five entries as targets.
 */
enum class TranslateLanguage(val sourceZh: String) {
    YUE("粤语"),
    ZH("中文"),
    ZH_TW("繁体中文"),
    EN("英语"),
    JA("日语"),
    KO("韩语"),
}
