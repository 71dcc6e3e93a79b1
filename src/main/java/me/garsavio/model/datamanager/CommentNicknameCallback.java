/*
 * Receives the reply to the nickname request started by CommentNicknameManager.getRemoteData. On
 * success it caches the nickname through the manager and passes it to the listener, if there is
 * one. On failure it marks the comment-nickname entry in RefreshUtils and reports an empty string
 * together with the error.
 */
package me.garsavio.model.datamanager;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.RefreshUtils;

final class CommentNicknameCallback implements NetworkOperation.OperationListener {

	final CommentNicknameManager manager;
	final CachedDataManager.RemoteDataListener listener;

	CommentNicknameCallback(CommentNicknameManager manager, CachedDataManager.RemoteDataListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		CommentNicknameManager.CommentNicknameRequestResult requestData = (CommentNicknameManager.CommentNicknameRequestResult) result.getData();
		// The nickname is cached before the listener is told, so a listener that calls
		// getLocalData sees the new value.
		manager.setLocalData(requestData.mNickname);
		if (listener != null) {
			listener.onGetRemoteDataFinish(requestData.mNickname, null);
		}

	}
	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
		RefreshUtils.setRefresh(RefreshUtils.RefreshType.COMMENT_NICKNAME);

		if (listener != null) {
			listener.onGetRemoteDataFinish("", exception);
		}
	}
}
