/*
 * Plays an audio file and transcribes it offline with a Vosk speech model, showing the final text
 * for copying. The audio comes either from the launching intent or from the import screen, and
 * initDisplay then prepares playback for it. initModel unpacks the model in the background into
 * speechModel, so the model has to be ready before recognition runs. Each recognition run converts
 * non-WAV input to a cached WAV, probes the sample rate, and streams the file through a new
 * Recognizer and SpeechStreamService that report back through the RecognitionListener callbacks.
 * The recognizer, stream, model and player live in fields that are replaced on each run and
 * released in onDestroy.
 */
package com.lansadex.module_audio_converter.ui.feature.stt

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_audio_converter.data.database.AudioEntity
import com.lansadex.module_audio_converter.databinding.ActivityAudioConverterSttBinding
import com.lansadex.module_audio_converter.ui.feature.audioImport.ImportActivity
import com.lansadex.module_audio_converter.util.AudioConverterUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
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
import java.io.File
import java.io.InputStream

class AudioSTTActivity :
    BaseActivity<BaseViewModel, ActivityAudioConverterSttBinding>(ActivityAudioConverterSttBinding::inflate),
    RecognitionListener {
    /**
     * Current entity; it is replaced by an imported one, read by the recognize button, and
     * force-unwrapped in getSampleRate.
     */
    private var audio: AudioEntity? = null
    private var speechService: SpeechService? = null
    private var speechStreamService: SpeechStreamService? = null
    private var speechModel: Model? = null
    private var speechRecognizer: Recognizer? = null
    private var speechStream: InputStream? = null
    private lateinit var importLauncher: ActivityResultLauncher<Intent>
    private lateinit var mediaPlayManager: MediaPlayManager
    /**
     * The dialog cannot be cancelled, so its button and its dismiss listener are the ways to stop
     * a run from the UI. Any dismiss, including the one in onFinalResult, calls stop on whatever
     * stream service is still held.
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
            .apply {
                setOnDismissListener {
                    speechStreamService?.stop()
                }
            }
    }
    /**
     * Set only after a successful WAV conversion; onDestroy deletes this file.
     */
    private var cachePath: String? = null

    companion object {
        private const val TAG = "AudioSTTActivity"
        /**
         * Without an entity, initView sends the user through the import screen instead.
         */
        fun start(context: Context) {
            context.goActivity(AudioSTTActivity::class.java)
        }
        fun start(context: Context, audioEntity: AudioEntity) {
            context.goActivity(AudioSTTActivity::class.java) {
                putExtra("audio", audioEntity)
            }
        }
    }


    override fun initView() {
        // A missing or wrong-typed extra yields null, which selects the import path below.
        audio = intent.getSerializableExtra("audio") as? AudioEntity
        // The launcher is registered here during initView; an OK result with an "import" entity
        // adopts it, and any other result closes this screen.
        importLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                (it.data?.getSerializableExtra("import") as? AudioEntity)?.let { importAudio ->
                    audio = importAudio
                    initDisplay(importAudio)
                }
            } else {
                finish()
            }
        }
        mediaPlayManager = MediaPlayManager()
        if (audio == null) {
            PermissionBuilder("android.permission.READ_MEDIA_AUDIO")
                .onGranted {
                    importLauncher.launch(Intent(this, ImportActivity::class.java))
                }
                .build(this)
        } else {
            initDisplay(audio!!)
        }
        // Player listeners must be attached here, before any playback starts, so the prepared
        // callback can set the seek bar range.
        bindProgress()
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()
        bindButton()
        LibVosk.setLogLevel(LogLevel.INFO)
        initModel()
    }

    private fun initDisplay(audioEntity: AudioEntity) {
        binding.tvTitle.text = audioEntity.title
        binding.tvSize.text = audioEntity.size.sizeInUnit(withUnit = true)
        mediaPlayManager.setup(audioEntity.path)
    }

    private fun bindButton() {
        binding.btnRecognize.setOnClickListener {
            audio?.let { recognizeFile(it) }
        }
        binding.btnPlay.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.btnPlay.text = if (it.isSelected) "暂停" else "试听"
            mediaPlayManager.playOrPause()
        }
        binding.btnCopy.setOnClickListener {
            binding.tvResult.text.toString().copyToClipboard(this)
        }
    }


    private fun bindProgress() {
        // Each time tick forces the button into its playing state, which keeps the label in step
        // even when playback is started by something other than the button.
        mediaPlayManager.setOnTimeUpdateListener {
            binding.tvTimeStart.text = DateTimeUtils.toTime(it)
            binding.btnPlay.text = "暂停"
            binding.btnPlay.isSelected = true
            binding.seekBar.progress = it.toInt()
        }
        mediaPlayManager.setOnCompletionListener {
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            // On completion the elapsed label copies the duration label, so the display ends at,
            // for example, 03:25 / 03:25.
            binding.tvTimeStart.text = binding.tvTimeEnd.text
            binding.seekBar.progress = binding.seekBar.max
        }
        mediaPlayManager.setOnPreparedListener {
            binding.btnPlay.text = "试听"
            binding.btnPlay.isSelected = false
            binding.tvTimeStart.text = "00:00"
            binding.tvTimeEnd.text = DateTimeUtils.toTime(it)
            binding.seekBar.progress = 0
            // The seek bar range matches the value the prepared listener reports, and the time
            // updates use the same scale.
            binding.seekBar.max = it.toInt()
        }
        // The player itself handles seek bar drags.
        binding.seekBar.setOnSeekBarChangeListener(mediaPlayManager)
    }


    private fun initModel() {
        // Vosk copies the asset model into storage and loads it asynchronously; until the success
        // callback runs, speechModel stays null.
        StorageService.unpack(this, "vosk-model-small-cn-0.22", "model",
            {
                this.speechModel = it
            }, {
                showToast("初始化失败")
                Log.e(TAG, "initModel: Failed to unpack the model", it)
            }
        )
    }

    /**
     * Vosk hypotheses are JSON objects whose "text" field is read through Speech; intermediate
     * results are only logged.
     */
    override fun onResult(hypothesis: String) {
        val type = object : TypeToken<Speech>() {}.type
        val text = Gson().fromJson<Speech>(hypothesis, type).text
        if (text.isNotBlank()) {
            Log.d(TAG, "onResult: $text")
        }
    }

    override fun onFinalResult(hypothesis: String) {
        // Dismissing here also fires the dialog's dismiss listener, which calls stop on the
        // service before it is cleared below.
        dialog.dismiss()
        val type = object : TypeToken<Speech>() {}.type
        val text = Gson().fromJson<Speech>(hypothesis, type).text
        if (text.isNotBlank()) {
            Log.d(TAG, "onFinalResult: $text")
            binding.tvResult.text = text
        } else {
            showToast("识别结果为空")
        }
        // Clearing the reference lets the next tap on the recognize button start a new run instead
        // of stopping this one.
        speechStreamService = null
    }

    override fun onPartialResult(hypothesis: String) {
        Log.d(TAG, "onPartialResult: $hypothesis")
    }


    override fun onError(e: Exception) {
        Log.e(TAG, "onError: ", e)
    }


    override fun onTimeout() {
        Log.e(TAG, "onTimeout: ")
    }

    private fun recognizeFile(audioEntity: AudioEntity) {
        // The button toggles: a tap during a run stops it and clears the service without starting
        // another.
        if (speechStreamService != null) {
            speechStreamService?.stop()
            speechStreamService = null
        } else {
            try {
                dialog.show()
                // Conversion is skipped when either the MIME type is "audio/x-wav" or the path
                // ends in ".wav". For example, "song.mp3" with type "audio/mpeg" is converted to
                // cacheDir/stt-cache.wav.
                if (audioEntity.type != "audio/x-wav" && !audioEntity.path.endsWith(".wav")) {
                    val inputPath = audioEntity.path
                    val outputPath = File(cacheDir, "stt-cache.wav").path
                    AudioConverterUtils.converterToWAV(this, inputPath, outputPath, object : OnTransformCallBack {
                        override fun onCancel() {
                            // hide keeps the dialog object and does not trigger its dismiss
                            // listener.
                            dialog.hide()
                        }

                        override fun onFail(errorCode: Int, errorMsg: String?) {
                            dialog.hide()
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onSuccess(path: String) {
                            cachePath = path
                            val file = File(path)
                            // 仅有44字节的WAV头，没有音频数据
                            if (file.length() <= 44) {
                                showToast("文件格式错误")
                                dialog.dismiss()
                                return
                            }
                            // The rate is probed from the entity's own path, not from the
                            // converted file. The rest of this callback repeats the direct-WAV
                            // setup below, using the converted file.
                            val sampleRate = getSampleRate()
                            speechRecognizer?.close()
                            speechStream?.close()
                            val recognizer = Recognizer(speechModel, sampleRate).also { speechRecognizer = it }
                            speechStreamService = SpeechStreamService(recognizer, file.inputStream().also { speechStream = it }, sampleRate)
                            speechStreamService?.start(this@AudioSTTActivity)
                        }

                    })
                } else {
                    val file = File(audioEntity.path)
                    // 仅有44字节的WAV头，没有音频数据
                    if (file.length() <= 44) {
                        showToast("文件格式错误")
                        dialog.dismiss()
                        return
                    }
                    val sampleRate = getSampleRate()
                    // A new run replaces the last one, whose recognizer and stream are closed here.
                    speechRecognizer?.close()
                    speechStream?.close()
                    val recognizer = Recognizer(speechModel, sampleRate).also { speechRecognizer = it }
                    speechStreamService = SpeechStreamService(recognizer, file.inputStream().also { speechStream = it }, sampleRate)
                    // Results arrive through the listener callbacks of this activity, and
                    // onFinalResult ends the run.
                    speechStreamService!!.start(this)
                }
            } catch (e: Throwable) {
                // Construction failures, such as a file that cannot be opened, end up here and
                // close the dialog.
                Log.e(TAG, "recognizeFile: ", e)
                dialog.dismiss()
            }
        }
    }

    /**
     * Toggles live microphone recognition the same way recognizeFile toggles file runs, with its
     * own service field and a default rate of 44100 Hz.
     */
    private fun recognizeMicrophone(sampleRate: Float = 44100f) {
        if (speechService != null) {
            speechService?.stop()
            speechService = null
        } else {
            try {
                val recognizer = Recognizer(speechModel, sampleRate)
                speechService = SpeechService(recognizer, sampleRate)
                speechService!!.startListening(this)
            } catch (e: Throwable) {
                Log.e(TAG, "recognizeMicrophone: ", e)
            }
        }
    }

    private fun pause(checked: Boolean) {
        // Has an effect only while a microphone service exists.
        speechService?.setPause(checked)
    }

    // 获取音频的采样率
    fun getSampleRate(): Float {
        // Throws if no audio has been set, because the entity is force-unwrapped.
        val audio = audio!!
        val ffprobeSession = FFprobeKit.executeWithArguments(arrayOf(audio.path))
        if (ReturnCode.isSuccess(ffprobeSession.returnCode)) {
            val output = ffprobeSession.output!!
            LoggerUtils.d(output)
            // Takes the first "<digits> Hz" in the ffprobe log. For example, "Audio: mp3, 44100
            // Hz, stereo" gives 44100f.
            val pattern = "([0-9]+) Hz".toRegex()
            val matchResult = pattern.find(output)
            if (matchResult != null) {
                return matchResult.groupValues[1].toFloat()
            }
        }
        // Returned when the probe fails or no rate appears in the output.
        return -1f
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayManager.stop()
        mediaPlayManager.release()
        speechService?.stop()
        speechService?.shutdown()
        speechStreamService?.stop()
        speechRecognizer?.close()
        // The stream and recognizer are closed before the model they were built from.
        speechStream?.close()
        speechModel?.close()
        destroyInformationFlowAd(this)
        // Deletion runs on an IO coroutine, keeping file work off the main thread during teardown.
        CoroutineScope(Dispatchers.IO).launch {
            cachePath?.let {
                File(it).delete()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The ad is reloaded into its container on every resume and destroyed in onDestroy.
        loadInformationFlowAd(this, binding.ad)
    }

    /**
     * Gson fills this class from the JSON "text" key of each Vosk hypothesis.
     */
    data class Speech(
        val text: String
    )
}
