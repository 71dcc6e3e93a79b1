/*
 * Patient-post step of the fake chat: after a successful post it waits one second and requests the
 * next doctor reply, whose callback decides whether to continue.
 */
package me.garsavio.base.debug;

import me.garsavio.model.network.NetworkOperation;

final class UserChatCallback extends DebugMineProblemDetailActivity.SetTitleCallback {

    final DebugMineProblemDetailActivity activity;

    UserChatCallback(DebugMineProblemDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.docPost(activity.docChatCallback);
    }

}
