// Stand-in for the HMS audio editor SDK's ChangeVoiceOption (not served): the voice HAEChangeVoiceFile applies.
package com.huawei.hms.audioeditor.sdk;

public class ChangeVoiceOption {
    public enum VoiceType { CUTE, SEASONED, FEMALE, MALE, MONSTER }

    private VoiceType voiceType;

    public VoiceType getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(VoiceType voiceType) {
        this.voiceType = voiceType;
    }
}
