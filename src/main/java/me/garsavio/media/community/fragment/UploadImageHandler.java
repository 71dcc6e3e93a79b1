/*
 * Receives upload progress messages on the handler's thread. A message with what 0 carries an
 * UploadItem in obj, which is set on the adapter before only the grid's upload overlay is redrawn.
 * Other codes are ignored.
 */
package me.garsavio.media.community.fragment;

import android.os.Handler;
import android.os.Message;

final class UploadImageHandler extends Handler {

	final CommunityImageUploadFragment fragment;

	UploadImageHandler(CommunityImageUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 0:
			fragment.mImageGridViewAdapter.setProcessBean((CommunityImageUploadFragment.UploadItem) message.obj);
			fragment.mImageGridViewAdapter.onlyRefreshUploadFloating(fragment.mImageGridView);
			break;
		}
	}
}
