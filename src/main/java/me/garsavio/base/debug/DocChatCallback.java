/*
 * Doctor-reply step of the fake chat: each success counts one reply, waits one second, and asks
 * for a patient post until the target count is reached.
 */
package me.garsavio.base.debug;

import me.garsavio.model.network.NetworkOperation;

final class DocChatCallback extends DebugMineProblemDetailActivity.SetTitleCallback {

    final DebugMineProblemDetailActivity activity;

    DocChatCallback(DebugMineProblemDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        activity.mAnswerTimes++;
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Strict less-than: with mTotleTimes 5, the fifth reply ends the loop, so no patient post
        // follows it.
        if (activity.mAnswerTimes < activity.mTotleTimes) {
            activity.userPost(activity.userChatCallback);
        }
    }

}
