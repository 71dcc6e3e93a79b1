/*
 * Applies the result of a follow request to one doctor row. On success it flips the row's followed
 * flag and redraws its follow view from the new flag, covering text, background, tag and enabled
 * state; on failure it only toasts an error and leaves the row unchanged.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.DocSelectAdapter;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class FollowDocCallback implements NetworkOperation.OperationListener {
    final DoctorRecommendActivity activity;
    final DocSelectAdapter.DoctorFollowState doctorItem;

    FollowDocCallback(DoctorRecommendActivity activity, DocSelectAdapter.DoctorFollowState doctorItem) {
        this.activity = activity;
        this.doctorItem = doctorItem;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        boolean enabled;
        // The flag is toggled rather than set, so each success inverts whatever the row held when
        // the reply arrived; a true flag becomes false and the view returns to the follow look.
        this.doctorItem.mFollowed = !this.doctorItem.mFollowed;
        if (this.doctorItem.mFollowed) {
            // A toast appears only when the row has just become followed, not when it was
            // unfollowed.
            ToastHelper.getInstance(this.activity.getApplicationContext()).showToast(this.activity.getString(AppResourceIds.StringRes2.doctor_follow_success), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_succeded);
        }
        TextView follow = this.doctorItem.mView;
        follow.setText(this.doctorItem.mFollowed ? AppResourceIds.StringRes2.doctor_has_followed : AppResourceIds.StringRes2.doctor_follow);
        follow.setBackgroundResource(this.doctorItem.mFollowed ? AppResourceIds.DrawableIds.shape_doc_select_unfollow : AppResourceIds.DrawableIds.shape_doc_select_follow);
        // Keeps the view's tag_1 value in step with mFollowed.
        follow.setTag(AppResourceIds.IdRes2.tag_1, Boolean.valueOf(this.doctorItem.mFollowed));
        // A followed row is disabled so it cannot be tapped again; an unfollowed one is enabled.
        if (this.doctorItem.mFollowed) {
            enabled = false;
        } else {
            enabled = true;
        }
        follow.setEnabled(enabled);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        String error = "";
        if (exception != null) {
            error = exception.toString();
        } else {
            error = this.activity.getString(AppResourceIds.StringRes2.default_network_error);
        }
        this.activity.showToast(error);
    }
}
