/*
 * Passes the outcome of the Misfit authorize-URL request to its MisfitAuthorizeLoader. A success
 * stores the MisfitDetail and sets STATUS_LOADED. A failure sets STATUS_ERROR with the request's
 * exception.
 */
package me.garsavio.assistant.other.model.thirdBind;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.WebOperation;

final class MisfitAuthorizeCallback extends SimpleRequestListener {
	final MisfitAuthorizeLoader loader;
	MisfitAuthorizeCallback(MisfitAuthorizeLoader loader) {
		this.loader = loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRequestSucceeded(RequestResult req) {
		// The data here is null if MisfitAuthorizeUrlRequest could not parse the reply. The loader
		// is still marked loaded in that case.
		WebOperation.RequestResult<MisfitDetail> details = (WebOperation.RequestResult<MisfitDetail>)req.getData();
		loader.setData(details.getData());
		loader.setStatus(DataModel.STATUS_LOADED);
	}

	@Override
	public void onRequestFailed(RequestResult req) {
		loader.setStatus(DataModel.STATUS_ERROR, req.getException());
	}
}
