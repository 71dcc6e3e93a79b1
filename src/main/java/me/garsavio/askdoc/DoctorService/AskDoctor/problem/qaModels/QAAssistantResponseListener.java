/*
 * Moves a network result into the QAAssistantModel. Success stores the QAAssistantDetail and sets
 * STATUS_LOADED. Failure sets STATUS_ERROR together with the request's exception.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class QAAssistantResponseListener extends SimpleRequestListener {
    final QAAssistantModel mModel;

    QAAssistantResponseListener(QAAssistantModel model) {
        mModel = model;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // A success result carrying no data is handled as a failure with STATUS_ERROR.
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }

        // The cast to QAAssistantDetail relies on QAAssistantRequest.prepareResultObject supplying
        // that type as the result object.
        NetworkOperation.OperationResult opResult = (NetworkOperation.OperationResult) result.getData();
        QAAssistantDetail detail = (QAAssistantDetail) opResult.getData();
        // Data is set before the status, so a listener that reacts to STATUS_LOADED can already
        // read it through getData, as QAAssistantLoadListener does.
        mModel.setData(detail);
        mModel.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        mModel.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
