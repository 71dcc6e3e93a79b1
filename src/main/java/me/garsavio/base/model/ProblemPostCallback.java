/*
 * Callbacks for the start and success of work on a post, or its failure.
 */
package me.garsavio.base.model;

import me.garsavio.model.data.ProblemPost;

public interface ProblemPostCallback {
    public void onStart(ProblemPost mProblemPost);

    public void onSuccess(ProblemPost mProblemPost);

    public void onError(Exception mException);
}
