/*
 * Defers handing a task to TaskExecutor.executeOnThreadPool until this wrapper itself runs.
 */
package me.garsavio.model.utils;

final class ThreadPoolRunnable implements Runnable {
    final Runnable task;

    ThreadPoolRunnable(Runnable task) {
        this.task = task;
    }

    @Override public final void run() {
        TaskExecutor.executeOnThreadPool(task);
    }
}
