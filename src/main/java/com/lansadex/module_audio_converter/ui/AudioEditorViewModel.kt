/*
 * Serves audio records to an editor screen as two flows: search results that restart whenever the
 * search text changes, and the full list recombined with the current FilterState whenever either
 * changes. Rename, delete and star actions run through launchIO and write to AudioRepository, so
 * the flows pick them up only from the repository's own emissions.
 */
package com.lansadex.module_audio_converter.ui

import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.util.AudioRepository
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class AudioEditorViewModel : BaseViewModel() {

    private val searchString = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResult: Flow<List<AudioEntity>> = searchString.flatMapLatest {
        AudioRepository.search(it)
    }

    fun setSearchString(string: String) {
        searchString.value = string
    }

    private val filterState = MutableStateFlow(FilterState())


    /**
     * Records come newest first by timestamp; a size sort replaces that order, and with both size
     * flags set the descending sort runs last and wins.
     */
    val filteredData: Flow<List<AudioEntity>>
        get() = combine(
            AudioRepository.getAllFlow(),
            filterState
        ) { data, filter ->
            var list = data
                .sortedByDescending { it.timestamp }

            if (filter.filterStar) {
                list = list.filter { it.star }
            }

            if (filter.filterSize) {
                list = list.sortedBy { it.size }
            }

            if (filter.filterSizeDesc)
                list = list.sortedByDescending { it.size }

            list
        }


    fun renameAudio(data: AudioEntity, newTitle: String) {
        launchIO {
            // For title "a" and type "audio/ogg" the stored file name becomes "a.ogg".
            AudioRepository.update(
                data
                    .copy(
                        title = newTitle,
                        // audio/mpeg 对应 .mp3，其它类型取 MIME 子类型作扩展名
                        fileName = newTitle +
                                (if (data.type == "audio/mpeg")
                                    ".mp3"
                                else data.type.replace(
                                    "audio/",
                                    "."
                                )),
                    )
            )
        }
    }

    fun deleteAudio(data: AudioEntity) {
        launchIO {
            // The record is removed even when File.delete returns false, for example when the file
            // is already gone.
            File(data.path)
                .delete()
            AudioRepository.delete(data)
        }
    }

    fun starAudio(data: AudioEntity) {
        launchIO {
            AudioRepository.update(
                data
                    .copy(star = !data.star)
            )
        }
    }


    fun changeFilterStarState() {
        // Toggles from the current value, whereas the size setters take an explicit state.
        filterState.value = filterState.value.copy(filterStar = !filterState.value.filterStar)
    }

    fun changeFilterSizeState(state: Boolean) {
        filterState.value = filterState.value.copy(filterSize = state)
    }

    fun changeFilterSizeDescState(state: Boolean) {
        filterState.value = filterState.value.copy(filterSizeDesc = state)
    }
}
