/*
 * Binds home-screen buttons, each a Pair of title text and drawable resource, into item views, and
 * sets no click handling of its own.
 */
package com.lansadex.module_audio_converter.adapter

import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_audio_converter.databinding.ItemHomeButtonBinding

class HomeAdapter : BindingRvAdapter<Pair<String,Int>, ItemHomeButtonBinding>() {

    override fun onBind(binding: ItemHomeButtonBinding, item: Pair<String, Int>, position: Int) {
        val (title, image) = item
        binding.itemImg.setImageResource(image)
        binding.itemTitle.text = title
    }

}
