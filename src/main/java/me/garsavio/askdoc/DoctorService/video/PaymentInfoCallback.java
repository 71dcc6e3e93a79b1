/*
 * Stores the fetched video payment info on the pay activity and redraws the doctor view. When
 * loginOnLoad is false, it also logs in with that info and requests the doctor's video hours.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PaymentInfoCallback extends NetworkOperationListener {
    final VideoServicePayActivity activity;
    /**
     * When true, loginJF and getVideoHour are skipped, leaving only the store and the redraw.
     */
    final boolean loginOnLoad;

    PaymentInfoCallback(VideoServicePayActivity activity, Context context, boolean loginOnLoad) {
        super(context);
        this.activity = activity;
        this.loginOnLoad = loginOnLoad;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null result or null data goes to the inherited failure handling and leaves
        // mPaymentInfo unchanged.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // Stored before the calls below, so they all run with this info already on the activity.
        this.activity.mPaymentInfo = (VideoServicePaymentInfo) result.getData();
        if (!this.loginOnLoad) {
            this.activity.loginJF(this.activity.mPaymentInfo);
            this.activity.getVideoHour();
        }
        this.activity.renderDoctorView();
    }
}
