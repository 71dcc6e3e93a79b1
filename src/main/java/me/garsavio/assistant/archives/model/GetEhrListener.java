/*
 * Bridges the queue's callbacks for the get-record request into ArchivesLoader. On success it
 * stores the parsed ArchivesDetail and marks the model loaded. On failure it reports STATUS_ERROR
 * with the request's exception.
 */
package me.garsavio.assistant.archives.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation.OperationResult;

/**
 * 加载档案请求监听器
 */

final class GetEhrListener extends SimpleRequestListener {
	/**
	 * 档案加载数据模型
	 */
	final ArchivesLoader model;

	GetEhrListener(ArchivesLoader model) {
		// Bound to one loader for its whole life. ArchivesLoader makes a fresh listener per load.
		this.model = model;
	}

	@Override
	public void onRequestFailed(RequestResult result) {
		// 设置状态为请求失败
		model.setStatus(DataModel.STATUS_ERROR, result.getException());
	}

	@Override
	public void onRequestSucceeded(RequestResult result) {
		// 设置加载数据结果
		OperationResult operationResult = (OperationResult) result.getData();
		// The payload may be null when the response body was not valid JSON. That null is stored
		// as the model's data.
		model.setData((ArchivesDetail) operationResult.getData());
		// 设置状态为成功
		model.setStatus(DataModel.STATUS_LOADED);
	}
}
