// Stands in for Vosk's org.vosk.android.SpeechStreamService: feeds the stream to the Recognizer (Debian's pocketsphinx) on a thread and answers on the main thread.
package org.vosk.android;

import android.os.Handler;
import android.os.Looper;

import org.vosk.Recognizer;

import java.io.InputStream;

public class SpeechStreamService {
    private final Recognizer recognizer;
    private final InputStream inputStream;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    /**
     * sampleRate is ignored here, while Vosk sizes its read buffer from it.
     */
    public SpeechStreamService(Recognizer recognizer, InputStream inputStream, float sampleRate) {
        this.recognizer = recognizer;
        this.inputStream = inputStream;
    }

    public void start(RecognitionListener listener) {
        new Thread(() -> {
            try {
                byte[] buffer = new byte[8192];
                int length;
                // Only onFinalResult is sent here, with no per-chunk onResult or onPartialResult
                // as in Vosk.
                while (!stopped && (length = inputStream.read(buffer)) >= 0) {
                    recognizer.acceptWaveForm(buffer, length);
                }
                inputStream.close();
                String result = recognizer.getFinalResult();
                mainHandler.post(() -> {
                    if (!stopped) listener.onFinalResult(result);
                });
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    public void stop() {
        stopped = true;
    }
}
