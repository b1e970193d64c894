/*
 * Applies a fragment's bar colours and status bar icon style to its hosting activity's window.
 */
package com.lansadex.lib_base.utils

import android.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

object StatusBarUtils {

    /**
     * lightBar: dark status bar icons for a light background.
     */
    data class BarState(
        val statusBarColor: Int = Color.TRANSPARENT,
        val navigationBarColor: Int = Color.WHITE,
        val lightBar: Boolean = true
    )

    fun initBar(fragment: Fragment, state: BarState) {
        /**
         * requireActivity throws if the fragment is not attached; the settings stay on the
         * activity window after the fragment leaves.
         */
        val window = fragment.requireActivity().window
        window.statusBarColor = state.statusBarColor
        window.navigationBarColor = state.navigationBarColor
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = state.lightBar
    }
}
