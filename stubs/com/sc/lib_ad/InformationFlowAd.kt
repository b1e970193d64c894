// Stand-in for the ad SDK com.sc.lib_ad (not served; ads come from a remote service): loads nothing, so the container stays empty.
package com.sc.lib_ad

import android.app.Activity
import android.view.ViewGroup

fun loadInformationFlowAd(container: ViewGroup) {
}

fun loadInformationFlowAd(activity: Activity, container: ViewGroup) {
}

fun destroyInformationFlowAd() {
}

fun destroyInformationFlowAd(activity: Activity) {
}
