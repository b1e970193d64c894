/*
 * Wraps HMS audio extraction and stem separation. extractAudio goes to the shared
 * HAEAudioExpansion instance. separation first asks for the available instruments and only logs
 * the answer, then sets the requested instruments on the reused HAEAudioSeparationFile and starts
 * the task. The task outcome becomes one Boolean for the caller: true on finish, false on failure
 * or cancel. cancel stops work on the same separation instance.
 */
package com.lansadex.module_audio_converter.util

import android.content.Context
import android.util.Log
import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack
import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion
import com.huawei.hms.audioeditor.sdk.HAEAudioSeparationFile
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack

object AudioSeparationUtils {
    private const val TAG = "AudioSeparationUtils"
    /**
     * Both SDK objects are created lazily and reused across calls, so separation and cancel act on
     * the same object.
     */
    private val haeAudioSeparationFile by lazy { HAEAudioSeparationFile() }
    private val haeAudioExpansion by lazy { HAEAudioExpansion.getInstance() }
    fun extractAudio(
        context: Context,
        inputPath: String,
        outputDir: String?,
        outputName: String,
        callback: AudioExtractCallBack
    ) {
        haeAudioExpansion.extractAudio(context, inputPath, outputDir, outputName, callback)
    }

    /**
     * If inst is not given, only "accomp" is requested. The callback is invoked from the SDK
     * callback methods, with no thread switch in this code.
     */
    fun separation(
        inputPath: String,
        outputDir: String?,
        outputName: String,
        inst: List<String> = listOf("accomp"),
        callback: (Boolean) -> Unit
    ) {
        // 查询支持的伴奏类型，结果在 SeparationCloudCallBack 中返回，仅用于打印日志
        haeAudioSeparationFile.getInstruments(object : SeparationCloudCallBack<List<SeparationBean>> {
            override fun onFinish(response: List<SeparationBean>?) {
                response?.let {
                    Log.d(TAG, "onFinish: 伴奏格式${it.joinToString { bean -> bean.instrument }}")
                }
            }

            override fun onError(errorCode: Int) {
                Log.e(TAG, "onError: $errorCode")
            }
        })
        // The instruments must be set before startSeparationTasks, because the task uses whatever
        // instruments the shared instance holds when it starts.
        haeAudioSeparationFile.setInstruments(inst)
        haeAudioSeparationFile.startSeparationTasks(
            inputPath,
            outputDir,
            outputName,
            object : AudioSeparationCallBack {
                // Each intermediate stem result is only logged. The caller hears nothing until the
                // task finishes, fails or is cancelled.
                override fun onResult(separationBean: SeparationBean) {
                    Log.d(TAG, "onResult: $separationBean")
                }

                override fun onFinish(separationBeans: List<SeparationBean>) {
                    Log.d(TAG, "onFinish: $separationBeans")
                    // true is the only success signal, and it comes once the full list of results
                    // arrives.
                    callback(true)
                }

                override fun onFail(errorCode: Int) {
                    Log.d(TAG, "onFail: $errorCode")
                    // Failure and cancellation both pass false, so the caller cannot tell them
                    // apart. The error code appears only in the log.
                    callback(false)
                }

                override fun onCancel() {
                    Log.d(TAG, "onCancel")
                    callback(false)
                }

            })
    }

    /**
     * This cancels whatever task is running on the shared separation instance.
     */
    fun cancel() {
        haeAudioSeparationFile.cancel()
    }
}
