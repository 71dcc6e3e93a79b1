/*
 * Defers handing a task to TaskExecutor.execute until this wrapper itself runs, for example when
 * it is posted to a Handler.
 */
package me.garsavio.model.utils;

final class ExecuteRunnable implements Runnable {
    final Runnable task;

    ExecuteRunnable(Runnable task) {
        this.task = task;
    }

    @Override public final void run() {
        TaskExecutor.execute(task);
    }
}
