/*
 * Payment info handler for the pay activity that stores the result in mPaymentInfo and finishes
 * the activity when the server reports failure. On success a positive mMinTime overrides
 * minMinutes, and renderPaymentInfo is called in every branch.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PaymentInfoCallback extends NetworkOperationListener {
    final PhoneServicePayActivity activity;

    PaymentInfoCallback(PhoneServicePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        String text;
        // result itself must be non-null here; null data leaves mPaymentInfo null, and
        // renderPaymentInfo still runs with it.
        this.activity.mPaymentInfo = (PhoneServicePaymentInfo) result.getData();
        if (this.activity.mPaymentInfo != null) {
            // On failure the server's message is toasted only when non-empty, and
            // renderPaymentInfo still runs after finish has been called.
            if (!this.activity.mPaymentInfo.success) {
                text = this.activity.mPaymentInfo.errorMsg;
                if (!TextUtils.isEmpty(text)) {
                    ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(text);
                }
                this.activity.finish();
            } else if (this.activity.mMinTime > 0) {
                this.activity.mPaymentInfo.minMinutes = this.activity.mMinTime;
            }
        }
        this.activity.renderPaymentInfo();
    }
}
