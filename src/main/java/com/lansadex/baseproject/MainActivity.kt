/*
 * Main screen with three pages in a ViewPager2 under a TabLayout. titles gives both the page count
 * and the tab labels, by the same index.
 */
package com.lansadex.baseproject

import com.example.module_translate.HomeTranslateFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.lansadex.baseproject.databinding.ActivityMainBinding
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.ui.AudioEditorHomeFragment
import com.lansadex.module_audio_converter.ui.setting.SettingFragment

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>(ActivityMainBinding::inflate) {
    private val titles = listOf("音频", "翻译", "设置")

    override fun initView() {
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = AdapterUtils.createViewPagerAdapter(this, titles.size) {
            // Positions 0 and 1 are fixed; any other position, here 2, gets SettingFragment.
            when (it) {
                0 -> AudioEditorHomeFragment()
                1 -> HomeTranslateFragment()
                else -> SettingFragment()
            }
        }
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
