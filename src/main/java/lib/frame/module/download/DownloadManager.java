/*
 * Runs each download as an OkHttp call whose listeners are fixed when it starts. download copies
 * the pending listeners and empties the pending list, so a listener added through addListener
 * hears only the next download. onStart reaches them on the caller's thread before the request.
 * The result arrives on OkHttp's thread, and post moves it to the main thread as onFinish or
 * onError.
 */
package lib.frame.module.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files with OkHttp. The listeners added before a download() call hear that download.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DownloadListener> pendingListeners = new ArrayList<>();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public synchronized void addListener(DownloadListener listener) {
        // A listener added twice before one download still hears that download only once.
        if (!pendingListeners.contains(listener)) {
            pendingListeners.add(listener);
        }
    }

    /**
     * Saves url as dir/fileName.
     */
    public void download(String url, String dir, String fileName) {
        final List<DownloadListener> listeners;
        // Copying and clearing happen under the same lock as addListener, so a listener added
        // meanwhile lands either in this download or in the next one.
        synchronized (this) {
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        final DownloadTask task = new DownloadTask(new File(dir, fileName));
        for (DownloadListener listener : listeners) {
            listener.onStart(task);
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listeners, task, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Here 0 stands for success; a failed reply keeps its HTTP status, for example
                // 404, and skips saving.
                int code = response.isSuccessful() ? 0 : response.code();
                if (code == 0) {
                    try {
                        save(response, task.getSavePath());
                    } catch (IOException e) {
                        // A write failure becomes -1, the same code as a call that got no reply.
                        code = -1;
                    }
                }
                // Closed whether or not saving ran, before the listeners hear the result.
                response.close();
                post(listeners, task, code);
            }
        });
    }

    private static void save(Response response, File file) throws IOException {
        // Missing parent directories are made first; if that fails, the FileOutputStream throws an
        // IOException.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void post(final List<DownloadListener> listeners, final DownloadTask task, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    if (code == 0) {
                        listener.onFinish(task);
                    } else {
                        listener.onError(task, code);
                    }
                }
            }
        });
    }
}
