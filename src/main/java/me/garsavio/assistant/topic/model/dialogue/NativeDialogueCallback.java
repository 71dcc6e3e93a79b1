/*
 * Delivers the native-dialogue request outcome to its NativeDialogueLoader. A success stores the
 * NativeDialogue and marks it loaded. A failure marks it errored with the request's exception.
 */
package me.garsavio.assistant.topic.model.dialogue;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.WebOperation;

final class NativeDialogueCallback extends SimpleRequestListener {
	
	final NativeDialogueLoader loader;
	
	NativeDialogueCallback(NativeDialogueLoader loader) {
		this.loader = loader;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRequestSucceeded(RequestResult req) {
		// The data is null when NativeDialogueRequest failed to parse the reply. The loader is
		// still set to STATUS_LOADED afterwards.
		WebOperation.RequestResult<NativeDialogue> details = (WebOperation.RequestResult<NativeDialogue>)req.getData();
		loader.setData(details.getData());
		loader.setStatus(DataModel.STATUS_LOADED);
	}

	@Override
	public void onRequestFailed(RequestResult req) {
		loader.setStatus(DataModel.STATUS_ERROR, req.getException());
	}
}
