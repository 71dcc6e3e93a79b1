/*
 * Appends timestamped text lines to log.txt in the temp log directory, and does so only when the
 * enable_file_log boolean resource is true. One FileWriter, kept in a static field, is opened
 * lazily in append mode and reused by later calls, so every entry in the process goes to the same
 * file.
 */
package me.garsavio.cyutil.os;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtils2 {
    private static final String TAG = "LogUtils";

    /**
     * Shared append-mode writer; it stays null until an enabled fileLog call opens it, and is
     * reused afterwards.
     */
    private static FileWriter fw = null;

    public static void debug(final String tag) {
    }

    public static void fileLog(Context context, String str) {
        if (context.getResources().getBoolean(me.garsavio.cyutil.R.bool.enable_file_log)) {
            // Runs on every enabled call, so the directory is recreated if it has gone missing;
            // mkdirs returns false without throwing when it already exists.
            me.garsavio.cyutil.path.StorageUtils.getTempLogPath().mkdirs();
            try {
                // If an earlier open failed, fw is still null and opening is tried again here.
                if (fw == null) {
                    String path = new File(me.garsavio.cyutil.path.StorageUtils.getTempLogPath(), "log.txt").getPath();
                    fw = new FileWriter(path, true);
                }
                // Each entry is one line in the form yyyy-MM-dd HH:mm:ss, a tab, the message, then
                // a newline.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                fw.write(sdf.format(new Date()));
                fw.write("\t");
                fw.write(str);
                fw.write("\n");
                // Flushing after every entry gets the line to the file without closing the shared
                // writer.
                fw.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logE(String msg) {
    }

    public static void printStack() {
        StringBuilder builder = new StringBuilder("");
        StackTraceElement[] trace = new Exception("").getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            builder.append("\tat " + trace[i]);
        }
    }

    public static void persistCrashLog(Throwable ex) {
    }

    public static void persistDebugLog(Object obj) {
    }
}
