// Stand-in for the HMS audio editor SDK's HAEAudioExpansion (not served): conversion and audio extraction run by Debian's ffmpeg.
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HAEAudioExpansion {
    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static Process process;
    private static boolean cancelled;

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    /** Converts to the format of outAudioPath's extension. */
    public void transformAudio(Context context, String inAudioPath, String outAudioPath, OnTransformCallBack callBack) {
        if (new File(outAudioPath).exists()) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onFail(1006, "file already exists"));
            return;
        }
        ffmpeg(List.of("-i", inAudioPath, "-vn", outAudioPath), callBack::onProgress, code -> {
            if (cancelled) {
                callBack.onCancel();
            } else if (code == 0) {
                callBack.onSuccess(outAudioPath);
            } else {
                callBack.onFail(code, "ffmpeg exited with " + code);
            }
        });
    }

    public void cancelTransformAudio() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    /** Writes the video's sound as a WAV file; outAudioName may already end in .wav. */
    public void extractAudio(Context context, String inVideoPath, String outAudioDir, String outAudioName, AudioExtractCallBack callBack) {
        String out = new File(outAudioDir, outAudioName.endsWith(".wav") ? outAudioName : outAudioName + ".wav").getPath();
        ffmpeg(List.of("-i", inVideoPath, "-vn", "-acodec", "pcm_s16le", out), callBack::onProgress, code -> {
            if (code == 0) {
                callBack.onSuccess(out);
            } else {
                callBack.onFail(code);
            }
        });
    }

    /** Runs ffmpeg off the main thread; progress (0-100) and the exit code (-1 if it could not run) arrive on the main thread. */
    static void ffmpeg(List<String> args, IntConsumer onProgress, IntConsumer onDone) {
        Handler main = new Handler(Looper.getMainLooper());
        cancelled = false;
        new Thread(() -> {
            int code;
            try {
                List<String> command = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-nostats", "-y", "-progress", "pipe:1"));
                command.addAll(args);
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                long durationUs = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = DURATION.matcher(line);
                    if (m.find()) {
                        durationUs = (long) (((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Double.parseDouble(m.group(3))) * 1_000_000);
                    } else if (durationUs > 0 && line.matches("out_time_us=\\d+")) {
                        int progress = (int) Math.min(100, Long.parseLong(line.substring(12)) * 100 / durationUs);
                        main.post(() -> onProgress.accept(progress));
                    }
                }
                code = process.waitFor();
            } catch (Exception e) {
                code = -1;
            }
            int exit = code;
            main.post(() -> onDone.accept(exit));
        }).start();
    }
}
