/*
 * Fills the screen on route /setting/route/ABOUT_US_PAGE with its title, the app's label from its
 * ApplicationInfo, and the versionName read from PackageManager with no extra flags.
 */
package com.lansadex.module_audio_converter.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.databinding.SettingAboutBinding

@Route(path = "/setting/route/ABOUT_US_PAGE")
class AboutUsActivity : BaseActivity<BaseViewModel, SettingAboutBinding>(SettingAboutBinding::inflate) {

    override fun initView() {
        binding.titleBar.setTitle("关于我们")
        binding.tvName.text = applicationInfo.loadLabel(packageManager)
        binding.tvVersion.text = "版本 ${packageManager.getPackageInfo(packageName, 0).versionName}"
    }
}
