/*
 * Stores a doctor's video inquiry hours on the pay activity when the reply holds at least one
 * hour.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class VideoHourCallback extends NetworkOperationListener {
    final VideoServicePayActivity activity;

    VideoHourCallback(VideoServicePayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // Each of these goes to the inherited failure handling and leaves mInquiryHours unchanged:
        // a null result, null data, a null list or an empty list.
        if (result == null || result.getData() == null || ((VideoHourInfo) result.getData()).inquiryHours == null || ((VideoHourInfo) result.getData()).inquiryHours.size() <= 0) {
            operationExecutedFailed(op, null);
        } else {
            this.activity.mInquiryHours = ((VideoHourInfo) result.getData()).inquiryHours;
        }
    }
}
