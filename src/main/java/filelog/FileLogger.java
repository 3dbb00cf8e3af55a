/*
 * info and error each write to the Android log on the caller's thread, format the timestamp there
 * too, and then queue one finished line for the single writer thread. The executor has one thread,
 * so lines reach the file in the order they were queued. The thread is a daemon, so lines still
 * queued when the process ends may never be written.
 */
package filelog;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 文件日志: writes each line to the Android log and appends it, with time and level, to
 * "filelog.txt" in the temp dir (java.io.tmpdir, the app's cache dir on Android). Appending runs
 * one LineAppender at a time on a background thread, so callers never wait for the disk.
 */
public final class FileLogger {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "filelog");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final File LOG_FILE = new File(System.getProperty("java.io.tmpdir", "."), "filelog.txt");

    private FileLogger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        append("I", tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        append("E", tag, msg);
    }

    private static void append(String level, String tag, String msg) {
        // SimpleDateFormat is not thread-safe, so each call makes its own; Locale.US keeps the
        // digits the same whatever the device locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        WRITER.execute(new LineAppender(LOG_FILE, time + " " + level + "/" + tag + ": " + msg));
    }
}
