// Stand-in for ffmpeg-kit's FFprobeKit (not served): runs Debian's ffprobe with the given arguments.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    /**
     * Returns a plain Session, while FFprobeKit returns an FFprobeSession.
     */
    public static Session executeWithArguments(String[] arguments) {
        return FFmpegKit.run("ffprobe", arguments);
    }
}
