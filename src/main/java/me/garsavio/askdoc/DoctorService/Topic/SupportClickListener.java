/*
 * Like-button handler. If the topic is not yet supported, it sends a support request for the
 * fragment's topic id; otherwise it only shows a tip toast.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.askdoc.R;
import me.garsavio.cyutil.garsavio.ToastHelper;

final class SupportClickListener implements View.OnClickListener {
    final TopicRepliesFragment fragment;

    SupportClickListener(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // mSupportDetail must be set before any click. Once supported, no request is sent from
        // here.
        if (!this.fragment.mSupportDetail.mIsSupported) {
            this.fragment.topicSupport(this.fragment.mTopicId, true);
        } else {
            ToastHelper.getInstance(this.fragment.getActivity()).showToast(R.string.topic_support_tip);
        }
    }
}
