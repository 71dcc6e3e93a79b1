/*
 * Handles a successful refund request sent by ProblemActionHelper.refund. It first asks the
 * problem screen to reload through the helper's bus, then either opens the refund detail screen or
 * shows a toast, depending on the service type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class RefundOperationListener extends NetworkOperationListener {
    final ProblemActionHelper.ServiceType2 serviceType;
    final ProblemActionHelper owner;

    RefundOperationListener(ProblemActionHelper helper, Context context, ProblemActionHelper.ServiceType2 type) {
        super(context);
        owner = helper;
        serviceType = type;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Posted for every service type, before the type-specific step.
        owner.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
        // Only TextGraph passes ProblemRefundDetailActivity and the cached problem id to NV.o, so
        // mProblemDetail must still be non-null. Every other type, including null, gets the
        // refund_query toast.
        if (ProblemActionHelper.ServiceType2.TextGraph.equals(serviceType)) {
            NV.o(owner.mActivity, ProblemRefundDetailActivity.class,
                    "f1", owner.mProblemDetail.getProblemId());
        } else {
            ToastHelper.getInstance(owner.mActivity).showToast(AppResourceIds.StringRes2.refund_query);
        }
    }
}
