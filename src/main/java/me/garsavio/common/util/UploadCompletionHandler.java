/*
 * Turns the upload library's completion callback into UploadListener calls: on success the img_url
 * string becomes result.result, otherwise responseInfo.error becomes result.errorMsg. After either
 * call it fires the optional SyncFinishedListener, which is how a queued sync upload releases
 * ImageUploader's queue.
 */
package me.garsavio.common.util;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class UploadCompletionHandler implements UpCompletionHandler {
	final ImageUploader.UploadListener listener;
	final ImageUploader.SyncFinishedListener syncListener;

	UploadCompletionHandler( final ImageUploader.UploadListener listener, final ImageUploader.SyncFinishedListener syncListener ) {
		this.listener = listener;
		this.syncListener = syncListener;
	}

	@Override
	public final void complete( final String key, final ResponseInfo responseInfo, final JSONObject jsonObject ) {
		// Success requires an OK response and a non-empty "img_url"; otherwise the failure carries
		// responseInfo.error.
		final UploadResult result = new UploadResult();
		if( responseInfo.isOK() && !TextUtils.isEmpty( jsonObject.optString( "img_url" ) ) ){ // 内容判断
			new StringBuilder( "--------七牛上传单个文件成功：responseInfo ： " ).append( responseInfo.toString() ).append( "  , jsonObject ： " ).append( jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( jsonObject ) : jsonObject.toString() ).append( "--------" );
			result.result = jsonObject.optString( "img_url" );
			listener.onUploadOneSuccess( result );
		} else {
			new StringBuilder( "--------七牛上传单个文件失败：responseInfo ： " ).append( responseInfo.toString() ).append( "--------" );
			result.errorMsg  = responseInfo.error;
			listener.onUploadOneFail( result );
		}
		// Runs after the listener, so the next queued upload starts only once this result has been
		// delivered; it is null for direct uploadOne calls.
		if( syncListener != null ){
			syncListener.onUploadSyncFinished();
		}
	}

}
