// Stand-in for the HMS audio editor SDK's AudioExtractCallBack (not served): HAEAudioExpansion.extractAudio's callback, called on the main thread.
package com.huawei.hms.audioeditor.sdk;

public interface AudioExtractCallBack {
    void onSuccess(String audioPath);

    void onProgress(int progress);

    void onFail(int errCode);

    void onCancel();
}
