/*
 * Lists stored audio records, newest first, in a single-selection list and exposes the chosen
 * record. Records are read on an IO coroutine and handed to the adapter on the main thread. data
 * holds the AudioEntity list in the same order as the adapter's AudioImportData items, so a
 * selected adapter position indexes directly into data.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import androidx.recyclerview.widget.LinearLayoutManager
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.adapter.AudioImportAdapter
import com.lansadex.module_audio_converter.data.AudioImportData
import com.lansadex.module_audio_converter.data.database.AudioDatabase
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentRvBinding

class ImportDatabaseFragment :
    BaseFragment<BaseViewModel, FragmentRvBinding>(FragmentRvBinding::inflate) {
    lateinit var audioImportAdapter: AudioImportAdapter
    private val db by lazy { AudioDatabase.getInstance() }
    /**
     * Kept parallel to the adapter items; positions from getSelectedPositions are used as indexes
     * into it.
     */
    private val data = mutableListOf<AudioEntity>()

    override fun initView() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        audioImportAdapter = AudioImportAdapter()
        // Single mode limits the list to one selected row, which getSelected relies on.
        audioImportAdapter.openSingleMode()
        binding.rv.itemAnimator = null
        binding.rv.adapter = audioImportAdapter

        launchIO {
            val audioDao = db.audioDao()
            // Descending timestamps put the newest first; for example, timestamps 5, 9 and 7
            // become 9, 7, 5.
            val list = audioDao.getAll().sortedByDescending { it.timestamp }
            data.addAll(list)
            val afterData = data.map {
                AudioImportData(it)
            }
            // The adapter is touched only on the main thread.
            launchMain { audioImportAdapter.setNewData(afterData) }
        }
    }

    fun getSelected(): AudioEntity? {
        val selectedPositions = audioImportAdapter.getSelectedPositions()
        // Only the first selected position is used. With no selection, including before loading
        // finishes, the result is null.
        return if (selectedPositions.isNotEmpty()) data[selectedPositions[0]] else null
    }
}
