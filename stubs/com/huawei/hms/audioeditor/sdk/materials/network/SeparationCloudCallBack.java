// Stand-in for the HMS audio editor SDK's SeparationCloudCallBack (not served): HAEAudioSeparationFile.getInstruments's callback.
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface SeparationCloudCallBack<T> {
    void onFinish(T response);

    void onError(int errorCode);
}
