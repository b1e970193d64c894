/*
 * Chooses between running the stored block right away and asking first. The all-files permission
 * goes to this package's system settings screen, and any other permission goes to the runtime
 * prompt. Both routes share request(), which registers a one-off launcher, launches it and checks
 * the grant again in its callback before running the block.
 */
package com.lansadex.lib_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runs the onGranted block once the permission is granted, at once when it already is; a refusal
 * runs nothing. MANAGE_EXTERNAL_STORAGE is granted in Android's all-files-access setting.
 * The request goes through the activity's result registry, so build can be called at any time.
 */
class PermissionBuilder(private val permission: String) {
    /**
     * Empty by default, so build without onGranted still asks but does nothing afterwards.
     */
    private var grantedBlock: () -> Unit = {}

    fun onGranted(block: () -> Unit) = apply { grantedBlock = block }

    fun build(fragment: Fragment) = build(fragment.requireActivity())

    fun build(activity: FragmentActivity) {
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
            // Before Android 11 there is no all-files access to ask for.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
                grantedBlock()
            } else {
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                )
                // The callback ignores the ActivityResult and checks isExternalStorageManager
                // again, because the grant itself is made on the settings screen.
                request(activity, ActivityResultContracts.StartActivityForResult(), intent) {
                    if (Environment.isExternalStorageManager()) grantedBlock()
                }
            }
        } else if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grantedBlock()
        } else {
            request(activity, ActivityResultContracts.RequestPermission(), permission) { granted ->
                if (granted) grantedBlock()
            }
        }
    }

    /**
     * Registers on the activity's registry under a fresh key, launches at once and unregisters on
     * the first result, so each call owns one short-lived registration.
     */
    private fun <I, O> request(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        callback: (O) -> Unit
    ) {
        // Declared first so that the callback can refer to the launcher it belongs to.
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register("permission#${nextKey++}", contract) {
            launcher?.unregister()
            callback(it)
        }
        launcher.launch(input)
    }

    companion object {
        /**
         * Shared by every builder in the process, giving the keys permission#0, permission#1 and
         * so on.
         */
        private var nextKey = 0
    }
}
