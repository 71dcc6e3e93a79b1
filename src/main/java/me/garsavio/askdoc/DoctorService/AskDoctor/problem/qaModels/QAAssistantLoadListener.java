/*
 * Reacts to status changes of the assistant model. On a loaded result with a conversation id, it
 * opens that conversation and ends the web operation. On an error, or on a loaded result whose
 * conversation id is empty, it hands the callback to the helper's onLoadFailed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.AssistantHelper;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.WebOperationCallback;

final class QAAssistantLoadListener implements DataModel.ModelStatusListener {
    final QAAssistantHelper mLoader;
    final WebOperationCallback mCallback;
    final Context context;

    QAAssistantLoadListener(QAAssistantHelper loader, Context context, WebOperationCallback callback) {
        mLoader = loader;
        this.context = context;
        mCallback = callback;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception e) {
        if (status == DataModel.STATUS_LOADED && model.getData() != null) {
            QAAssistantDetail detail = (QAAssistantDetail) model.getData();
            // An empty id cannot open a conversation, so it is handled like a load error: the user
            // gets the same error toast and the operation still ends.
            if (!TextUtils.isEmpty(detail.mAssistantConversationId)) {
                AssistantHelper.getInstance().goToAssistant(context, "from_normal", null, detail.mAssistantConversationId);
                mCallback.onWebOperationEnd();
            } else {
                mLoader.onLoadFailed(mCallback);
            }
        } else if (status == DataModel.STATUS_ERROR) {
            mLoader.onLoadFailed(mCallback);
        }
    }
}
