package me.garsavio.common.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Uploads the files of one queued MediaUploader task in order, reporting each result on the main
 * thread, then starts the next queued task.
 */
final class UploadingAsyncTask extends AsyncTask<Object, UploadResult, Void> {
	final MediaUploader.TaskInfo task;
	final int count;
	private int reported;

	UploadingAsyncTask( final MediaUploader.TaskInfo task, final int count ) {
		this.task = task;
		this.count = count;
	}

	@Override
	protected final Void doInBackground( final Object... filePaths ) {
		// Cancellation is checked only between files. A file already uploading finishes, and its
		// result is still published.
		for( int i = 0; i < filePaths.length && !isCancelled(); i++ ){
			// A collected context makes internalUpload report an UploadException for each file.
			final Context context = task.contextRef.get();
			final UploadResult result = MediaUploader.internalUpload( context, task.type, task.url, filePaths[i] );
			// The index is the file's position in filePaths; callbacks use it to tell which file a
			// result belongs to.
			result.index = i;
			publishProgress( result );
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate( final UploadResult... results ) {
		for( final UploadResult result : results ){
			// Counts results delivered on the main thread. onCancelled compares this count with
			// count to decide whether cancelling actually cut anything off.
			reported++;
			if( task.callback != null ){
				// The second argument is 1 for a file that reached the server, else 0.
				task.callback.onUploadReturn( result.index, result.exception == null ? 1 : 0, result.filePathUri, result.result, result.exception );
			}
		}
	}

	@Override
	protected final void onPostExecute( final Void unused ) {
		nextTask();
	}

	@Override
	protected final void onCancelled() {
		// A cancel that arrives after all count results were reported does not call
		// onUploadCancelled.
		if( task.callback != null && reported < count ){
			task.callback.onUploadCancelled();
		}
		nextTask();
	}

	private void nextTask() {
		// Both the completed path and the cancelled path pop this task before starting the next
		// one, so the queue always moves on.
		MediaUploader.popTask();
		MediaUploader.startWorking();
	}
}
