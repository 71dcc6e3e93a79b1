/*
 * Bridges the request queue's callbacks for the create-record request back into its
 * CreateEhrModel. On success it unwraps the OperationResult built by
 * CreateEhrRequest.parseResponseString into the model's data. On failure it only sets an error
 * status.
 */
package me.garsavio.assistant.archives.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation.OperationResult;

/**
 * 创建档案请求监听器
 */

final class CreateEhrListener extends SimpleRequestListener {
    /**
     * 创建档案数据模型
     */
	final CreateEhrModel model;

	CreateEhrListener(CreateEhrModel model) {
		this.model = model;
	}

    @Override
    public void onRequestSucceeded(RequestResult result) {
        // result.getData() is cast to OperationResult because that is the type
        // CreateEhrRequest.parseResponseString returns. Its payload is the parsed ArchivesDetail,
        // or null if the JSON could not be parsed.
        OperationResult operationResult = (OperationResult) result.getData();
		model.setData((ArchivesDetail) operationResult.getData());
		// The data is set before the status, so it is already in place when the status changes.
		model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public void onRequestFailed(RequestResult result) {
		model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}
