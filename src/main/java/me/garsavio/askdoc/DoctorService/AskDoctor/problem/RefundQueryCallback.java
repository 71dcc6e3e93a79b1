/*
 * Reacts to a successful refund query for DoctorRecommendActivity by posting a forced data reload
 * on the activity's bus. For the TextGraph service type it then passes ProblemRefundDetailActivity
 * and the problem id under f1 to NV.or with 0; for any other type it shows the refund toast
 * instead.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemRefundDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class RefundQueryCallback extends NetworkOperationListener {
    final DoctorRecommendActivity activity;
    final ProblemActionHelper.ServiceType2 refundType;

    RefundQueryCallback(DoctorRecommendActivity activity, Context context, ProblemActionHelper.ServiceType2 refundType) {
        super(context);
        this.activity = activity;
        this.refundType = refundType;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The reload is posted first, so it is requested whichever branch follows;
        // LoadDataEvent(false, true) means not loading more but forced.
        this.activity.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
        // equals is called on the constant, so a null refundType takes the toast branch rather
        // than throwing.
        if (ProblemActionHelper.ServiceType2.TextGraph.equals(this.refundType)) {
            NV.or(this.activity, 0, ProblemRefundDetailActivity.class, "f1", this.activity.mProblemId);
        } else {
            ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(AppResourceIds.StringRes2.refund_query);
        }
    }
}
