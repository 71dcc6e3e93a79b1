/*
 * Handles the reply to a follow request. A failed result shows the server message. A successful
 * one flips the clinic's followed flag, updates the button, the follower count and the success
 * dialog, then broadcasts the new state locally under ACTION_CLINIC_FOLLOW.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class FollowResultCallback extends NetworkOperationListener {

    final CommunityClinicMainActivity activity;

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        CommunityClinicMainActivity.FollowResult res = (CommunityClinicMainActivity.FollowResult) result.getData();
        if (!res.isSuccess) {
            this.activity.showToast(res.errorMsg);
            return;
        }
        // The flag is inverted rather than set, so one success toggles it: false becomes true
        // after a follow, and true becomes false.
        this.activity.mCommunityClinicDetail.hasFollowed = !this.activity.mCommunityClinicDetail.hasFollowed;
        this.activity.followBtn.setText(R.string.doctor_has_followed);
        this.activity.upDateFollowStaus();
        // The count line is shown only for a positive number, for example 12 people; a count of 0
        // leaves the view as it was.
        if (res.FollowNum > 0) {
            this.activity.mFollowNumView.setVisibility(View.VISIBLE);
            this.activity.mFollowNumView.setText("已有" + res.FollowNum + "人关注");
        }
        // The success dialog appears only when the new state is followed, and one dialog instance
        // is created lazily and reused for later shows.
        if (this.activity.mCommunityClinicDetail.hasFollowed) {
            if (this.activity.mFollowDialog == null) {
                this.activity.mFollowDialog = new ClinicFollowSuccessDialog();
            }
            this.activity.mFollowDialog.show(this.activity.getFragmentManager(), "关注成功介绍");
        }
        // The broadcast is sent after the flag flips, so receivers get the new followed state.
        Intent it = new Intent("me.garsavio.GarsavioIntent.ACTION_CLINIC_FOLLOW");
        it.putExtra("clinic_is_follow", this.activity.mCommunityClinicDetail.hasFollowed);
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(it);
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.showToast(R.string.default_network_error);
    }

    FollowResultCallback(CommunityClinicMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
