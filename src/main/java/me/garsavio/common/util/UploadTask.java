/*
 * Holds what one upload needs in final fields, set once by the constructor; doInBackground only
 * asks Qiniu for a token with a TokenCallbackHandler built around this task, then returns null
 * without publishing progress or a result itself.
 */
package me.garsavio.common.util;

import android.content.Context;
import android.os.AsyncTask;

import com.qiniu.android.storage.UploadOptions;

/**
 * Fetches a Qiniu upload token off the main thread, then uploads through TokenCallbackHandler:
 * the file at filePath when there is one, else the bytes in fileUri.
 */
final class UploadTask extends AsyncTask<Object, UploadResult, Void> {
	final Context context;
	final String key;
	final String filePath;
	final ImageUploader.UploadListener oneFailCallback;
	final ImageUploader.SyncFinishedListener syncFinishCallback;
	final UploadOptions options;
	/** The image bytes to upload when there is no filePath. */
	final byte[] fileUri;

	UploadTask( final Context context, final String key, final String filePath, final ImageUploader.UploadListener oneFailCallback, final ImageUploader.SyncFinishedListener syncFinishCallback, final UploadOptions options, final byte[] data ) {
		this.context = context;
		this.key = key;
		this.filePath = filePath;
		this.oneFailCallback = oneFailCallback;
		this.syncFinishCallback = syncFinishCallback;
		this.options = options;
		// The data argument is stored under the name fileUri.
		this.fileUri = data;
	}

	@Override
	protected final Void doInBackground( final Object... params ) {
		try {
			// Passing this task gives the handler access to every field above.
			Qiniu.loadToken( context, new TokenCallbackHandler( this ) );
		} catch ( final Exception e ) {
			// loadToken reports its own failures; only closing its stream can throw here.
			e.printStackTrace();
		}
		return null;
	}
}
