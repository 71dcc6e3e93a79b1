/*
 * Runnable that finishes the given LiveVideoRecordEntryActivity when it runs and does nothing
 * else.
 */
package me.garsavio.live;

final class FinishActivityRunnable
        implements Runnable {
    final LiveVideoRecordEntryActivity activity;

    FinishActivityRunnable(LiveVideoRecordEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
