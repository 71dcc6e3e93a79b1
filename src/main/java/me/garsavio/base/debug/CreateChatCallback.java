/*
 * First step of the fake chat: on success it stores the new problem's id in the activity and
 * starts the doctor-reply loop.
 */
package me.garsavio.base.debug;

import me.garsavio.model.data.askdoctor.CreateFreeProblemResult;
import me.garsavio.model.network.NetworkOperation;

final class CreateChatCallback extends DebugMineProblemDetailActivity.SetTitleCallback {

    final DebugMineProblemDetailActivity activity;

    CreateChatCallback(DebugMineProblemDetailActivity activity) {
        // SetTitleCallback is an inner class, so its constructor needs an enclosing activity,
        // supplied by the qualified activity.super() call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
                                               NetworkOperation.OperationResult result) {
        CreateFreeProblemResult rs = (CreateFreeProblemResult) result.getData();
        // Must be set before docPost, whose request url is built from mProblemId.
        activity.mProblemId = rs.problemId;
        activity.docPost(activity.docChatCallback);
    }

}
