/*
 * Holds the converter module's fixed UI data: home-screen buttons as label and icon pairs, file
 * menu labels, and voice-change presets that pair an audio-editor voice type with a label and an
 * icon. When the build channel is YYB, the entry at index 5 is dropped from both mutable lists.
 */
package com.lansadex.module_audio_converter

import com.lansadex.lib_base.constants.AppConfigInfo
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption

object AudioConverterConstants {
    val isYYB = AppConfigInfo.CHANNEL == "YYB"
    val buttonList = mutableListOf(
        "录音转文字" to R.mipmap.aa_icon_luyinzhuanwenzi,
        "文字转语音" to R.mipmap.aa_icon_wenzizhuanyuyin,
        "视频转文字" to R.mipmap.aa_icon_shipingzhuanwenzi,
        "视频转语音" to R.mipmap.aa_shipingzhuanyuyin,
        "音频剪辑" to R.mipmap.aa_icon_yinpingjianji,
        "变声器" to R.mipmap.aa_icon_bianshengqi,
        "音频转格式" to R.mipmap.aa_icon_yinpingzhuangeshi,
        "导入音频" to R.mipmap.aa_icon_daoruyinping,
    ).apply {
        // Removal is by position, so reordering the list changes which entry disappears; as listed
        // it drops the voice-changer button.
        if (isYYB) {
            removeAt(5)
        }
    }

    val menuList = mutableListOf(
        "录音转文字",
        "音频剪辑",
        "音频转格式",
        "文件标星",
        "重命名",
        "下载音频",
        "删除"
    ).apply {
        if (isYYB) {
            // As listed, index 5 is the download-audio item.
            removeAt(5)
        }
    }
    val changeSounds = mutableListOf(
        Triple(ChangeVoiceOption.VoiceType.CUTE, "萝莉音", R.mipmap.icon_littlegirl),
        Triple(ChangeVoiceOption.VoiceType.SEASONED, "大叔类型", R.mipmap.icon_uncle),
        Triple(ChangeVoiceOption.VoiceType.FEMALE, "女声", R.mipmap.icon_girl),
        Triple(ChangeVoiceOption.VoiceType.MALE, "男声", R.mipmap.icon_goy),
        Triple(ChangeVoiceOption.VoiceType.MONSTER, "怪物", R.mipmap.icon_monster)
    )
}
