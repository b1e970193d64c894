// Stands in for Vosk's org.vosk.android.SpeechService: records the microphone (AudioRecord, 16-bit mono) until stop(), then the Recognizer (Debian's pocketsphinx) gives onFinalResult on the main thread.
package org.vosk.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import org.vosk.Recognizer;

public class SpeechService {
    private final Recognizer recognizer;
    private final int sampleRate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecognitionListener listener;
    private volatile boolean listening;
    private volatile boolean paused;

    public SpeechService(Recognizer recognizer, float sampleRate) {
        this.recognizer = recognizer;
        this.sampleRate = (int) sampleRate;
    }

    /**
     * Returns nothing and does not refuse a second call, while Vosk's returns false if it is
     * already listening.
     */
    public void startListening(RecognitionListener listener) {
        this.listener = listener;
        listening = true;
        new Thread(() -> {
            try {
                // 0.2 s of 16-bit samples
                byte[] buffer = new byte[sampleRate / 5 * 2];
                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer.length);
                recorder.startRecording();
                // No onPartialResult or onResult arrives while recording, though Vosk's service
                // sends them as audio is read.
                while (listening) {
                    int length = recorder.read(buffer, 0, buffer.length);
                    if (!paused && length > 0) recognizer.acceptWaveForm(buffer, length);
                }
                recorder.stop();
                recorder.release();
                String result = recognizer.getFinalResult();
                mainHandler.post(() -> {
                    if (this.listener != null) this.listener.onFinalResult(result);
                });
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        listening = false;
    }

    public void shutdown() {
        listening = false;
        listener = null;
    }
}
