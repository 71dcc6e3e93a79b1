/*
 * Bridges the queue's callbacks for the update-record request into ArchivesSyncModel. On success
 * it stores the server's parsed reply and marks the model loaded. On failure it reports
 * STATUS_ERROR with the exception.
 */
package me.garsavio.assistant.archives.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation.OperationResult;

/**
 * 更新档案请求监听器
 */

final class UpdateEhrListener extends SimpleRequestListener {
    /**
     * 档案更新数据模型
     */
	final ArchivesSyncModel model;

	UpdateEhrListener(ArchivesSyncModel model) {
		this.model = model;
	}

    @Override
    public void onRequestSucceeded(RequestResult result) {
        // The cast depends on UpdateEhrRequest.parseResponseString returning an OperationResult.
        OperationResult operationResult = (OperationResult) result.getData();
		// The stored value is the server's reply as parsed, not the values that were sent.
		model.setData((ArchivesDetail) operationResult.getData());
		model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public void onRequestFailed(RequestResult result) {
		model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
