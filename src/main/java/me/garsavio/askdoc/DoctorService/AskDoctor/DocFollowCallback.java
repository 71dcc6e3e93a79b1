/*
 * Applies the result of a follow or unfollow request to one doctor row in
 * ProblemRefundDetailActivity. Success flips the row's mFollowed flag and restyles its TextView to
 * match the new state, while failure only shows a toast. Because the flip assumes the request
 * toggled the state, mFollowed must still hold the state from before the call when this runs.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class DocFollowCallback implements NetworkOperation.OperationListener {
    final ProblemRefundDetailActivity activity;
    final DocSelectAdapter.DoctorFollowState viewHolder;
    
    DocFollowCallback(ProblemRefundDetailActivity activity, DocSelectAdapter.DoctorFollowState viewHolder)
    {
        this.activity = activity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        TextView textView;
        // The state is inverted locally rather than read from the result, so a success delivered
        // twice would flip it back.
        viewHolder.mFollowed = !viewHolder.mFollowed;
        // The success toast appears only after following; unfollowing updates the view without a
        // toast.
        if(viewHolder.mFollowed)
            ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(AppResourceIds.StringRes2.doctor_follow_success), Toast.LENGTH_SHORT, Gravity.CENTER, AppResourceIds.DrawableIds.toast_status_succeded);
        textView = viewHolder.mView;
        if(viewHolder.mFollowed)
            textView.setText(AppResourceIds.StringRes2.doctor_has_followed);
        else
            textView.setText(AppResourceIds.StringRes2.doctor_follow);
        if(viewHolder.mFollowed)
            textView.setBackgroundResource(AppResourceIds.DrawableIds.shape_doc_select_unfollow);
        else
            textView.setBackgroundResource(AppResourceIds.DrawableIds.shape_doc_select_follow);
        // The new state is mirrored on the view as a Boolean under tag_1.
        textView.setTag(AppResourceIds.IdRes2.tag_1, Boolean.valueOf(viewHolder.mFollowed));
        boolean enabled;
        // A followed row's button is disabled so it can't be tapped again; an unfollowed row stays
        // enabled.
        if(viewHolder.mFollowed)
            enabled = false;
        else
            enabled = true;
        textView.setEnabled(enabled);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        String s;
        // The exception's toString is shown when present; a null exception gets the default
        // network error string.
        if(exception != null)
            s = exception.toString();
        else
            s = activity.getString(AppResourceIds.StringRes2.default_network_error);
        activity.showToast(s);
    }
}
