/*
 * Lets the user pick a video, extracts its audio into a WAV file in the cache directory, and then
 * offers playback and offline Chinese speech recognition of that file through Vosk. initView
 * registers the player listeners and buttons, starts unpacking the speech model and starts the
 * extraction. cachePath is set only when extraction succeeds, so recognition cannot begin before
 * that. Results come back to this activity as the RecognitionListener. A blocking dialog covers
 * each recognition run and stops it when it is dismissed. onDestroy stops and closes the player,
 * services, recognizer, stream and model, then deletes the cached WAV.
 */
package com.lansadex.module_audio_converter.ui.feature.stt

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.Log
import androidx.core.view.isVisible
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.copyToClipboard
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.sizeInUnit
import com.lansadex.lib_base.utils.DateTimeUtils
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MediaPlayManager
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.MediaUtils.MediaFile
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.module_audio_converter.databinding.ActivityAudioConverterSttBinding
import com.lansadex.module_audio_converter.util.AudioSeparationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vosk.LibVosk
import org.vosk.LogLevel
import org.vosk.Model
import org.vosk.Recognizer
import org.vosk.android.RecognitionListener
import org.vosk.android.SpeechService
import org.vosk.android.SpeechStreamService
import org.vosk.android.StorageService

class AudioVTTActivity : BaseActivity<BaseViewModel, ActivityAudioConverterSttBinding>(
    ActivityAudioConverterSttBinding::inflate
), RecognitionListener {
    private lateinit var video: MediaFile

    private var cachePath: String? = null

    lateinit var mediaPlayManager: MediaPlayManager

    override fun initView() {
        // The non-null cast throws if the activity is started without the "video" extra that
        // start() supplies.
        video = intent.getSerializableExtra("video") as MediaFile

        binding.ivCover.isVisible = true
        mediaPlayManager = MediaPlayManager()
        binding.ivCover.setImageBitmap(MediaUtils.getThumbnail(this, video))
        binding.tvTitle.text = video.displayName
        binding.tvSize.text = video.size.sizeInUnit(withUnit = true)

        // This must run after mediaPlayManager is created, and before setup in onSuccess, so that
        // the prepared listener is already registered when the player gets ready.
        bindProgress()
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()
        bindButton()

        // 初始化模型
        LibVosk.setLogLevel(LogLevel.INFO)

        // Unpacking is asynchronous, so speechModel stays null until its callback runs.
        initModel()
        showLoading("转换音频中...")
        AudioSeparationUtils.extractAudio(
            this,
            video.realPath,
            cacheDir.path,
            "vtt-cache.wav",
            object : AudioExtractCallBack {
                override fun onSuccess(path: String) {
                    cachePath = path
                    launchMain {
                        mediaPlayManager.setup(path)
                        stopLoading()
                    }
                }

                override fun onProgress(progress: Int) {
                    launchMain {
                        // Progress arrives as a percentage and becomes a fraction here, so 45
                        // becomes 0.45.
                        showLoading("转换音频中...", progress / 100f)
                    }
                }

                // On failure or cancel, cachePath stays null, so the recognize button does
                // nothing.
                override fun onFail(errorCode: Int) {
                    launchMain {
                        stopLoading()
                    }
                }

                override fun onCancel() {
                    launchMain {
                        stopLoading()
                    }
                }
            })
    }

    private fun bindButton() {
        binding.btnRecognize.setOnClickListener {
            cachePath?.let {
                recognizeFile(it)
            }
        }

        binding.btnPlay.setOnClickListener {
            // The selected state mirrors play or pause, and the label switches between the pause
            // and listen texts.
            it.isSelected = !it.isSelected
            binding.btnPlay.text = if (it.isSelected) "暂停" else "试听"
            mediaPlayManager.playOrPause()
        }

        binding.btnCopy.setOnClickListener {
            binding.tvResult.text.toString().copyToClipboard(this)
        }
    }

    private fun bindProgress() {
        // Every time update also forces the button into the playing state. Progress uses the same
        // unit as the max set from the prepared duration, so the two line up directly.
        mediaPlayManager.setOnTimeUpdateListener {
            binding.tvTimeStart.text = DateTimeUtils.toTime(it)
            binding.btnPlay.text = "暂停"
            binding.btnPlay.isSelected = true
            binding.seekBar.progress = it.toInt()
        }

        mediaPlayManager.setOnCompletionListener {
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            // At completion the elapsed label copies the total, so it reads as full.
            binding.tvTimeStart.text = binding.tvTimeEnd.text
            binding.seekBar.progress = binding.seekBar.max
        }

        mediaPlayManager.setOnPreparedListener {
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            binding.tvTimeStart.text = "00:00"
            binding.tvTimeEnd.text = DateTimeUtils.toTime(it)
            binding.seekBar.progress = 0
            binding.seekBar.max = it.toInt()
        }

        // The manager itself handles user seeks.
        binding.seekBar.setOnSeekBarChangeListener(mediaPlayManager)
    }

    /**
     * Used only by recognizeMicrophone and pause.
     */
    private var speechService: SpeechService? = null

    /**
     * Non-null while a file recognition run is active, and recognizeFile uses it as an on/off
     * toggle.
     */
    private var speechStreamService: SpeechStreamService? = null

    private var speechModel: Model? = null

    /**
     * The recognizer and stream are kept after a run so the next run or onDestroy can close them.
     */
    private var speechRecognizer: Recognizer? = null

    private var speechStream: FileInputStream? = null

    companion object {
        private const val TAG = "AudioVTTActivity"

        /**
         * Single-mode video picker; the activity opens only after a pick, with the chosen
         * MediaFile as the "video" extra.
         */
        fun start(context: Context) {
            PicSelector.Build(context)
                .isSingleMode(true)
                .selectType(PictureSelectorUtils.SelectType.Video)
                .setResultListener {
                    context.goActivity(AudioVTTActivity::class.java) {
                        putExtra("video", it)
                    }
                }
                .build()
        }
    }

    /**
     * Gson maps the recognizer's JSON hypothesis onto this class, and only its text field is read.
     */
    data class Speech(
        val text: String,
    )

    private fun initModel() {
        /**
         * The model asset folder is unpacked into the "model" storage directory, then loaded, and
         * the result is delivered to the callback.
         */
        StorageService.unpack(this, "vosk-model-small-cn-0.22", "model",
            { model: Model? ->
                speechModel = model
            }
        ) { exception: IOException ->
            showToast("初始化失败")
            Log.e(TAG, "initModel: Failed to unpack the model", exception)
        }
    }

    /**
     * Created on the first recognition run. Because it is not cancelable, only its button or a
     * dismiss call closes it, and both stop the stream service. onFinalResult dismisses it before
     * clearing speechStreamService, so the dismiss listener also calls stop on the service that
     * just finished.
     */
    private val dialog by lazy {
        DialogBuilder(this)
            .setIsCancelable(false)
            .createTipDialogBuilder()
            .setTitleText("提示")
            .setMessageText("识别中,请勿离开此页面...")
            .setOkButtonText("停止识别")
            .setOkButtonClickListener {
                speechStreamService?.stop()
            }
            .isSingleButton(true)
            .createDialog()
            .also {
                it.setOnDismissListener {
                    speechStreamService?.stop()
                }
            }
    }
    /**
     * Intermediate results are only logged; text is shown only in onFinalResult.
     */
    override fun onResult(hypothesis: String) {
        val result = Gson().fromJson<Speech>(hypothesis, object : TypeToken<Speech>() {}.type)
        if (result.text.isNotBlank())
            Log.d(TAG, "onResult: ${result.text}")
    }

    override fun onFinalResult(hypothesis: String) {
        dialog.dismiss()
        val result = Gson().fromJson<Speech>(hypothesis, object : TypeToken<Speech>() {}.type)
        if (result.text.isNotBlank()) {
            Log.d(TAG, "onFinalResult: ${result.text}")

            // Text is appended rather than replaced, so successive runs build up in the result
            // view.
            binding.tvResult.append(result.text)
        }else showToast("识别结果为空")
        // Clearing the service makes the next button tap start a new run instead of stopping one.
        speechStreamService = null
    }

    override fun onPartialResult(hypothesis: String) {
        Log.d(TAG, "onPartialResult: $hypothesis")
    }

    /**
     * Errors and timeouts are only logged.
     */
    override fun onError(e: Exception) {
        Log.e(TAG, "onError: ", e)
    }

    override fun onTimeout() {
        Log.e(TAG, "onTimeout: ")
    }

    private fun recognizeFile(path: String) {
        // A tap during an active run stops that run instead of starting another.
        if (speechStreamService != null) {
            speechStreamService?.stop()
            speechStreamService = null
        } else {
            try {
                dialog.show()
                val file = File(path)
                // 44 bytes is the size of a bare WAV header
                if (file.length() <= 44) {
                    showToast("文件格式错误")
                    dialog.dismiss()
                    return
                }

                // This is -1f when probing finds no rate, and that value is passed on unchanged.
                val sampleRate = getSampleRate(path)

                // A new run replaces the last one, whose recognizer and stream are closed here.
                speechRecognizer?.close()
                speechStream?.close()
                val rec = Recognizer(speechModel, sampleRate).also { speechRecognizer = it }

                // The stream is stored so it can be closed later. start(this) sends the results to
                // this activity's listener methods.
                SpeechStreamService(rec, FileInputStream(file).also { speechStream = it }, sampleRate)
                    .also { speechStreamService = it }
                    .start(this)
            } catch (e: Throwable) {
                // Any failure, including a model that is not loaded yet, closes the dialog.
                // speechStreamService is assigned only after construction succeeds, so the next
                // tap tries again.
                Log.e(TAG, "recognizeFile: ", e)
                dialog.dismiss()
            }
        }
    }

    /**
     * Same toggle pattern as recognizeFile, but it listens to the microphone at 44100 Hz by
     * default.
     */
    private fun recognizeMicrophone(sampleRate: Float = 44100f) {
        if (speechService != null) {
            speechService?.stop()
            speechService = null
        } else {
            runCatching {
                val rec = Recognizer(speechModel, sampleRate)

                SpeechService(rec, sampleRate)
                    .also { speechService = it }
                    .startListening(this)
            }.exceptionOrNull()?.let {
                Log.e(TAG, "recognizeMicrophone: ", it)
            }
        }
    }

    private fun pause(checked: Boolean) {
        speechService?.setPause(checked)
    }

    /**
     * Blocks until ffprobe finishes, then takes the first "<digits> Hz" in its output. For
     * example, "pcm_s16le, 16000 Hz, mono" gives 16000f.
     */
    fun getSampleRate(path: String): Float {
        FFprobeKit.executeWithArguments(arrayOf(path)).apply {
            if (ReturnCode.isSuccess(returnCode)) {
                val log = output!!
                LoggerUtils.d(log)
                Regex("([0-9]+) Hz").find(log)?.let {
                    return it.groupValues[1].toFloat()
                }
            }
        }
        // Returned when ffprobe fails or no rate appears in its output.
        return -1f
    }

    /**
     * Services are stopped before the recognizer and stream close, and the model closes last,
     * after everything that uses it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayManager.stop()
        mediaPlayManager.release()
        speechService?.stop()
        speechService?.shutdown()
        speechStreamService?.stop()
        speechRecognizer?.close()
        speechStream?.close()
        speechModel?.close()
        destroyInformationFlowAd(this)
        // The cached WAV is deleted on an IO scope that does not depend on this activity's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            cachePath?.let {
                File(it).delete()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The ad is reloaded on every resume and destroyed in onDestroy.
        loadInformationFlowAd(this,binding.ad)
    }
}
