/*
 * Success handler for the waiting screen's service detail query; once the detail reports the
 * service is over, it passes the waiting activity, PhoneServiceDetailActivity and the service id
 * to NV.o.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class PhoneServiceDetailCallback extends NetworkOperationListener {
    final PhoneServiceWaitingActivity activity;

    PhoneServiceDetailCallback(PhoneServiceWaitingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // The detail must be non-null here because isServiceOver is called on it directly; while
        // the service is not over, nothing happens and the waiting screen stays.
        PhoneServiceDetail serviceDetail = (PhoneServiceDetail) result.getData();
        if (serviceDetail.isServiceOver()) {
            NV.o(this.activity, PhoneServiceDetailActivity.class, "h18", this.activity.mServiceId);
        }
    }
}
