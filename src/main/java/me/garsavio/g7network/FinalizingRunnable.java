/*
 * Wraps a task so that the serial executor's scheduleNext runs after it ends, even if it throws,
 * which lets the next queued task start.
 */
package me.garsavio.g7network;

final class FinalizingRunnable
        implements Runnable
{
    final HttpTask.SerialExecutor executor;
    final Runnable runnable;

    FinalizingRunnable(HttpTask.SerialExecutor executor, Runnable r)
    {
        this.executor = executor;
        this.runnable = r;
    }

    public final void run()
    {
        try
        {
            this.runnable.run();
            return;
        }
        finally
        {
            this.executor.scheduleNext();
        }
    }
}
