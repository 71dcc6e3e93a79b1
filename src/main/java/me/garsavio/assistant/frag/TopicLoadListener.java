/*
 * Relays the topic data model's status to the AssistantHomeFragment it was built with, ending its
 * loading state before the success or failure call.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;

import me.garsavio.assistant.topic.model.topic.TopicDetail;
import me.garsavio.model.DataModel;

/**
 * Hands the loaded topic to the fragment; a reply without success, or a failed load, goes to
 * loadTopicFail. Nothing is done once the activity is gone.
 */
final class TopicLoadListener implements DataModel.ModelStatusListener {
    final AssistantHomeFragment fragment;

    TopicLoadListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel dataModel, int status, Exception exception) {
        Activity activity = fragment.getActivity();
        // A finishing activity counts as gone too, so no view is touched while it closes.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (status == DataModel.STATUS_LOADED) {
            // The loading flag and text are cleared before either callback, so both see the load
            // as ended.
            fragment.mIsLoading = false;
            fragment.hideLoadingText();
            TopicDetail detail = (TopicDetail) dataModel.getData();
            if (detail != null && detail.ismSuccess()) {
                fragment.loadTopicSuccess(detail);
            } else {
                fragment.loadTopicFail();
            }
        } else if (status == DataModel.STATUS_ERROR) {
            fragment.mIsLoading = false;
            fragment.hideLoadingText();
            fragment.loadTopicFail();
        }
    }
}
