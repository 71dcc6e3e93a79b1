/*
 * Hands the result of the steps-detail request to the StepsDetailLoader that sent it. A success
 * stores the TalkDetail and marks the loader loaded. A failure marks it errored with the request's
 * exception.
 */
package me.garsavio.assistant.other.model.steps;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.WebOperation;

final class StepsDetailCallback extends SimpleRequestListener {
	final StepsDetailLoader loader;
	StepsDetailCallback(StepsDetailLoader loader) {
		this.loader = loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRequestSucceeded(RequestResult req) {
		// The cast expects the payload built by StepsDetailRequest.parseResponseString, whose data
		// is null when the reply was not valid JSON.
		WebOperation.RequestResult<TalkDetail> details = (WebOperation.RequestResult<TalkDetail>)req.getData();
		loader.setData(details.getData());
		loader.setStatus(DataModel.STATUS_LOADED);
	}

	@Override
	public void onRequestFailed(RequestResult req) {
		loader.setStatus(DataModel.STATUS_ERROR, req.getException());
	}
}
