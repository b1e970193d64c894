// Stand-in for ffmpeg-kit's ReturnCode (not served): tells a session's return code.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    /**
     * Takes an int here, while ffmpeg-kit's takes a ReturnCode and gives false for null.
     */
    public static boolean isSuccess(int returnCode) {
        return returnCode == 0;
    }
}
