/*
 * A Runnable that ImageUploader submits to its thread pool; it processes the queued uploads
 * through startWorking.
 */
package me.garsavio.common.util;

final class WorkerTask implements Runnable {
	@Override
	public final void run() {
		ImageUploader.startWorking();
	}
}
