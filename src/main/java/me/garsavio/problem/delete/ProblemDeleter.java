/*
 * Entry point for deleting one problem. It keeps the context and problem id, and deleteProblem
 * queues a DeleteProblemRequest paired with a DeleteProblemListener that reports back through both
 * the stored callback and the per-call one.
 */
package me.garsavio.problem.delete;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;

public final class ProblemDeleter {
    private Context mContext;
    private DeleteProblemCallback mDeleteProblemCallback;
    private String mProblemId;

    public final DeleteProblemCallback getDeleteProblemCallback() {
        return this.mDeleteProblemCallback;
    }

    public final void setDeleteProblemCallback(DeleteProblemCallback callBack) {
        this.mDeleteProblemCallback = callBack;
    }

    public interface DeleteProblemCallback {
        void onDeleteProblemReturn(ProblemDeleter problemDeleter, Exception exception);
    }

    public ProblemDeleter(Context context, String problemId) {
        this.mContext = context;
        this.mProblemId = problemId;
    }

    public final String getProblemId() {
        return this.mProblemId;
    }

    public final void deleteProblem(DeleteProblemCallback callback) {
        // The queue is obtained from the application context; each call sends a new request, so
        // calling twice sends two deletions.
        NetworkRequestQueue.getInstance(this.mContext.getApplicationContext()).sendRequest(new DeleteProblemRequest(this.mProblemId), new DeleteProblemListener(this, callback));
    }
}
