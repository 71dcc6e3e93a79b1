/*
 * Bridges the queue's callbacks for the delete-record request into DeleteEhrModel. On success it
 * copies the parsed ArchivesDetail into the model and marks it loaded. On failure it passes the
 * exception along with an error status.
 */
package me.garsavio.assistant.archives.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation.OperationResult;

/**
 * 删除档案请求监听器
 */

final class DeleteEhrListener extends SimpleRequestListener {
    /**
     * 删除档案数据模型
     */
    final DeleteEhrModel model;

    DeleteEhrListener(DeleteEhrModel model) {
        this.model = model;
    }

    @Override
    public void onRequestSucceeded(RequestResult result) {
        // The cast relies on DeleteEhrRequest.parseResponseString having produced an
        // OperationResult.
        OperationResult operationResult = (OperationResult) result.getData();
		// Storing the data first means DeleteEhrStatusListener can read success and errMsg when
		// the loaded status arrives.
		model.setData((ArchivesDetail) operationResult.getData());
		model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public void onRequestFailed(RequestResult result) {
		model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
