/*
 * Runs one BaseHttpRequest in the background and sends each lifecycle event to every listener by
 * posting a runnable to NetworkRequestQueue's main-looper handler. The callbacks therefore run
 * later on the main thread, not inside these methods. When the request finishes or is cancelled,
 * the task removes its own weak-reference entry from the queue's task list, so cancelTask stops
 * finding it.
 */
package me.garsavio.g7network;

import android.util.Pair;

import java.lang.ref.WeakReference;

final class RequestTask2 extends RequestTask {
    final RequestListener[] listeners;
    final BaseHttpRequest request;
    final NetworkRequestQueue client;

    RequestTask2(NetworkRequestQueue client, RequestListener[] listener, BaseHttpRequest request) {
        this.client = client;
        this.listeners = listener;
        this.request = request;
    }

    @Override
    protected final Object doInBackground(Object[] p) {
        return request.execute();
    }

    @Override
    protected final void onCancelled(Object result) {
        RequestResult requestResult = (RequestResult) result;
        super.onPostExecute(result);
        // The request is cancelled and this task's entry is removed before listeners are notified.
        request.cancel();
        removeFromTasks();
        for (RequestListener listener : listeners) {
            NetworkRequestQueue.sHandler.post(new RequestCancelledRunnable(this, listener, requestResult));
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        RequestResult requestResult = (RequestResult) result;
        super.onPostExecute(result);
        // Once the request reports itself cancelled, this method neither removes the entry nor
        // posts return callbacks.
        if (!request.isCanceled()) {
            removeFromTasks();
            for (RequestListener listener : listeners) {
                NetworkRequestQueue.sHandler.post(new RequestReturnRunnable(this, listener, requestResult));
            }
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Progress values are cast to Integer[], and every listener's runnable shares that one
        // array.
        Integer[] ints = (Integer[]) values;
        for (RequestListener listener : listeners) {
            NetworkRequestQueue.sHandler.post(new RequestProgressRunnable(this, listener, ints));
        }
    }

    /**
     * 当前任务执行完成，将弱引用从列表中清除
     */
    private void removeFromTasks() {
        for (Pair<Integer, WeakReference<HttpTask>> task : client.mTasks) {
            // Entries are matched by identity through the weak reference; an entry whose task has
            // already been collected no longer matches and stays in the list.
            if (task.second.get() == this) {
                client.mTasks.remove(task);
                // Stopping right after the removal keeps the loop from stepping on a list it just
                // changed, which would throw ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        for (RequestListener listener : listeners) {
            NetworkRequestQueue.sHandler.post(new RequestStartRunnable(this, listener));
        }
    }
}
