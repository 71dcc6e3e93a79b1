/*
 * Follow-button handler that asks the fragment to toggle the follow status of its current doctor
 * id.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class FollowDoctorClickListener implements View.OnClickListener {
    final TopicRepliesFragment fragment;

    FollowDoctorClickListener(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The id is read from the fragment when the click happens.
        this.fragment.toggleDoctorFollowStatus(this.fragment.mDoctorId, true);
    }
}
