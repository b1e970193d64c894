/*
 * Lists the state of four permissions in tvPermissions and offers a button to this app's system
 * details page, where grants can be changed.
 */
package com.lansadex.module_audio_converter.ui.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.databinding.SettingPrivacyBinding

@Route(path = "/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY")
class PrivacySettingActivity : BaseActivity<BaseViewModel, SettingPrivacyBinding>(SettingPrivacyBinding::inflate) {

    override fun initView() {
        binding.titleBar.setTitle("隐私设置")
        // Uri.fromParts builds package:<packageName>, which the details-settings action uses to
        // open this app's page.
        binding.btnSettings.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }
    }

    /**
     * Each row reads as name:state, for example 录音:已授权. The all-files row checks the Android 11
     * level first, because isExternalStorageManager exists only from there, so below it the row
     * shows 未授权.
     */
    override fun onResume() {
        super.onResume()
        // Refreshed on every return, since the user may change a grant in the system settings.
        binding.tvPermissions.text = listOf(
            "录音" to granted(Manifest.permission.RECORD_AUDIO),
            "读取音频" to granted(Manifest.permission.READ_MEDIA_AUDIO),
            "所有文件访问" to (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()),
            "相机" to granted(Manifest.permission.CAMERA),
        ).joinToString("\n") { (name, ok) -> "$name:${if (ok) "已授权" else "未授权"}" }
    }

    /**
     * True only for PERMISSION_GRANTED; any other answer counts as not granted.
     */
    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
