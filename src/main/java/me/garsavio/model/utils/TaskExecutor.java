package me.garsavio.model.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work off the main thread: execute() runs tasks one after another on one worker,
 * executeOnThreadPool() runs them side by side; the delayed forms wait on the main looper first.
 */
public final class TaskExecutor {

    /**
     * Told when a task given to execute(task, completion) has run, even if it threw.
     */
    public interface Completion {
        void onFinished();
    }

    /**
     * One worker thread: tasks given to execute() run strictly in submission order, never at the
     * same time.
     */
    private static final ExecutorService sSerialExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("task-serial"));

    /**
     * Four threads at most; further tasks wait in the pool's unbounded queue.
     */
    private static final ExecutorService sThreadPool = Executors.newFixedThreadPool(4, new NamedThreadFactory("task-pool"));

    private static Handler sMainHandler;

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        sSerialExecutor.execute(task);
    }

    public static void execute(Runnable task, Completion completion) {
        sSerialExecutor.execute(new CompletionRunnable(completion, task));
    }

    public static void executeOnThreadPool(Runnable task) {
        sThreadPool.execute(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(new ExecuteRunnable(task), delayMillis);
    }

    public static void executeOnThreadPoolDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(new ThreadPoolRunnable(task), delayMillis);
    }

    /**
     * Created on first use; synchronized so concurrent callers share one handler.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String mName;
        private final AtomicInteger mCount = new AtomicInteger();

        NamedThreadFactory(String name) {
            mName = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names like "task-pool-1", numbered per factory, identify the worker in thread dumps.
            Thread thread = new Thread(r, mName + "-" + mCount.incrementAndGet());
            // Daemon, so these workers never keep the JVM alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
