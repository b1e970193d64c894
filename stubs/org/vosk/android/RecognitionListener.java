// Stands in for Vosk's org.vosk.android.RecognitionListener, the callbacks the activities implement; fed by SpeechStreamService and SpeechService.
package org.vosk.android;

public interface RecognitionListener {
    void onPartialResult(String hypothesis);

    void onResult(String hypothesis);

    void onFinalResult(String hypothesis);

    void onError(Exception exception);

    void onTimeout();
}
