// Stand-in for the HMS audio editor SDK's HAEChangeVoiceFile (not served): the voice change done by Debian's ffmpeg with pitch and tempo filters.
package com.huawei.hms.audioeditor.sdk;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class HAEChangeVoiceFile {
    private ChangeVoiceOption option;

    public void changeVoiceOption(ChangeVoiceOption option) {
        this.option = option;
    }

    public void applyAudioFile(String inAudioPath, String outAudioDir, String outAudioName, ChangeSoundCallback callBack) {
        // {pitch factor, tempo factor}
        double[] voice = switch (option.getVoiceType()) {
            case CUTE -> new double[]{1.5, 1.1};
            case SEASONED -> new double[]{0.8, 0.95};
            case FEMALE -> new double[]{1.3, 1.0};
            case MALE -> new double[]{0.75, 1.0};
            case MONSTER -> new double[]{0.55, 0.9};
        };
        // asetrate shifts pitch and tempo together; atempo then sets the tempo back to the wanted factor.
        String filter = String.format(Locale.ROOT, "aresample=44100,asetrate=44100*%s,aresample=44100,atempo=%s",
                voice[0], voice[1] / voice[0]);
        String out = new File(outAudioDir, outAudioName + ".wav").getPath();
        HAEAudioExpansion.ffmpeg(List.of("-i", inAudioPath, "-af", filter, out), callBack::onProgress, code -> {
            if (code == 0) {
                callBack.onSuccess(out);
            } else {
                callBack.onFail(code);
            }
        });
    }
}
