/*
 * Lists the device's audio files so one can be picked for import. On initView a background
 * coroutine scans media and turns each result into an AudioEntity with 0 as its third argument. It
 * sorts them, keeps them in data and passes wrapped copies to the adapter on the main thread.
 * getSelected maps the adapter's first selected position back into data, so both lists must stay
 * in the same order.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import androidx.recyclerview.widget.LinearLayoutManager

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.adapter.AudioImportAdapter
import com.lansadex.module_audio_converter.data.AudioImportData
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentRvBinding
import com.lansadex.module_audio_converter.util.MediaScanUtils

class ImportLocalFragment : BaseFragment<BaseViewModel, FragmentRvBinding>(FragmentRvBinding::inflate) {

    private val data = mutableListOf<AudioEntity>()
    lateinit var audioImportAdapter: AudioImportAdapter

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        audioImportAdapter = AudioImportAdapter()
        // Single selection, so getSelected only needs the first selected position.
        audioImportAdapter.openSingleMode()
        binding.rv.itemAnimator = null
        binding.rv.adapter = audioImportAdapter
        launchIO {
            val list = MediaScanUtils.scanAudio(requireContext()).map {
                AudioEntity(
                    it.id,
                    it.title,
                    0,
                    it.size,
                    it.fileName,
                    it.path,
                    it.uri,
                    it.duration,
                    it.type
                )
            }
            // An empty scan leaves both data and the adapter untouched.
            if (list.isEmpty()) return@launchIO
            // Sorted by path, then by type when paths are equal; newDataList is built from data in
            // this same order.
            data.addAll(list.sortedWith(compareBy({ it.path }, { it.type })))
            val newDataList = mutableListOf<AudioImportData>()
            data.forEach {
                newDataList.add(AudioImportData(it))
            }
            withMain {
                audioImportAdapter.setNewData(newDataList)
            }
        }
    }

    fun getSelected(): AudioEntity? {
        val positions = audioImportAdapter.getSelectedPositions()
        if (positions.isNotEmpty()) {
            return data[positions[0]]
        }
        return null
    }

}
