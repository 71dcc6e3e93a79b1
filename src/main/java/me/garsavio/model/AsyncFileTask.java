/*
 * The background step writes when the task is a WriteTask and reads otherwise. It returns a
 * Boolean for a write and the read object for a read. The main-thread step casts that result back
 * by the same task type. Both ways of finishing give back the run slot shared with ObjectFileCache
 * through mRunCount, guarded by mQueue.
 */
package me.garsavio.model;

import android.os.AsyncTask;

/**
 * Runs one ObjectFileCache read or write in the background, tells its listener on the main
 * thread, then frees its run slot and starts the next queued task.
 */
final class AsyncFileTask extends AsyncTask<Void, Void, Object> {
    final ObjectFileCache.FileTask task;

    AsyncFileTask(ObjectFileCache.FileTask task) {
        this.task = task;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        if (task instanceof ObjectFileCache.WriteTask) {
            ObjectFileCache.WriteTask writeTask = (ObjectFileCache.WriteTask) task;
            // The write's success is boxed so onPostExecute can test it with Boolean.TRUE.equals,
            // where a null result counts as a failed write.
            return Boolean.valueOf(ObjectFileCache.writeObject(writeTask.filename, writeTask.obj));
        }
        return ObjectFileCache.readObject(task.filename);
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            if (task instanceof ObjectFileCache.WriteTask) {
                ObjectFileCache.ObjectWriteListener listener = ((ObjectFileCache.WriteTask) task).writeCallback;
                if (listener != null) {
                    listener.onObjectWrite(Boolean.TRUE.equals(result));
                }
            } else if (task instanceof ObjectFileCache.ReadTask) {
                ObjectFileCache.ObjectReadListener listener = ((ObjectFileCache.ReadTask) task).readCallback;
                if (listener != null) {
                    listener.onObjectRead(result);
                }
            }
        } finally {
            // Done in finally, so a listener that throws still frees the slot instead of leaving
            // mRunCount one lower.
            releaseSlot();
        }
    }

    @Override
    protected final void onCancelled(Object result) {
        releaseSlot();
    }

    private static void releaseSlot() {
        synchronized (ObjectFileCache.mQueue) {
            ObjectFileCache.mRunCount++;
        }
        // Called outside the lock and after the count is raised, so the next queued task sees the
        // freed slot.
        ObjectFileCache.startTask();
    }
}
