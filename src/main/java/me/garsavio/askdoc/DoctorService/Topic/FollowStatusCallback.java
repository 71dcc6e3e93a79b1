/*
 * Network callback for the follow request. On success it has the fragment redraw its follow state
 * without reading the result payload. On failure it shows the generic network error toast.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import me.garsavio.askdoc.R;
import me.garsavio.model.network.NetworkOperation;

final class FollowStatusCallback implements NetworkOperation.OperationListener {
    final TopicRepliesFragment fragment;

    FollowStatusCallback(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult result) {
        // setFollowStatus takes no argument, so the result object is not passed on.
        this.fragment.setFollowStatus();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        this.fragment.showToast(R.string.default_network_error);
    }
}
