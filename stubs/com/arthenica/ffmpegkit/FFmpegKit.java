// Stand-in for ffmpeg-kit's FFmpegKit (not served): runs Debian's ffmpeg with the given arguments.
package com.arthenica.ffmpegkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    /**
     * Returns nothing here, while ffmpeg-kit returns the FFmpegSession it started.
     */
    public static void executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        new Thread(() -> {
            Session session = run("ffmpeg", arguments);
            new Handler(Looper.getMainLooper()).post(() -> completeCallback.apply(session));
        }).start();
    }

    static Session run(String program, String[] arguments) {
        List<String> args = new ArrayList<>(List.of(arguments));
        args.add(0, program);
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            String output = new String(process.getInputStream().readAllBytes());
            return new Session(process.waitFor(), output);
        } catch (Exception e) {
            return new Session(-1, e.toString());
        }
    }
}
