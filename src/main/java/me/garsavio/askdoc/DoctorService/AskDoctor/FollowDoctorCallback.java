/*
 * Listener for a follow-doctor request started from DoctorSelectActivity, tied to one list row's
 * DoctorFollowState. On success it flips that state's mFollowed flag and shows a success toast
 * only when the new state is followed. It then logs an event and restyles the row's TextView to
 * match. On failure it shows the default network error toast and leaves the state unchanged.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

final class FollowDoctorCallback implements NetworkOperation.OperationListener {
    final DoctorSelectActivity activity;
    final DocSelectAdapter.DoctorFollowState holder;

    FollowDoctorCallback(DoctorSelectActivity activity, DocSelectAdapter.DoctorFollowState doctorFollowState) {
        this.activity = activity;
        this.holder = doctorFollowState;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The new state comes from toggling, not from the response, so each success flips it once;
        // two successes in a row bring it back to unfollowed.
        this.holder.mFollowed = !this.holder.mFollowed;
        if (this.holder.mFollowed) {
            ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(this.activity.getString(AppResourceIds.StringRes.doctor_follow_success), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_succeded);
        }
        EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("QuickAskSelectDocFollowDoc");
        TextView mView = this.holder.mView;
        mView.setText(this.holder.mFollowed ? AppResourceIds.StringRes.doctor_has_followed : AppResourceIds.StringRes.doctor_follow);
        mView.setBackgroundResource(this.holder.mFollowed ? AppResourceIds.DrawableIds.shape_doc_select_unfollow : AppResourceIds.DrawableIds.shape_doc_select_follow);
        mView.setTag(AppResourceIds.IdRes.tag_1, Boolean.valueOf(this.holder.mFollowed));
        // A followed button is disabled and cannot be clicked again from this view; tag_1 keeps
        // the same boolean on the view.
        mView.setEnabled(!this.holder.mFollowed);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(AppResourceIds.StringRes.default_network_error);
    }
}
