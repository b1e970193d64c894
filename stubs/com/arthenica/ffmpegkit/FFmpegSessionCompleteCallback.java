// Stand-in for ffmpeg-kit's FFmpegSessionCompleteCallback (not served): FFmpegKit.executeAsync's callback, called on the main thread.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    /**
     * Takes a plain Session here, while ffmpeg-kit passes an FFmpegSession.
     */
    void apply(Session session);
}
