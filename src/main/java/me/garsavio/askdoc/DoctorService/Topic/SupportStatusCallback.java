/*
 * Network callback for the support request. The result replaces the fragment's support data and
 * the view is updated. A Likes click event is logged only when the new data says the topic is
 * supported, and a failure shows the network error toast.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import me.garsavio.askdoc.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

final class SupportStatusCallback implements NetworkOperation.OperationListener {
    final TopicRepliesFragment fragment;

    SupportStatusCallback(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult result) {
        // The whole object is replaced, so both the flag and the count come from the server
        // response.
        this.fragment.mSupportDetail = (TopicRepliesFragment.SupportData) result.getData();
        // The true flag here differs from the false that TopicRepliesLoadCallback passes after the
        // initial load.
        this.fragment.updateSupportDetail(this.fragment.mSupportDetail, true);
        if (this.fragment.mSupportDetail.mIsSupported) {
            EventLogger.getInstance(this.fragment.getActivity()).addEvent("TopicDetailsPage", "click_position", "Likes");
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        this.fragment.showToast(R.string.default_network_error);
    }
}
