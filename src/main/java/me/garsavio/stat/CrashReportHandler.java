/*
 * Crash handler that builds a text report from the top running activity's class name and the
 * throwable's stack trace. It queues the report on the manager's send queue, then passes the crash
 * on to the earlier handler.
 */
package me.garsavio.stat;

import android.app.ActivityManager;
import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler defaultHandler;
    final StatManager statManager;

    CrashReportHandler(StatManager statManager, Thread.UncaughtExceptionHandler defaultHandler) {
        this.statManager = statManager;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        String report = (new StringBuilder()).append("Top Activity: ").append(getTopActivity(statManager.context_)).append("\n").append(stackTrace.toString()).toString();
        statManager.sendTaskQueue_.sendCrashReport(report, false);
        // Forwarding keeps the platform's normal crash handling; with a null earlier handler the
        // report is queued and nothing else runs.
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, throwable);
    }

    private static String getTopActivity(Context context) {
        String className = "";
        try {
            // Any failure here, such as an empty task list, is caught and printed, so the report
            // still goes out with an empty name.
            className = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1).get(0).topActivity.getClassName();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return className;
    }
}
