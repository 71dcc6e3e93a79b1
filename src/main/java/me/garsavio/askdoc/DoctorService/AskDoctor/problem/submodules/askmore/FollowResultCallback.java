/*
 * Applies the result of a follow or unfollow request to one doctor's button. On success it flips
 * the DoctorFollowState flag, shows a success toast only when the doctor is now followed, and
 * restyles the carried TextView to match. On failure it shows a toast with the exception text or a
 * default network error string.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.DocSelectAdapter;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class FollowResultCallback implements NetworkOperation.OperationListener {
    final AskMoreDialog dialog;
    final DocSelectAdapter.DoctorFollowState follow;

    FollowResultCallback(AskMoreDialog askMoreDialog, DocSelectAdapter.DoctorFollowState doctorFollowState) {
        this.dialog = askMoreDialog;
        this.follow = doctorFollowState;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        boolean enabled = true;
        // The flag is inverted rather than read from the response, so false becomes true after a
        // successful follow.
        this.follow.mFollowed = !this.follow.mFollowed;
        if (this.follow.mFollowed) {
            // getActivity() must be non-null when the response arrives, since the application
            // context is taken from it.
            ToastHelper.getInstance(this.dialog.getActivity().getApplicationContext()).showToast(this.dialog.getString(AppResourceIds.StringRes2.doctor_follow_success), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_succeded);
        }
        TextView mView = this.follow.mView;
        mView.setText(this.follow.mFollowed ? AppResourceIds.StringRes2.doctor_has_followed : AppResourceIds.StringRes2.doctor_follow);
        mView.setBackgroundResource(this.follow.mFollowed ? AppResourceIds.DrawableIds.shape_doc_select_unfollow : AppResourceIds.DrawableIds.shape_doc_select_follow);
        // The new state is also stored on the view under tag_1 as a Boolean.
        mView.setTag(AppResourceIds.IdRes2.tag_1, Boolean.valueOf(this.follow.mFollowed));
        // Enabled only while not followed: true disables the button, matching how the adapter
        // binds followed doctors.
        mView.setEnabled(!this.follow.mFollowed ? enabled : false);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        ToastHelper toastHelper = ToastHelper.getInstance(this.dialog.getActivity());
        String message;
        // A null exception falls back to the default network error string; otherwise the
        // exception's toString is shown as it is.
        if (e == null) {
            message = this.dialog.getString(AppResourceIds.StringRes2.default_network_error);
        } else {
            message = e.toString();
        }
        toastHelper.showToast(message);
    }
}
