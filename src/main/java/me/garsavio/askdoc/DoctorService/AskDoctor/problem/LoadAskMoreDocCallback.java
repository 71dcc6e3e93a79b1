/*
 * Loads the ask-more doctor detail into DoctorRecommendActivity. On success it stores the detail,
 * copies its problem price into mLastCost, hides the loading fragment and redraws the view; on
 * failure the loading fragment shows an error with the load-error icon.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.model.network.NetworkOperation;

final class LoadAskMoreDocCallback implements NetworkOperation.OperationListener {
    final DoctorRecommendActivity activity;

    LoadAskMoreDocCallback(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or missing data counts as a failure without an exception, so the
        // load-failed-and-retry text is shown.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        this.activity.mAskMoreDocDetail = (AskMoreDocDetail) result.getData();
        if (this.activity.mAskMoreDocDetail != null && this.activity.mAskMoreDocDetail.mProblemInfo != null) {
            AskMoreDocDetail.AMProblemInfo problemInfo = this.activity.mAskMoreDocDetail.mProblemInfo;
            // mLastCost keeps its previous value when the detail has no problem info.
            this.activity.mLastCost = problemInfo.price;
        }
        this.activity.getLoadingFragment().hide();
        this.activity.refreshView();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        String error = "";
        if (exception != null) {
            error = exception.toString();
        } else {
            // Without an exception the retry text is shown instead of an exception string.
            error = this.activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry);
        }
        this.activity.getLoadingFragment().showError(error, AppResourceIds.DrawableIds.icon_load_error);
    }
}
