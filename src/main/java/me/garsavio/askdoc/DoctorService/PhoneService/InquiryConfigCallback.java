/*
 * Listener for the inquiry config request that puts readme_before_buy into the pay activity's tips
 * view when it is non-empty, then selects the time item at phone_time_index.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;

import me.garsavio.model.network.NetworkOperation;

final class InquiryConfigCallback implements NetworkOperation.OperationListener {
    final PhoneServicePayActivity activity;

    InquiryConfigCallback(PhoneServicePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or data goes to the failure handler, which does nothing, so the tips
        // text and the time selection stay as they were.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        PhoneServiceInquiryConfigOperation.InquiryConfig inquiryConfig = (PhoneServiceInquiryConfigOperation.InquiryConfig) result.getData();
        if (inquiryConfig != null) {
            if (!TextUtils.isEmpty(inquiryConfig.readme_before_buy)) {
                this.activity.mTipsView.setText(inquiryConfig.readme_before_buy);
            }
            // chooseTimeItem runs even when the readme text is empty; the index is passed exactly
            // as the server sent it.
            this.activity.chooseTimeItem(inquiryConfig.phone_time_index);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}
