// Stand-in for ffmpeg-kit's FFprobeKit (not served): runs Debian's ffprobe with the command's arguments.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    public static Session execute(String command) {
        return FFmpegKit.run("ffprobe", command);
    }
}
