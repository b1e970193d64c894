// Stand-in for the HMS audio editor SDK's OnTransformCallBack (not served): HAEAudioExpansion.transformAudio's callback, called on the main thread.
package com.huawei.hms.audioeditor.sdk;

public interface OnTransformCallBack {
    void onProgress(int progress);

    void onFail(int errorCode, String errorMsg);

    void onSuccess(String outPutPath);

    void onCancel();
}
