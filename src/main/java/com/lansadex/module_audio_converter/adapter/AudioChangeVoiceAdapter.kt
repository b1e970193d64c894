/*
 * Shows voice-change options, each a Triple of the VoiceType, a label and a drawable resource, and
 * relies on BindingRvSelectAdapter to track the selected position.
 */
package com.lansadex.module_audio_converter.adapter

import android.view.View
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.module_audio_converter.databinding.ItemSoundTypeBinding
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption

class AudioChangeVoiceAdapter : BindingRvSelectAdapter<Triple<ChangeVoiceOption.VoiceType, String, Int>,ItemSoundTypeBinding>(){
    override fun onBind(binding: ItemSoundTypeBinding, item: Triple<ChangeVoiceOption.VoiceType, String, Int>, position: Int) {
        binding.itemText.text = item.second
        binding.itemImage.setImageResource(item.third)
        binding.itemImageSelect.setImageResource(item.third)
        // Both views get the same image, and selection only swaps which of them is visible.
        binding.itemImage.visibility = if (isSelected(position)) View.GONE else View.VISIBLE
        binding.itemImageSelect.visibility = if (isSelected(position)) View.VISIBLE else View.GONE
    }
}
