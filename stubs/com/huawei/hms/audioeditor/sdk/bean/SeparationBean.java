// Stand-in for the HMS audio editor SDK's SeparationBean (not served): one separable instrument.
package com.huawei.hms.audioeditor.sdk.bean;

public class SeparationBean {
    private String instrument;

    public String getInstrument() {
        return instrument;
    }
}
