/*
 * Handles the AddRegDetail reply for AddRegEditInfoActivity. A failed reply shows the server's
 * message, or a default network-error string when that message is empty. A success branches on the
 * activity's price. A positive price passes the payment activity with the doctor's details, and a
 * zero price takes the service-history path.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceHistoryActivity;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AddRegPayOrServiceCallback extends NetworkOperationListener {
    final AddRegEditInfoActivity activity;

    AddRegPayOrServiceCallback(AddRegEditInfoActivity addRegEditInfoActivity, Context context) {
        super(context);
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null detail ends the callback without any feedback.
        AddRegDetail detail = (AddRegDetail) result.getData();
        if (detail != null) {
            if (!detail.success) {
                if (TextUtils.isEmpty(detail.errorMsg)) {
                    ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(AppResourceIds.StringRes2.default_network_error);
                } else {
                    ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(detail.errorMsg);
                }
            } else if (this.activity.price > 0) {
                NV.o(this.activity, AddRegPayActivity.class, "add_reg_id", detail.id, "f4", detail.doctor.mDoctorId, "g8", detail.doctor.mAvatar, "f5", detail.doctor.mDoctorName);
            } else if (this.activity.price == 0) {
                NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
                NV.o(this.activity, ServiceHistoryActivity.class, "SERVICE_FLAG", Integer.valueOf(4));
            }
        }
    }
}
