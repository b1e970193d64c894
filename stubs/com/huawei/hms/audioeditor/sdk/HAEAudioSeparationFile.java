// Stand-in for the HMS audio editor SDK's HAEAudioSeparationFile (not served): the separation is a cloud service that can't be reached here, so every request reports an error.
package com.huawei.hms.audioeditor.sdk;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;

import java.util.List;

public class HAEAudioSeparationFile {
    private static final int UNREACHABLE = -1;

    public void getInstruments(SeparationCloudCallBack<List<SeparationBean>> callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onError(UNREACHABLE));
    }

    public void setInstruments(List<String> instruments) {
    }

    public void startSeparationTasks(String inAudioPath, String outAudioDir, String outAudioName, AudioSeparationCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFail(UNREACHABLE));
    }

    public void cancel() {
    }
}
