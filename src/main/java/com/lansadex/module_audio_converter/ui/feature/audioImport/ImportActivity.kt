/*
 * Hosts a two-tab picker and returns the chosen AudioEntity to the caller as an activity result.
 * Tab 0 shows local files and the other tab shows records already imported. Confirming reads the
 * selection from the visible tab only, puts it under the "import" extra with RESULT_OK and
 * finishes. An information-flow ad is loaded on every resume and destroyed with the activity.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import android.app.Activity
import android.content.Intent
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityImportBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class ImportActivity :
    BaseActivity<BaseViewModel, ActivityImportBinding>(ActivityImportBinding::inflate) {
    /**
     * Held lazily so that the pager and getSelected use the same fragment instances.
     */
    private val importDatabaseFragment by lazy { ImportDatabaseFragment() }
    private val importLocalFragment by lazy { ImportLocalFragment() }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the ad reloads after returning from background.
        loadInformationFlowAd(this, binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }

    override fun initView() {
        // Two pages; position 0 maps to the local fragment and every other position maps to the
        // database fragment, matching the tab titles below.
        val adapter = AdapterUtils.createViewPagerAdapter(this, 2) {
            when (it) {
                0 -> importLocalFragment
                else -> importDatabaseFragment
            }
        }
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "本地"
                else -> "已导入"
            }
        }.attach()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnOk.setOnClickListener {
            import()
        }
    }


    /**
     * Returns without finishing when nothing is selected, so the screen stays open; the key must
     * match the "import" extra read by AudioImportHeaderFragment.
     */
    private fun import() {
        val selected = getSelected() ?: return
        val intent = Intent().apply {
            putExtra("import", selected)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    //    根据当前页获取选中的文件，如果没有则返回null
    private fun getSelected(): AudioEntity? {
        // A selection left on the hidden tab is ignored; for example, picking a record on tab 1
        // and then swiping to tab 0 reads only tab 0.
        return if (binding.viewPager.currentItem == 0) {
            importLocalFragment.getSelected()
        } else {
            importDatabaseFragment.getSelected()
        }
    }
}
