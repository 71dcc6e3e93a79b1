/*
 * Handles the server reply to a balance payment for a video service and moves the pay screen on
 * according to its mType of "appoint" or "direct".
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class BalancePayCallback extends NetworkOperationListener {
    final VideoServicePayActivity activity;

    BalancePayCallback(VideoServicePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // Any of these counts as failure: a missing result, missing data or a false success flag.
        // The progress dialog is closed first, then the inherited failure handling runs with no
        // exception.
        if (result == null || result.getData() == null || !((VideoPaymentResult) result.getData()).success) {
            this.activity.directDialog(false);
            operationExecutedFailed(op, null);
        } else if ("appoint".equals(this.activity.mType)) {
            // In appoint mode, VideoServiceDetailActivity, the service id from the reply and
            // is_appoint true are passed on. The dialog and this pay screen then close.
            NV.o(this.activity, VideoServiceDetailActivity.class, "z0", ((VideoPaymentResult) result.getData()).serviceId, "is_appoint", true);
            this.activity.directDialog(false);
            this.activity.finish();
        } else if ("direct".equals(this.activity.mType)) {
            this.activity.mStartButton.setEnabled(false);
            // For a direct call the start button stays disabled and message 97 is queued for 15000
            // ms later. PayActivityHandler then closes the dialog and shows a toast.
            this.activity.mHandler.sendEmptyMessageDelayed(97, 15000L);
        }
    }
}
