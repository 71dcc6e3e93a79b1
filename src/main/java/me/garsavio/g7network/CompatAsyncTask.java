package me.garsavio.g7network;

/**
 * Typed face of {@link HttpTask} for tasks written against its erased (Object) callbacks, such as
 * {@link RequestTask}: the type arguments document what the task takes and returns, while
 * doInBackground, onPostExecute, onProgressUpdate and onCancelled keep their Object signatures.
 */
@SuppressWarnings("rawtypes")
public abstract class CompatAsyncTask<Params, Progress, Result> extends HttpTask {
}
