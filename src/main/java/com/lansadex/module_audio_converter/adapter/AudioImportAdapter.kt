/*
 * Lists audio files for import, tracks the rows the user ticks, and shows per-row upload progress,
 * failure or completion. Callers read getSelectedPositions, then report each row's outcome by
 * index through updateProgress, updateFail and updateSuccess. Each of these replaces the row with
 * a modified copy and rebinds it. On bind, a successful row is removed from the selection and its
 * checkbox is locked ticked.
 */
package com.lansadex.module_audio_converter.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.recycler.sizeInUnit
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.data.AudioImportData
import com.lansadex.module_audio_converter.databinding.ItemAudioImportBinding

class AudioImportAdapter : BindingRvAdapter<AudioImportData, ItemAudioImportBinding>() {

    /**
     * Holds adapter positions in the order they were ticked; the last entry is the row repainted
     * when another row is tapped.
     */
    private val selectedPositions = mutableListOf<Int>()
    /**
     * When true, each tap clears the other positions first, so at most one position stays
     * selected.
     */
    private var isSingle: Boolean = false

    fun openSingleMode() {
        isSingle = true
    }

    override fun onBind(binding: ItemAudioImportBinding, item: AudioImportData, position: Int) {
        binding.itemTitle.text = item.data.title
        binding.itemType.text = "格式：${item.data.type.substringAfter("audio/")}"
        // Paths outside /storage/emulated/0 keep their space in the layout but hide the path text.
        binding.itemPath.visibility =
            if (!item.data.path.startsWith("/storage/emulated/0")) View.INVISIBLE else View.VISIBLE
        binding.itemPath.text =
            "路径：${item.data.path.substringAfter("/storage/emulated/0").substringBeforeLast("/")}"
        binding.itemSize.text = item.data.size.sizeInUnit(withUnit = true)
        binding.itemTime.text = DateTimeUtils.toTime(item.data.duration)

        binding.itemSelect.isSelected = selectedPositions.contains(position)

        binding.itemSelect.setOnClickListener {
            // The view is toggled at once, and onClick then updates the list and rebinds the row
            // from it.
            it.isSelected = !it.isSelected
            onClick(position)
        }

        // This resets the state because views are recycled; otherwise a view reused from a
        // successful row would stay disabled.
        binding.itemSelect.isEnabled = true
        if (item.isSuccess) {
            // A successful row therefore never appears in getSelectedPositions, even though it
            // displays ticked.
            selectedPositions.remove(position)
            binding.itemSelect.isSelected = true
            binding.itemSelect.isEnabled = false
        }

        binding.itemProgress.visibility = if (item.showProgress) View.VISIBLE else View.GONE
        binding.itemProgressState.visibility = if (item.showProgress) View.VISIBLE else View.GONE

        if (item.showProgress) {
            // Progress is scaled by 100, so 0.42 gives 42.
            binding.itemProgress.progress = (item.progress * 100).toInt()
            binding.itemProgressState.text =
                if (item.isFailed) "上传失败" else if (item.isSuccess) "传输完成" else "上传中"
            if (item.isFailed) {
                binding.itemProgress.progressDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.bg_progress_bar_error
                )
            } else {
                binding.itemProgress.progressDrawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.bg_progress_bar)
            }
        }
    }

    fun getSelectedPositions(): List<Int> = selectedPositions.toList()

    fun updateProgress(index: Int, progress: Float) {
        // The first progress update also turns on the progress views.
        val item = data[index].copy(progress = progress, showProgress = true)
        data[index] = item
        notifyItemChanged(index)
    }

    fun updateFail(index: Int) {
        val item = data[index].copy(showProgress = true, isFailed = true)
        data[index] = item
        notifyItemChanged(index)
    }

    fun updateSuccess(index: Int) {
        // showProgress keeps its previous value, so "传输完成" shows only if progress was already
        // visible.
        val item = data[index].copy(isSuccess = true)
        data[index] = item
        notifyItemChanged(index)
    }

    private fun onClick(position: Int) {
        // Falls back to 0 when nothing is selected. In single mode, tapping the ticked row leaves
        // it ticked, because the list is cleared before the contains check and the position is
        // added back.
        val lastPosition = if (selectedPositions.isNotEmpty()) selectedPositions.last() else 0
        if (isSingle) {
            selectedPositions.clear()
        }

        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }

        // When the selection ends up empty, only the tapped row is rebound.
        if (selectedPositions.isNotEmpty()) notifyItemChanged(lastPosition)
        notifyItemChanged(position)
    }

}
