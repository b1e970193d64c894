/*
 * Status bar spacing behind setTopView in BaseActivity and BaseFragment.
 */
package com.lansadex.lib_base.app

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the view's top by the status bar inset it receives; the inset is 0 unless the window
 * draws behind the status bar.
 */
internal fun keepClearOfStatusBar(view: View) {
    // Read once, before the listener is set, so repeated inset passes add the inset to the
    // original padding instead of stacking.
    val top = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
    ViewCompat.requestApplyInsets(view)
}
