// Stand-in for ffmpeg-kit's FFmpegKit (not served): runs Debian's ffmpeg with the command's arguments.
package com.arthenica.ffmpegkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    public static void executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        new Thread(() -> {
            Session session = run("ffmpeg", command);
            new Handler(Looper.getMainLooper()).post(() -> completeCallback.apply(session));
        }).start();
    }

    static Session run(String program, String command) {
        List<String> args = parseArguments(command);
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

    /** Splits at spaces outside single or double quotes; the quotes themselves are dropped. */
    private static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote == 0 && (c == '\'' || c == '"')) {
                quote = c;
            } else if (c == quote) {
                quote = 0;
            } else if (quote == 0 && c == ' ') {
                if (arg.length() > 0) {
                    args.add(arg.toString());
                    arg.setLength(0);
                }
            } else {
                arg.append(c);
            }
        }
        if (arg.length() > 0) {
            args.add(arg.toString());
        }
        return args;
    }
}
