/*
 * Sends clicks on the follow button to the activity's onClickFollow handler and passes the clicked
 * view along. The processor reference is stored but never read.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity$$Processor processor;
    final CommunityClinicMainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onClickFollow(v);
    }

    FollowClickListener(CommunityClinicMainActivity$$Processor processor, CommunityClinicMainActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }
}
