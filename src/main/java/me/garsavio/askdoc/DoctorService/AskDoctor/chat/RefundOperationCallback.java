/*
 * Reacts to a successful refund request sent by ProblemActionHandler.refund. It first asks the
 * chat activity to refresh, then either opens the refund detail screen or shows a toast. The
 * choice depends on the service type captured when the request was made.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class RefundOperationCallback extends NetworkOperationListener {
    final ProblemActionHandler owner;
    final ProblemActionHandler.ServiceType2 serviceType;

    RefundOperationCallback(ProblemActionHandler owner, Context context, ProblemActionHandler.ServiceType2 serviceType) {
        super(context);
        this.owner = owner;
        this.serviceType = serviceType;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.owner.mActivity.refresh(false, true);
        // Only TextGraph opens the detail screen, passing the cached problem id under f1. Phone,
        // Video, AddReg, HospGuide and a null type show the refund_query toast instead.
        if (ProblemActionHandler.ServiceType2.TextGraph.equals(this.serviceType)) {
            NV.o(this.owner.mActivity, ProblemRefundDetailActivity.class, "f1", this.owner.mProblemDetail.getProblemId());
        } else {
            ToastHelper.getInstance(this.owner.mActivity).showToast(AppResourceIds.StringRes2.refund_query);
        }
    }
}
