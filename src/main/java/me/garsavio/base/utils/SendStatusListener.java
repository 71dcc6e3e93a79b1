/*
 * Turns the send loader's status changes into the message's final state. An error, an empty reply
 * or a nonzero server error code goes to sendFailed. A reply with error code 0 stores the server
 * id, sets status 65 and calls onSuccess.
 */
package me.garsavio.base.utils;

import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.base.model.QASendMessageDetail;
import me.garsavio.base.model.SendMessageLoader;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.ProblemPost;

final class SendStatusListener implements DataModel.ModelStatusListener {

    // 调用回调
    final ProblemPostCallback callback;
    final MessageSender sender;

    SendStatusListener(MessageSender sender, ProblemPostCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int state, Exception error) {
        // States other than error and loaded are ignored.
        if (state == DataModel.STATUS_ERROR) {// 发送失败
            sender.sendFailed(model, error, callback);
        } else if (state == DataModel.STATUS_LOADED) {// 发送成功
            // An empty reply is treated as a failure even though loading finished; error is then
            // whatever the loader passed, possibly null.
            if (model.getData() == null) {
                sender.sendFailed(model, error, callback);
                return;
            }
            QASendMessageDetail msgDetail = ((SendMessageLoader) model).getData();
            if (msgDetail.errorCode != 0) {
                sender.sendFailed(model, error, callback);
            } else {
                ProblemPost problemPost = ((SendMessageLoader) model).getProblemPost();
                problemPost.mMessageId = msgDetail.id;
                problemPost.setStatus(65);
                if (callback != null) {
                    callback.onSuccess(problemPost);
                }
            }
        }
    }
}
