/*
 * Drives the audio home screen: a grid of feature buttons, the list of stored audio entries and a
 * separate search-results list, all fed by AudioEditorViewModel. initView builds the three
 * adapters and calls bindEvent. onResume starts two IO collectors that push filteredData and
 * searchResult into the adapters on the main thread, and onPause cancels both through the shared
 * jobs map. Typing in the search box swaps which list is visible and passes the query to the
 * model, while the filter chips toggle star and size-ordering state there. Each entry's menu opens
 * feature screens, renames, deletes, stars or copies the file into the download folder with a
 * progress dialog.
 */
package com.lansadex.module_audio_converter.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.listener.OnProgressListener
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.StatusBarUtils
import com.lansadex.lib_base.widget.ShapeDrawable
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_dialog.dialog.builder.menu.MenuItem
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.AudioConverterConstants
import com.lansadex.module_audio_converter.AudioConverterDialog
import com.lansadex.module_audio_converter.R
import com.lansadex.module_audio_converter.adapter.AudioAdapter
import com.lansadex.module_audio_converter.adapter.HomeAdapter
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.FragmentAudioConverterBinding
import com.lansadex.module_audio_converter.ui.feature.audioImport.AudioImportActivity
import com.lansadex.module_audio_converter.ui.feature.changeVoice.AudioChangeVoiceActivity
import com.lansadex.module_audio_converter.ui.feature.converter.AudioConverterActivity
import com.lansadex.module_audio_converter.ui.feature.crop.AudioCroppingActivity
import com.lansadex.module_audio_converter.ui.feature.separation.AudioSeparationActivity
import com.lansadex.module_audio_converter.ui.feature.stt.AudioSTTActivity
import com.lansadex.module_audio_converter.ui.feature.stt.AudioVTTActivity
import com.lansadex.module_audio_converter.ui.feature.tts.AudioTTSActivity
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class AudioEditorHomeFragment :
    BaseFragment<AudioEditorViewModel, FragmentAudioConverterBinding>(
        FragmentAudioConverterBinding::inflate,
        AudioEditorViewModel::class.java
    ) {
    /**
     * Holds the running collectors under two fixed keys. onResume overwrites both entries and
     * onPause cancels them, so at most one collector per key is kept between a resume and the
     * following pause.
     */
    private val jobs = mutableMapOf<String, Job>()
    /**
     * Assigned in initView. The collectors started in onResume write into both adapters, so
     * initView must have run before the first resume.
     */
    lateinit var audioAdapter: AudioAdapter
    lateinit var searchAdapter: AudioAdapter
    override fun initView() {
        // Each button item is a Pair whose first value is the label that routeFeature matches on.
        val buttonAdapter = HomeAdapter().apply {
            setNewData(AudioConverterConstants.buttonList)
            setOnClickListener(::routeFeature)
        }
        // Uses the same star and menu callbacks as the main list, so an entry behaves the same in
        // either list; only the empty layout differs.
        searchAdapter = AudioAdapter().apply {
            setEmptyView(R.layout.item_audio_search_empty)
            setAudioClickListener(object : AudioAdapter.AudioClickListener {
                override fun onStarClick(item: AudioEntity) {
                    model.starAudio(item)
                }

                override fun onMenuClick(item: AudioEntity) {
                    showItemMenu(item)
                }
            })
        }
        audioAdapter = AudioAdapter().apply {
            setEmptyView(R.layout.item_audio_empty)
            setAudioClickListener(object : AudioAdapter.AudioClickListener {

                override fun onStarClick(item: AudioEntity) {
                    model.starAudio(item)
                }

                override fun onMenuClick(item: AudioEntity) {
                    showItemMenu(item)
                }
            })
        }
        binding.rv.adapter = audioAdapter
        binding.rvButton.adapter = buttonAdapter
        binding.rvSearch.adapter = searchAdapter
        bindEvent()
    }

    override fun onResume() {
        super.onResume()
        // collectLatest drops an unfinished adapter update when a newer list arrives. withMain
        // moves setNewData onto the main thread because the collector runs on IO.
        jobs["音频"] = launchIO {
            model.filteredData.collectLatest { audios ->
                withMain { audioAdapter.setNewData(audios) }
            }
        }
        jobs["搜索结果"] = launchIO {
            model.searchResult.collectLatest { audios ->
                withMain { searchAdapter.setNewData(audios) }
            }
        }
        // Re-applied on every resume so the dark-content status bar setting is restored after
        // returning from another screen.
        StatusBarUtils.initBar(
            this,
            StatusBarUtils.BarState(lightBar = false)
        )
        // The ad loads on every resume but is destroyed only in onDestroy.
        loadInformationFlowAd(binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    override fun onPause() {
        super.onPause()
        // Stops both collectors while the fragment is not visible; onResume starts fresh ones.
        jobs["音频"]?.cancel()
        jobs["搜索结果"]?.cancel()
    }

    private fun routeFeature(item: Pair<String, Int>) {
        // A label with no branch here does nothing, because the when has no else. For example,
        // "变声器" opens AudioChangeVoiceActivity without an audio entry.
        when (item.first) {
            "录音转文字" -> {
                AudioSTTActivity.start(requireContext())
            }

            "音频转格式" -> {
                AudioConverterActivity.start(requireContext())
            }

            "文字转语音" -> {
                AudioTTSActivity.start(requireContext())
            }

            "视频转文字" -> {
                AudioVTTActivity.start(requireContext())
            }

            "视频转语音" -> {
                AudioSeparationActivity.start(requireContext())
            }

            "变声器" -> {
                AudioChangeVoiceActivity.start(requireContext())
            }

            "导入音频" -> {
                AudioImportActivity.start(requireContext())
            }

            "音频剪辑" -> {
                AudioCroppingActivity.start(requireContext())
            }
        }
    }

    private fun showItemMenu(item: AudioEntity) {
        DialogBuilder(requireContext()).setBackground(
            ShapeDrawable(Color.WHITE).setCornerRadius(5F)
        ).setMarginHorizontal(20).createMenuDialogBuilder()
            .hideTitle()
            .setItems(AudioConverterConstants.menuList.map {
                // Every label gets the same text colour except the one equal to the last list
                // entry. Because the check compares by value, a duplicate of that label earlier in
                // the list would get that colour too.
                MenuItem(
                    it,
                    Color.parseColor(if (it != AudioConverterConstants.menuList.last()) "#706E85" else "#D0021B"),
                    14F
                )
            })
            .setItemSelectedListener { menuItem: MenuItem ->
                when (menuItem.text) {
                    "音频转格式" -> {
                        // Unlike routeFeature, the three feature entries in this menu pass the
                        // selected AudioEntity to the screen they start.
                        AudioConverterActivity.start(requireContext(), item)
                    }

                    "音频剪辑" -> {
                        AudioCroppingActivity.start(requireContext(), item)
                    }

                    "录音转文字" -> {
                        AudioSTTActivity.start(requireContext(), item)
                    }

                    "重命名" -> {
                        // The dialog returns the entered name, and the model applies it to this
                        // entry.
                        AudioConverterDialog.showRenameDialog(requireContext()) {
                            model.renameAudio(item, it)
                        }
                    }

                    "删除" -> {
                        // Deletion happens only from the confirm button. Dismissing the tip dialog
                        // leaves the entry untouched.
                        DialogBuilder(requireContext())
                            .createTipDialogBuilder()
                            .setTitleText("提示")
                            .setMessageText("确认删除音频文件?")
                            .setOkButtonClickListener {
                                model.deleteAudio(item)
                            }.setOkButtonText("删除")
                            .setOkButtonBackground(
                                ShapeDrawable(Color.parseColor("#DD6969")).setCornerRadius(10F)
                            ).show()
                    }

                    "文件标星" -> {
                        model.starAudio(item)
                    }

                    "下载音频" -> {
                        // The copy is launched only inside onGranted. If the permission is not
                        // granted, no file work starts.
                        PermissionBuilder("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .onGranted {
                                launchIO {
                                    // The target is the download folder joined with the entry's
                                    // fileName, so for "a.mp3" the copy lands at that folder's
                                    // "a.mp3".
                                    val outputPath =
                                        File(FileUtils.getDownloadFile(), item.fileName).path
                                    val inputPath = item.path
                                    val listener = object : OnProgressListener {
                                        override fun onProgressUpdate(
                                            progress: Float,
                                            copiedBytes: Long,
                                            totalBytes: Long,
                                            speed: Float,
                                            remainingTime: Float
                                        ) {
                                            super.onProgressUpdate(progress, copiedBytes, totalBytes, speed, remainingTime)
                                            // Progress is a fraction that is turned into a whole
                                            // percent by truncation. For example, 0.374 becomes
                                            // 37, shown as "下载中 37%".
                                            val text = "下载中 ${(progress * 100).toInt()}%"
                                            showLoading(text, progress)
                                        }

                                        // On failure the loading indicator is cleared before the
                                        // single-button error dialog is shown.
                                        override fun onFail(throwable: Throwable) {
                                            super.onFail(throwable)
                                            stopLoading()
                                            DialogBuilder(requireContext())
                                                .createTipDialogBuilder()
                                                .isSingleButton(true)
                                                .setTitleText("提示")
                                                .setMessageText("下载失败")
                                                .show()
                                        }

                                        override fun onSuccess() {
                                            super.onSuccess()
                                            stopLoading()
                                            // Tells the media system about the new file at
                                            // outputPath before the success dialog appears.
                                            MediaUtils.notifyMedia(requireContext(), outputPath)
                                            DialogBuilder(requireContext())
                                                .createTipDialogBuilder()
                                                .isSingleButton(true)
                                                .setTitleText("提示")
                                                .setMessageText(
                                                    """
                                                下载成功
                                                    
                                                可前往文件管理查看文件
                                                路径: ${
                                                        outputPath.removePrefix(
                                                            "/storage/emulated/0/"
                                                        )
                                                    }
                                            """.trimIndent()
                                                ).show()
                                        }
                                    }
                                    // Runs inside launchIO, so the copy itself stays off the main
                                    // thread. Progress, failure and success come back through the
                                    // listener above.
                                    FileUtils.copyFile(inputPath, outputPath, listener)
                                }
                            }.build(this)
                    }
                }
            }.show()
    }

    private fun bindEvent() {
        binding.search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or blank query restores the main list and the filter bar without calling
                // the model, so the model keeps the last non-blank search string.
                if (s.isNullOrBlank()) {
                    binding.filter.show()
                    binding.rv.show()
                    binding.rvSearch.hide()
                    binding.tvTitle.text = "音频文件"
                } else {
                    binding.filter.hide()
                    binding.rv.hide()
                    binding.rvSearch.show()
                    binding.tvTitle.text = "搜索结果"
                    // Each non-blank change sends the full text to the model. The matching list
                    // returns through the searchResult collector started in onResume.
                    model.setSearchString(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.filter.setOnClickListener {
            // The arrow's selected state and the filter panel's visibility flip together, so the
            // arrow shows whether the panel is open.
            binding.ivFilter.isSelected = !binding.ivFilter.isSelected
            binding.layoutFilter.visibility = if (binding.ivFilter.isSelected) {
                View.VISIBLE
            } else View.GONE
        }
        binding.filterStar.setOnClickListener(::onFilterSelect)
        binding.filterSize.setOnClickListener(::onFilterSelect)
        binding.filterSizeDesc.setOnClickListener(::onFilterSelect)
    }

    private fun onFilterSelect(v: View) {
        // The view's selection is flipped before the branch, so each branch below reads the state
        // the user just chose.
        v.isSelected = !v.isSelected
        when (v) {
            binding.filterStar -> {
                // The model toggle is called once per click, in step with the flip of the view's
                // own selection.
                model.changeFilterStarState()
            }

            // Ascending and descending size sorting exclude each other: choosing one clears the
            // other's view selection and its model flag. For example, tapping size while
            // descending is on leaves size true and descending false in the model.
            binding.filterSize -> {
                binding.filterSizeDesc.isSelected = false
                if (binding.filterSize.isSelected) {
                    model.changeFilterSizeState(true)
                    model.changeFilterSizeDescState(false)
                } else {
                    model.changeFilterSizeState(false)
                }
            }

            binding.filterSizeDesc -> {
                binding.filterSize.isSelected = false
                if (binding.filterSizeDesc.isSelected) {
                    // This mirrors the ascending branch. Turning descending off only clears its
                    // own flag and leaves the ascending flag as it was.
                    model.changeFilterSizeState(false)
                    model.changeFilterSizeDescState(true)
                } else {
                    model.changeFilterSizeDescState(false)
                }
            }
        }
    }

}
