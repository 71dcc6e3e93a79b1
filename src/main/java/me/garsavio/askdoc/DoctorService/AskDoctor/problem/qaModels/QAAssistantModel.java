/*
 * Data model for the assistant lookup. doLoadData builds a QAAssistantRequest from the stored
 * problem id and source and sends it on the network queue. A QAAssistantResponseListener then
 * stores the result or the error on this model.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class QAAssistantModel extends DataModel<QAAssistantDetail> {
    private String mSource;
    private String mSourceProblemId;

    public QAAssistantModel(String problemId, String source) {
        mSourceProblemId = problemId;
        mSource = source;
    }

    @Override
    protected final void doLoadData(Object[] arguments) {
        // The application context is used here because no screen context is available inside the
        // model.
        Context context = GarsavioApp.getInstance().getApplicationContext();
        QAAssistantRequest request = new QAAssistantRequest(mSourceProblemId, mSource);
        NetworkRequestQueue.getInstance(context).sendRequest(request, new QAAssistantResponseListener(this));
    }
}
