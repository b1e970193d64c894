// Stands in for Vosk's org.vosk.android.StorageService: copies the model folder from the assets into the app's files; the Model is only a path (see Model).
package org.vosk.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import org.vosk.Model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageService {
    public interface Callback<R> {
        void onComplete(R result);
    }

    public static void unpack(Context context, String sourcePath, String targetPath, Callback<Model> completeCallback,
                              Callback<IOException> errorCallback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Copies under the internal files folder on every call, while Vosk's copies under
                // the external files folder and skips the copy when its uuid file matches.
                File target = new File(context.getFilesDir(), targetPath);
                copyAssets(context.getAssets(), sourcePath, target);
                Model model = new Model(target.getPath());
                mainHandler.post(() -> completeCallback.onComplete(model));
            } catch (IOException e) {
                mainHandler.post(() -> errorCallback.onComplete(e));
            }
        }).start();
    }

    // An asset path that lists nothing is a file.
    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        if (names.length == 0) {
            target.getParentFile().mkdirs();
            try (InputStream in = assets.open(path)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } else {
            for (String name : names) {
                copyAssets(assets, path + "/" + name, new File(target, name));
            }
        }
    }
}
