/*
 * Reports the outcome of an activation-code request back to FindPasswordVerifyActivity. It writes
 * straight into the activity's fields and shows toasts. On success it swaps the resend layout for
 * the countdown layout and starts the activity's timer.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;
import android.view.View;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.RequestActivateCodeResultDetail;

final class ActivateCodeListener extends NetworkOperationListener {
    final FindPasswordVerifyActivity verifyActivity;

    ActivateCodeListener(FindPasswordVerifyActivity findPasswordVerifyActivity, Context context) {
        super(context);
        this.verifyActivity = findPasswordVerifyActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        RequestActivateCodeResultDetail data = (RequestActivateCodeResultDetail) result.getData();
        // The cast above requires the result data to be a RequestActivateCodeResultDetail. When
        // mSuccess is false, the text in mMsg is shown unchanged and the layouts and timer are
        // left alone.
        if (!data.mSuccess) {
            this.verifyActivity.showToast(data.mMsg.toString());
        } else {
            this.verifyActivity.showToast("\u6211\u4eec\u5df2\u5411\u60a8\u7684\u624b\u673a\u53f7\u7801\u53d1\u9001\u627e\u56de\u5bc6\u7801\u77ed\u4fe1\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
            // The resend option is hidden while the countdown runs.
            this.verifyActivity.mSendAgainLayout.setVisibility(View.GONE);
            this.verifyActivity.mCountDownLayout.setVisibility(View.VISIBLE);
            this.verifyActivity.mTimer.start();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // Any failure is shown as the exception's toString, which includes its class name.
        this.verifyActivity.showToast(exception.toString());
    }
}
