// Stand-in for ffmpeg-kit's Session (not served): the return code and output of one finished ffmpeg or ffprobe run.
package com.arthenica.ffmpegkit;

public class Session {
    private final int returnCode;
    private final String output;

    Session(int returnCode, String output) {
        this.returnCode = returnCode;
        this.output = output;
    }

    /**
     * Gives an int here, while ffmpeg-kit's Session gives a ReturnCode object.
     */
    public int getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }
}
