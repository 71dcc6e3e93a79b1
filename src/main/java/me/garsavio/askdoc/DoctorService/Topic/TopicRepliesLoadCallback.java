/*
 * Wraps the listener for loading a topic's replies. On success it logs a TopicShow event, gives
 * the fragment the full detail and support state, tells the screen listener that replies arrived,
 * and passes only the reply list to the inner listener. Failures go straight through. The
 * fragment's arguments and mSupportDetail must be set before a result arrives.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.askdoc.DoctorService.Topic.Data.TopicRepliesDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;

final class TopicRepliesLoadCallback implements NetworkOperation.OperationListener {
    final NetworkOperation.OperationListener innerListener;
    final TopicRepliesFragment fragment;

    TopicRepliesLoadCallback(TopicRepliesFragment fragment, NetworkOperation.OperationListener operationListener) {
        this.fragment = fragment;
        this.innerListener = operationListener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        TopicRepliesDetail topicDetail = (TopicRepliesDetail) result.getData();
        Map<String, String> map = new HashMap<>();
        // The k1 argument names where the user came from. search and my_service map to fixed
        // labels, and any other non-empty value is logged as it is.
        String value = this.fragment.getArguments().getString("k1");
        if (TextUtils.equals(value, "search")) {
            value = "大搜更多";
        } else if (TextUtils.equals(value, "my_service")) {
            value = "医生动态";
        }
        // This check runs after the mapping, so a missing or empty argument is logged as others.
        if (TextUtils.isEmpty(value)) {
            value = "others";
        }
        map.put("from_type", value);
        map.put("topic_id", this.fragment.mTopicId);
        // Assumes the topic has a clinic doctor, whose name and id go into the event.
        map.put("doctor_name", topicDetail.topic.getClinicDoctor().mDoctorName);
        map.put("doctor_id", topicDetail.topic.getClinicDoctor().mDoctorId);
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("TopicShow", map);
        // The fragment gets the detail before the support state is copied in. updateSupportDetail
        // runs with false here, unlike the true used after a like request.
        this.fragment.setTopicDetail(topicDetail);
        this.fragment.mSupportDetail.mIsSupported = topicDetail.supported;
        this.fragment.mSupportDetail.mSupportNum = topicDetail.topic.getSupportNum();
        this.fragment.updateSupportDetail(this.fragment.mSupportDetail, false);
        if (this.fragment.mTopicRepliesEventListener != null) {
            this.fragment.mTopicRepliesEventListener.onGetRepliesReturn();
        }
        // pass only the reply list on to the wrapped listener
        this.innerListener.operationExecutedSuccess(op, new NetworkOperation.OperationResult<>(topicDetail.replyList));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
        // Errors skip the logging and all fragment updates.
        this.innerListener.operationExecutedFailed(op, ex);
    }
}
