/*
 * Advances ImageUploader's task queue by calling beginNextTask when a sync upload finishes.
 */
package me.garsavio.common.util;

final class NextTaskOnSyncFinish implements ImageUploader.SyncFinishedListener {
	@Override
	public final void onUploadSyncFinished() {
		ImageUploader.beginNextTask();
	}
}
