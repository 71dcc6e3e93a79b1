/*
 * Loads refund details into ProblemRefundDetailActivity and drives its loading fragment.
 * ProblemRefundDetail data hides the loader, is stored in mRefundDetail and triggers refreshView.
 * Anything else falls through to operationExecutedFailed, which shows an error with the load_error
 * icon. ProblemRefundDetailRetryListener reruns loadData from that error state.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemRefundDetail;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.model.network.NetworkOperation;

final class ProblemRefundDetailCallback implements NetworkOperation.OperationListener {
    final ProblemRefundDetailActivity activity;

    ProblemRefundDetailCallback(ProblemRefundDetailActivity problemRefundDetailActivity) {
        activity = problemRefundDetailActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The instanceof test makes data of the wrong type fail the same way as missing data,
        // instead of reaching the cast.
        if (result != null && result.getData() != null && (result.getData() instanceof ProblemRefundDetail)) {
            activity.getLoadingFragment().hide();
            activity.mRefundDetail = (ProblemRefundDetail) result.getData();
            activity.refreshView();
            return;
        } else {
            operationExecutedFailed(operation, null);
            return;
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        GarsavioLoadingFragment loadingFragment = activity.getLoadingFragment();
        String string;

        // The error shows the exception's toString when there is one; otherwise, including the
        // forwarded null, it shows the retry string resource.
        if (exception != null) {
            string = exception.toString();
        } else {
            string = activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry);
        }

        loadingFragment.showError(string, AppResourceIds.DrawableIds.icon_load_error);
    }
}
