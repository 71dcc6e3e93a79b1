/*
 * Runs a task and then reports completion. The finally block calls onFinished even when the task
 * throws, and the exception still propagates afterwards.
 */
package me.garsavio.model.utils;

final class CompletionRunnable implements Runnable {
    final TaskExecutor.Completion completion;
    final Runnable task;

    CompletionRunnable(TaskExecutor.Completion completion, Runnable task) {
        this.completion = completion;
        this.task = task;
    }

    @Override public final void run() {
        try {
            task.run();
        } finally {
            completion.onFinished();
        }
    }
}
