/*
 * Builds the settings screen. Its rows open other pages by route path, and one row clears the app
 * cache. initView sets the title bar and registers click handling. Four rows share onClick, which
 * tells them apart by view identity, while the ad row has its own lambda. Clearing the cache first
 * asks for confirmation. It then clears, waits, and reports the outcome from a cache-size query.
 * onResume reapplies a light status bar each time the fragment returns to the foreground.
 */
package com.lansadex.module_audio_converter.ui.setting

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.CacheDataManager
import com.lansadex.lib_base.utils.StatusBarUtils
import com.lansadex.module_audio_converter.databinding.FragmentSettingBinding
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingFragment :
    BaseFragment<BaseViewModel, FragmentSettingBinding>(FragmentSettingBinding::inflate),
    View.OnClickListener {

    override fun initView() {
        setTopView(binding.tvTitle)
        initButton()
    }

    /**
     * Views that match none of the branches are ignored.
     */
    override fun onClick(v: View) {
        when {
            v === binding.stHuanCun -> clear()
            v === binding.stGuanYu -> {
                // 关于我们
                ARouter.getInstance().build("/setting/route/ABOUT_US_PAGE").navigation()
            }

            v === binding.stYiJian -> {
                // 意见反馈
                ARouter.getInstance().build("/setting/route/FEEDBACK_PAGE")
                    .withInt("position", 0).navigation()
            }

            v === binding.stYinSi -> {
                // 隐私设置
                ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation()
            }
        }
    }

    private fun initButton() {
        binding.stYiJian.setOnClickListener(this@SettingFragment)
        binding.stYinSi.setOnClickListener(this@SettingFragment)
        binding.stHuanCun.setOnClickListener(this@SettingFragment)
        binding.stGuanYu.setOnClickListener(this@SettingFragment)
        // The ad row is routed directly and never reaches onClick.
        binding.stAD.setOnClickListener {
            ARouter.getInstance().build("/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY").navigation()
        }
    }

    private fun clear() {
        MessageDialog.show("清理", "您确定要清除缓存吗?", "确定", "取消")
            .setMessageTextInfo(
                TextInfo().setGravity(
                    Gravity.CENTER_VERTICAL
                        or Gravity.CENTER_HORIZONTAL
                )
            )
            .setOkTextInfo(TextInfo().setFontColor(Color.RED))
            .setCancelTextInfo(TextInfo().setFontColor(Color.GRAY))
            .setOkButtonClickListener { baseDialog, v ->
                WaitDialog.show("清理中!")
                // Clearing runs at once on the click thread, before the coroutine starts.
                CacheDataManager.clearAllCache(requireContext())
                // lifecycleScope cancels this work if the fragment's lifecycle ends, so no result
                // tip is shown in that case.
                lifecycleScope.launch {
                    // The fixed 1500 ms pause keeps the wait dialog visible before the outcome is
                    // shown.
                    delay(1500)
                    // Success is decided only by whether the size query succeeds. The size value
                    // itself is not checked.
                    CacheDataManager.getTotalCacheSize(requireContext()).onSuccess {
                        TipDialog.show("清理成功!", WaitDialog.TYPE.SUCCESS)
                    }.onFailure {
                        TipDialog.show("清理失败!", WaitDialog.TYPE.WARNING)
                    }
                }

                // Returning false lets the confirmation dialog close after the OK click.
                false
            }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.initBar(
            this,
            StatusBarUtils.BarState(lightBar = true)
        )
    }
}
