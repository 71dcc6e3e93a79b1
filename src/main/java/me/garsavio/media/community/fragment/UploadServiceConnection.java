/*
 * Wires the fragment to the bound CommunityUploadImageService. On connect it stores the service in
 * mService and gives it the fragment's mHandler, so the service can post messages to that handler.
 * Disconnect does nothing, and mService keeps its old reference.
 */
package me.garsavio.media.community.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import me.garsavio.media.community.utils.CommunityUploadImageService;

final class UploadServiceConnection implements ServiceConnection {

	final CommunityImageUploadFragment fragment;

	UploadServiceConnection(CommunityImageUploadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		// The binder must be an UploadServiceBinder, or the cast throws.
		fragment.mService = ((CommunityUploadImageService.UploadServiceBinder) binder).getService();
		fragment.mService.setHandler(fragment.mHandler);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
