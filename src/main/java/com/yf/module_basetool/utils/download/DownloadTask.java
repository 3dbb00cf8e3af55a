/*
 * Downloads one file over HTTP and reports progress to a Handler. start builds the request and
 * enqueues it on the shared OkHttpClient. On OkHttp's thread, the callback streams the body
 * through save into a ".part" file, renames it to the final name, and then optionally hands the
 * APK to the installer. destroyTask sets the volatile destroyed flag from another thread; the flag
 * stops the copy loop, suppresses further messages and skips the install.
 */
package com.yf.module_basetool.utils.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.yf.module_basetool.log.DebugLog;
import com.yf.module_basetool.utils.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (the update APK) with OkHttp into the app's files folder "download", and
 * reports the progress to a Handler: messages with what {@link #MSG_PROGRESS} and obj the percent
 * (a Long, 0..100); obj null when the download failed. With install set, the finished APK is
 * handed to the package installer.
 */
public class DownloadTask {

    /**
     * The what of every progress message (the update dialog reads this value).
     */
    public static final int MSG_PROGRESS = 4386;

    /**
     * A single client shared by every task, created on first use in client().
     */
    private static OkHttpClient sClient;

    private final String url;
    private final String fileName;
    private final Handler handler;
    private final boolean install;
    private Call call;
    /**
     * Volatile because destroyTask writes it on the caller's thread while the OkHttp callback
     * thread reads it.
     */
    private volatile boolean destroyed;

    /**
     * @param url      the file's address
     * @param name     the file name without ".apk" (the app's name)
     * @param handler  receives the progress messages
     * @param install  open the installer when the download has finished
     */
    public DownloadTask(String url, String name, Handler handler, boolean install) {
        this.url = url;
        // A null or empty name falls back to "update", giving "update.apk"; the name "MyApp" gives
        // "MyApp.apk".
        this.fileName = (name == null || name.isEmpty() ? "update" : name) + ".apk";
        this.handler = handler;
        this.install = install;
    }

    static File getDownloadDir(Context context) {
        // The folder is under getFilesDir, so no storage permission is needed; install() exposes
        // the file to other apps through the FileProvider.
        File dir = new File(context.getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * synchronized, so two tasks started at the same moment still share a single client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * The file the download is written to.
     */
    public File getFile() {
        return new File(getDownloadDir(AppUtil.getContext()), fileName);
    }

    /**
     * Starts the download on OkHttp's thread; progress arrives through the handler.
     */
    public void start() {
        // The flag is reset so that a task can be started again after destroyTask.
        destroyed = false;
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            DebugLog.e(e);
            sendProgress(null);
            return;
        }
        call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugLog.e(e);
                sendProgress(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status code outside 2xx is treated as a failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        DebugLog.e("download failed: HTTP " + response.code());
                        sendProgress(null);
                        return;
                    }
                    File file = save(response.body());
                    if (file != null && install && !destroyed) {
                        install(file);
                    }
                } finally {
                    // Closing the response releases the connection whether save succeeded, failed
                    // or returned early.
                    response.close();
                }
            }
        });
    }

    /**
     * Writes the body to the file, reporting each new whole percent; null when it failed or the
     * task was destroyed.
     */
    private File save(ResponseBody body) {
        File file = getFile();
        // The data goes to a ".part" file first, so the final name only ever holds a complete
        // download.
        File part = new File(file.getPath() + ".part");
        // contentLength is -1 when the server sends no length. In that case no intermediate
        // percents are sent, only 100 at the end.
        long total = body.contentLength();
        long done = 0;
        long lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The flag is checked once per chunk, so a cancel stops the copy within one 8 KB
                // read, and save returns without sending another message.
                if (destroyed) {
                    return null;
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // The value is capped at 99 so that 100 is sent only after the rename.
                    // Example: total 2,000,000 and done 1,000,000 give 50. A message goes out only
                    // when the whole percent changes, so there are at most about a hundred
                    // messages.
                    long percent = Math.min(99, done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendProgress(percent);
                    }
                }
            }
        } catch (IOException e) {
            DebugLog.e(e);
            part.delete();
            sendProgress(null);
            return null;
        }
        // Any older file of the same name is removed so the rename can put the new file in its
        // place.
        if (file.exists()) {
            file.delete();
        }
        if (!part.renameTo(file)) {
            sendProgress(null);
            return null;
        }
        sendProgress(100L);
        return file;
    }

    /**
     * obj is null for a failure and the percent otherwise. Nothing is sent when there is no
     * handler or after destroyTask.
     */
    private void sendProgress(Long percent) {
        if (handler != null && !destroyed) {
            Message.obtain(handler, MSG_PROGRESS, percent).sendToTarget();
        }
    }

    /**
     * Opens the installer for the APK, through the app's FileProvider
     * ("&lt;package&gt;.fileprovider").
     */
    private void install(File file) {
        Context context = AppUtil.getContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a non-activity context, and
        // READ_URI_PERMISSION lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            DebugLog.e(e);
        }
    }

    /**
     * Cancels a running download; no progress is reported afterwards.
     */
    public void destroyTask() {
        destroyed = true;
        if (call != null) {
            call.cancel();
        }
        if (handler != null) {
            // This drops every queued MSG_PROGRESS on the handler, so queued progress is not
            // delivered after the call.
            handler.removeMessages(MSG_PROGRESS);
        }
    }
}
