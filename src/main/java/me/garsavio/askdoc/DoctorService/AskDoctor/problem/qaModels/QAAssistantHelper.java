/*
 * Requests the assistant conversation for a problem and reports progress through a
 * WebOperationCallback. loadQAAssistant signals start and loads a QAAssistantModel. The model's
 * QAAssistantLoadListener later either opens the assistant or calls onLoadFailed, which shows an
 * error toast and signals end.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.WebOperationCallback;

public final class QAAssistantHelper {
    public static final String TYPE_BUY_DRUG = "drug_card";

    public static final String TYPE_GOODS_DETAIL = "goods_detail";

    private QAAssistantModel mModel;

    public final void loadQAAssistant(final Context context, String problemId, String source,
                                final WebOperationCallback callback) {
        // The model and listener are built on the first call only. Later calls reuse them, so they
        // keep the first call's problem id, source, context and callback.
        if (mModel == null) {
            mModel = new QAAssistantModel(problemId, source);
            mModel.setOnModelStatusChangedListener(new QAAssistantLoadListener(this, context, callback));
        }

        callback.onWebOperationStart();
        mModel.loadData();
    }

    final void onLoadFailed(WebOperationCallback callback) {
        // Show toast
        ToastHelper.getInstance(GarsavioApp.getAppContext()).
                showToast(AppResourceIds.StringRes2.problem_post_card_bug_drug_get_assistant_error);
        callback.onWebOperationEnd();
    }
}
