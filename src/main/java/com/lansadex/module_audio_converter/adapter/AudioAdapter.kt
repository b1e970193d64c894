/*
 * Binds AudioEntity rows into list items and passes menu and play-button taps to one optional
 * AudioClickListener, which is set through setAudioClickListener.
 */
package com.lansadex.module_audio_converter.adapter

import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.recycler.sizeInUnit
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ItemAudioBinding

class AudioAdapter : BindingRvAdapter<AudioEntity, ItemAudioBinding>() {

    private var listener: AudioClickListener? = null

    override fun onBind(binding: ItemAudioBinding, item: AudioEntity, position: Int) {
        // The play button's selected state mirrors the star flag, and tapping it reports
        // onStarClick.
        binding.itemPlay.isSelected = item.star
        binding.itemTitle.text = item.title
        // Shows the MIME subtype, so audio/mpeg gives mpeg; a type without the prefix is shown
        // whole.
        binding.itemType.text = "格式：${item.type.substringAfter("audio/")}"
        binding.itemPath.text = "文件名：${item.fileName}"
        binding.itemSize.text = item.size.sizeInUnit(withUnit = true)
        binding.itemTime.text = DateTimeUtils.toTime(item.duration)

        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // with none set, taps do nothing.
        binding.itemMenu.setOnClickListener { listener?.onMenuClick(item) }
        binding.itemPlay.setOnClickListener { listener?.onStarClick(item) }
    }

    fun setAudioClickListener(listener: AudioClickListener) {
        this.listener = listener
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only what it needs.
     */
    interface AudioClickListener {
        fun onMenuClick(item: AudioEntity) {}
        fun onStarClick(item: AudioEntity) {}
    }
}
