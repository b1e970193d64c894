// Stand-in for the HMS audio editor SDK's ChangeSoundCallback (not served): HAEChangeVoiceFile.applyAudioFile's callback, called on the main thread.
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onProgress(int progress);

    void onSuccess(String outAudioPath);

    void onFail(int errorCode);

    void onCancel();
}
