/*
 * Lists the device's audio files once audio read permission is granted, then copies the rows the
 * user selects into the app's "import" folder under filesDir and records each copy through
 * AudioRepository. Scanned entries are kept in data, and the adapter rows are built from that list
 * in the same order, so an adapter position doubles as an index into data. During a copy, the
 * OnProgressListener callbacks update each row by its adapter position and switch the button
 * between its idle, busy, retry and done states. The canBack flag is false from the start of a
 * copy until it fails or succeeds.
 */
package com.lansadex.module_audio_converter.ui.feature.audioImport

import android.Manifest
import android.content.Context
import android.net.Uri
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.listener.OnProgressListener
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.adapter.AudioImportAdapter
import com.lansadex.module_audio_converter.data.AudioImportData
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityAudioImportBinding
import com.lansadex.module_audio_converter.util.AudioRepository
import com.lansadex.module_audio_converter.util.MediaScanUtils
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File

class AudioImportActivity : BaseActivity<BaseViewModel, ActivityAudioImportBinding>(ActivityAudioImportBinding::inflate) {
    /**
     * Scanned entries sorted by path, in the same order as the adapter rows, so data[position] is
     * the entity behind that row.
     */
    private val data = mutableListOf<AudioEntity>()
    private lateinit var audioImportAdapter: AudioImportAdapter
    /**
     * Read by back(): the screen can only close while this is true.
     */
    private var canBack: Boolean = true

    override fun onResume() {
        super.onResume()
        loadInformationFlowAd(binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    override fun initView() {
        initButton()
        audioImportAdapter = AudioImportAdapter()
        // With no item animator, the frequent per-row progress updates redraw without animation.
        binding.rv.itemAnimator = null
        binding.rv.adapter = audioImportAdapter

        // The scan only runs on the granted callback; without the permission the list stays empty.
        applyPermission(Manifest.permission.READ_MEDIA_AUDIO) {
            scanAudioMedia()
        }

        // Back presses go through back(), so they are refused while a copy runs.
        replaceBackPressCallback("确保任务完成") {
            back()
        }
    }

    private fun back() {
        if (canBack) {
            finish()
        } else {
            // Shown instead of closing while a copy is in progress.
            showToast("请等待导入完成")
        }
    }

    private fun scanAudioMedia() {
        launchIO {
            // Scanned originals get timestamp 0; only copies made by import() get a real time.
            val result = MediaScanUtils.scanAudio(this@AudioImportActivity).map { item ->
                AudioEntity(
                    id = item.id, title = item.title, timestamp = 0, size = item.size, fileName = item.fileName, path = item.path, uri = item.uri, duration = item.duration, type = item.type
                )
            }
            // An empty scan leaves the adapter untouched.
            if (result.isNotEmpty()) {
                // Sorted by path, then by type for equal paths, e.g. "/a/x.mp3" comes before
                // "/b/y.mp3".
                data.addAll(result.sortedWith(compareBy({ it.path }, { it.type })))
                val newList = data.map { item ->
                    AudioImportData(data = item)
                }
                withMain { audioImportAdapter.setNewData(newList) }
            }
        }
    }

    private fun initButton() {
        binding.btnOk.setOnClickListener {
            import()
        }
    }

    private fun applyPermission(permission: String, event: () -> Unit) {
        PermissionBuilder(permission).onGranted(event).build(this)
    }

    private fun import() {
        launchIO {
            // Adapter positions, used directly as indices into data because both lists share one
            // order.
            val selectedPositions = audioImportAdapter.getSelectedPositions()
            val selectedData = selectedPositions.map { data[it] }
            val fromPaths = selectedData.map { it.path }
            // Each target path is derived from the source file name inside filesDir/import.
            val toPaths = selectedData.map { FileUtils.generateNotSamePath(File(filesDir, "import").path, it.fileName) }

            FileUtils.copyFiles(fromPaths, toPaths, object : OnProgressListener {
                // Disables the button and blocks back until onFail or onSuccess runs.
                override fun onStart(totalFiles: Int, totalBytes: Long) {
                    super.onStart(totalFiles, totalBytes)
                    binding.btnOk.text = "上传中"
                    binding.btnOk.isEnabled = false
                    canBack = false
                }

                override fun onCopyProgressUpdate(index: Int, progress: Float, copiedBytes: Long, totalBytes: Long, speed: Float, remainingTime: Float) {
                    super.onCopyProgressUpdate(index, progress, copiedBytes, totalBytes, speed, remainingTime)
                    // Callback index follows the order of fromPaths, which is the order of
                    // selectedPositions, so it maps back to the adapter row.
                    audioImportAdapter.updateProgress(selectedPositions[index], progress)
                }

                override fun onCopySuccess(index: Int, inputPath: String, outputPath: String) {
                    super.onCopySuccess(index, inputPath, outputPath)
                    // The copied file is stored as a new entry with its own id
                    val item = AudioEntity(
                        id = "${selectedData[index].id}$inputPath$outputPath".hashCode().toLong(), title = selectedData[index].title, timestamp = System.currentTimeMillis(), size = selectedData[index].size, fileName = outputPath.substringAfterLast("/"), path = outputPath, uri = Uri.parse(outputPath).toString(), duration = selectedData[index].duration, type = selectedData[index].type
                    )
                    audioImportAdapter.updateSuccess(selectedPositions[index])
                    // The database insert runs in a separate IO coroutine, so the copy callbacks
                    // do not wait for it.
                    launchIO {
                        AudioRepository.add(item)
                    }
                }

                override fun onCopyFail(index: Int, throwable: Throwable) {
                    super.onCopyFail(index, throwable)
                    audioImportAdapter.updateFail(selectedPositions[index])
                }

                // The click listener is still import(), so pressing "retry" copies every currently
                // selected row again.
                override fun onFail(throwable: Throwable) {
                    super.onFail(throwable)
                    binding.btnOk.text = "重试"
                    binding.btnOk.isEnabled = true
                    canBack = true
                }

                override fun onSuccess() {
                    super.onSuccess()
                    binding.btnOk.text = "完成"
                    binding.btnOk.isEnabled = true
                    canBack = true
                    // After success the button only closes the screen instead of starting another
                    // import.
                    binding.btnOk.setOnClickListener {
                        finish()
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Opens this screen from any Context via goActivity.
         */
        fun start(context: Context) {
            context.goActivity(AudioImportActivity::class.java)
        }
    }
}
