/*
 * Wraps a fixed page count and a per-index factory into a ViewPager2 adapter tied to the activity;
 * count is set once, and create(position) builds each page's fragment when it is needed.
 */
package com.lansadex.lib_base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

object AdapterUtils {

    fun createViewPagerAdapter(activity: FragmentActivity, count: Int, create: (Int) -> Fragment) =
        object : FragmentStateAdapter(activity) {
            override fun getItemCount() = count

            override fun createFragment(position: Int) = create(position)
        }
}
