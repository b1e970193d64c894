/*
 * Shows one switch for personalised ads and keeps its state in MMKV under KEY_PERSONAL_AD.
 */
package com.lansadex.module_audio_converter.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.MMKVUtils
import com.lansadex.module_audio_converter.databinding.SettingPersonalAdBinding

@Route(path = "/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY")
class PersonalAdManagerActivity :
    BaseActivity<BaseViewModel, SettingPersonalAdBinding>(SettingPersonalAdBinding::inflate) {

    override fun initView() {
        binding.titleBar.setTitle("个性化广告")
        // An unset key reads as true, so the switch starts on until the user turns it off.
        binding.switchAd.isChecked = MMKVUtils.get(KEY_PERSONAL_AD, true)
        binding.switchAd.setOnCheckedChangeListener { _, isChecked ->
            MMKVUtils.save(KEY_PERSONAL_AD, isChecked)
        }
    }

    companion object {
        /**
         * Public so that other code can read the same stored flag.
         */
        const val KEY_PERSONAL_AD = "personal_ad"
    }
}
