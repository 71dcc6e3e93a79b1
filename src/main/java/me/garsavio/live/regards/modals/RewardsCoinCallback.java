/*
 * Turns the result of a rewards-coin network operation into a toast and, when the server reports
 * success, a call to the caller's listener; SendRegardsModel.postRewardsCoin creates one per
 * request and passes itself so the toasts can use its application context.
 */
package me.garsavio.live.regards.modals;

import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.live.regards.modals.services.RewardsCoinOperation;
import me.garsavio.model.network.NetworkOperation;

final class RewardsCoinCallback implements NetworkOperation.OperationListener {
    final SendRegardsModel model;
    final SendRegardsModel.RewardSuccessListener successListener;

    RewardsCoinCallback(SendRegardsModel sendRegardsModel, SendRegardsModel.RewardSuccessListener rewardSuccessListener) {
        this.model = sendRegardsModel;
        this.successListener = rewardSuccessListener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A null result ends here with no toast and no listener call.
        if (operationResult != null) {
            // The cast expects the operation's data to be a RewardsCoinObject; any other type
            // would throw ClassCastException here.
            RewardsCoinOperation.RewardsCoinObject rewardsCoinObject = (RewardsCoinOperation.RewardsCoinObject) operationResult.getData();
            if (rewardsCoinObject != null && rewardsCoinObject.success) {
                String str = SendRegardsModel.TAG;
                new StringBuilder("postRewardsCoin: ").append(rewardsCoinObject.toString());
                ToastHelper.getInstance(this.model.mContext).showToast("送金币成功");
                // onSuccess runs only on this path, never after a refusal or a transport failure.
                this.successListener.onSuccess();
            } else {
                // A refusal shows the server's reason, or the general failure text without one.
                String msg = rewardsCoinObject != null && !TextUtils.isEmpty(rewardsCoinObject.error_msg)
                        ? rewardsCoinObject.error_msg : "送金币失败";
                ToastHelper.getInstance(this.model.mContext).showToast(msg);
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        // Transport errors always show the fixed failure text; the exception's detail is not shown
        // and the listener is not called.
        ToastHelper.getInstance(this.model.mContext).showToast("送金币失败");
    }
}
