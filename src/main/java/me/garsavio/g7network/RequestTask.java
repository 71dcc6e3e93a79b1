/*
 * Request task on CompatAsyncTask yielding a RequestResult; setProgress lets outside callers
 * publish progress.
 */
package me.garsavio.g7network;

public abstract class RequestTask extends CompatAsyncTask<Object, Integer, RequestResult> {
    /**
     * Update the task progress.
     */
    public void setProgress(Integer... values) {
        publishProgress(values);
    }
}
