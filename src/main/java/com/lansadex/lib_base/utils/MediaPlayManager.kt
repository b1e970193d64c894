/*
 * Wraps one MediaPlayer whose readiness is tracked by prepared: setup resets it and loads a file
 * asynchronously, the prepared callback records the duration, and only then do playOrPause, stop
 * and seekTo act. While playing, a coroutine on Main polls the position every 200 ms for the time
 * listener; pause, stop, completion, a new setup and release all cancel it. After release the
 * player cannot be used again.
 */
package com.lansadex.lib_base.utils

import android.media.MediaPlayer
import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One MediaPlayer for one file at a time. Durations and positions are in milliseconds; as the
 * seek bar's listener it seeks when the user drags.
 */
class MediaPlayManager : SeekBar.OnSeekBarChangeListener {
    private val mediaPlayer = MediaPlayer()
    /**
     * False from setup until the player reports prepared, and again after release; every call
     * needing a loaded file checks it.
     */
    private var prepared = false
    private var timeJob: Job? = null

    private var preparedListener: ((Long) -> Unit)? = null
    private var timeUpdateListener: ((Long) -> Unit)? = null
    private var completionListener: (() -> Unit)? = null

    var duration = 0L
        private set

    init {
        mediaPlayer.setOnPreparedListener {
            prepared = true
            duration = it.duration.toLong()
            preparedListener?.invoke(duration)
        }
        mediaPlayer.setOnCompletionListener {
            timeJob?.cancel()
            completionListener?.invoke()
        }
    }

    fun setOnPreparedListener(listener: (Long) -> Unit) {
        preparedListener = listener
    }

    fun setOnTimeUpdateListener(listener: (Long) -> Unit) {
        timeUpdateListener = listener
    }

    fun setOnCompletionListener(listener: () -> Unit) {
        completionListener = listener
    }

    /**
     * Loads the file asynchronously; the prepared listener gets its duration.
     */
    fun setup(path: String) {
        timeJob?.cancel()
        prepared = false
        try {
            // reset returns the player to idle so a new data source can be set even when another
            // file is loaded.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // Failures are only logged; prepared stays false, so play and seek do nothing until a
            // later setup succeeds.
            LoggerUtils.e(e, "MediaPlayer setup failed: $path")
        }
    }

    fun playOrPause() {
        if (!prepared) return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            timeJob?.cancel()
        } else {
            mediaPlayer.start()
            startTimer()
        }
    }

    /**
     * Pauses, so the file stays loaded and can be played again.
     */
    fun stop() {
        if (prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
        timeJob?.cancel()
    }

    fun release() {
        timeJob?.cancel()
        prepared = false
        mediaPlayer.release()
    }

    fun seekTo(ms: Int) {
        if (prepared) mediaPlayer.seekTo(ms)
    }

    private fun startTimer() {
        timeJob?.cancel()
        timeJob = CoroutineScope(Dispatchers.Main).launch {
            // Also ends on its own once playback stops, so the loop never outlives playing.
            while (isActive && mediaPlayer.isPlaying) {
                timeUpdateListener?.invoke(mediaPlayer.currentPosition.toLong())
                delay(200)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
