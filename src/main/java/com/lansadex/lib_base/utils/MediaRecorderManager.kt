/*
 * Wraps one lazily created MediaRecorder in a lifecycle for recording microphone audio to a file,
 * tracking whether it is configured and whether it is recording. Calls must come in order: setup
 * configures AAC audio in an ADTS stream at a path and prepares it, giving READY; start begins
 * capture and a timer that reports elapsed milliseconds; stop ends capture and returns to
 * NOT_READY, so a new setup is needed. Each state change is passed to the optional state callback.
 */
package com.lansadex.lib_base.utils

import android.media.MediaRecorder
import android.os.SystemClock
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaRecorderManager {
    private val mediaRecorder: MediaRecorder by lazy {
        MediaRecorder()
    }

    private var recordingJob: Job? = null
    private var startTime: Long = 0
    /**
     * True only between a successful setup and the next stop or reset; it gates start, stop and
     * reset.
     */
    private var isHasPath: Boolean = false

    private var isRecording: Boolean = false
    fun isRecording() = isRecording


    enum class RecordingState {
        NOT_READY,
        READY,
        RECORDING
    }

    var currentState = RecordingState.NOT_READY
        private set

    private var recordingTimeCallback: ((Long) -> Unit)? = null
    private var recordingStateCallback: ((RecordingState) -> Unit)? = null

    fun setRecordingTimeCallback(recordingTimeCallback: (Long) -> Unit) {
        this.recordingTimeCallback = recordingTimeCallback
    }

    fun setRecordingStateCallback(recordingStateCallback: (RecordingState) -> Unit) {
        this.recordingStateCallback = recordingStateCallback
    }

    /**
     * The setters run in the order MediaRecorder requires: source, then format, then output file,
     * then encoder. If prepare fails, isHasPath and currentState keep their old values.
     */
    fun setup(path: String) {
        //麦克风采集音频
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        //录音文件保存格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        //录音文件保存位置
        mediaRecorder.setOutputFile(path)
        //音频编码
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        if (!prepare()) return
        isHasPath = true
        updateState(RecordingState.READY)
    }

    /**
     * On failure the recorder is reset, so the next setup starts again from its first step.
     */
    private fun prepare(): Boolean {
        try {
            //准备录制
            mediaRecorder.prepare()
            return true
        } catch (e: Exception) {
            Logger.t(javaClass.name).e("MediaRecorder prepare failed: ${e.message}")
            mediaRecorder.reset()
            return false
        }
    }

    fun start() {
        doOnHasRes {
            if (!isRecording) {
                //开始录制
                mediaRecorder.start()
                isRecording = true
                // Uses elapsedRealtime so wall-clock changes do not affect the timer or
                // getRecordingDuration.
                startTime = SystemClock.elapsedRealtime()
                startRecordingTimer()
                updateState(RecordingState.RECORDING)
            }
        }
    }

    fun stop() {
        doOnHasRes {
            if (isRecording) {
                //停止录制
                mediaRecorder.stop()
                isRecording = false
                isHasPath = false
                stopRecordingTimer()
                // The recorder must be configured again after stop, so the state drops to
                // NOT_READY rather than READY.
                updateState(RecordingState.NOT_READY)
            }
        }
    }

    fun reset() {
        doOnHasRes {
            //重置录音资源
            mediaRecorder.reset()
            // The recorder is unconfigured again, so start is ignored until setup runs.
            isHasPath = false
        }
    }

    /**
     * Runs without the isHasPath check.
     */
    fun release() {
        //释放资源
        mediaRecorder.release()
        isRecording = false
        stopRecordingTimer()
    }

    fun isHasRes(): Boolean {
        return isHasPath
    }

    private fun doOnHasRes(event: () -> Unit) {
        // The action is skipped and only logged until setup has run; stop and reset clear
        // isHasPath again, since the recorder then needs a new setup.
        if (isHasPath) event() else Logger.t(javaClass.name).e("未准备资源")
    }

    private fun startRecordingTimer() {
        // The first callback fires at about 0 ms, then once per second (0, 1000, 2000…). The loop
        // also ends on its own once isRecording turns false.
        recordingJob = CoroutineScope(Dispatchers.Main).launch {
            while (isRecording) {
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                recordingTimeCallback?.invoke(elapsedTime)
                delay(1000)
            }
        }
    }

    private fun stopRecordingTimer() {
        recordingJob?.cancel()
    }

    private fun updateState(state: RecordingState) {
        currentState = state
        recordingStateCallback?.invoke(state)
    }

    /**
     * Whole seconds, truncated: 2,999 ms elapsed gives 2.
     */
    fun getRecordingDuration(): Long {
        return if (isRecording) {
            (SystemClock.elapsedRealtime() - startTime) / 1000
        } else {
            0
        }
    }

    /**
     * Passes the value straight to the recorder. MediaRecorder accepts these only before prepare.
     */
    fun setAudioEncoder(audioEncoder: Int) {
        mediaRecorder.setAudioEncoder(audioEncoder)
    }

    fun setOutputFormat(outputFormat: Int) {
        mediaRecorder.setOutputFormat(outputFormat)
    }

    fun setAudioSource(audioSource: Int) {
        mediaRecorder.setAudioSource(audioSource)
    }
}
