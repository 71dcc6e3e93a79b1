/*
 * Uploads images through the Qiniu UploadManager, either directly or through a static FIFO queue.
 * upload turns byte arrays or path sources into UploadTasks. addTask submits a WorkerTask to a
 * cached pool only when the queue goes from empty to one entry; that worker peeks the head,
 * uploads it and later calls beginNextTask, which polls the head and peeks the next. With sync
 * set, the next task waits until the upload's SyncFinishedListener fires; otherwise it starts as
 * soon as the upload call returns. The single-file methods check for a stored token and network
 * first, failing through the UploadListener or handing off to Qiniu.loadTokenHandle.
 */
package me.garsavio.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.a.a.b.y;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageUploader extends HttpConfig {

	/**
	 * Gets one call per upload attempt from the code here: onUploadOneSuccess with the image URL
	 * in result.result, or onUploadOneFail.
	 */
	public static interface UploadListener {
		void onUploadOneFail( UploadResult uploadResult );
		void onUploadOneSuccess( UploadResult uploadResult );
	}

	/**
	 * UploadListener under the names some callers implement.
	 */
	public static interface UploadOneCallback extends UploadListener {
	}

	public static interface UploadOneListener extends UploadListener {
	}

	public static interface UploadCallback extends UploadListener {
	}

	/**
	 * Called once an upload has finished, whether it succeeded or failed; NextTaskOnSyncFinish
	 * uses it to release the queue for the next sync task.
	 */
	public static interface SyncFinishedListener {
		void onUploadSyncFinished();
	}

	/**
	 * One queued upload. bytes wins over source when both are set, and a task with neither fails
	 * with FileNotFoundException. The Context is weakly held so a waiting task does not keep it
	 * alive; a cleared reference fails the task with UploadException.
	 */
	private static final class UploadTask {
		public WeakReference<Context> contextRef;
		public UploadListener listener;
		public Object source; // path or uri string
		public byte[] bytes;
		public int type;
		public UploadOptions options;
		public boolean sync;

		public UploadTask( final Context context, final Object source, final byte[] bytes, final UploadListener listener, final UploadOptions options, final boolean sync, final int type ) {
			contextRef = new WeakReference<Context>( context );
			this.source = source;
			this.bytes = bytes;
			this.listener = listener;
			this.options = options;
			this.sync = sync;
			this.type = type;
		}
	}

	private ImageUploader() {
	}

	/**
	 * Initialization is needed before upload.
	 */
	public static void init( Context context, String channel ) {
		// Builds the manager first, then records channel in the public sVersion field.
		init( context );
		ImageUploader.sVersion = channel ;
	}

	/**
	 * Initialization is needed before upload.
	 */
	public static void init( Context context ) {

		// Builds a y from the up host, backup host and IP that Qiniu returns for this context, and
		// uses it as the configuration's zone together with Qiniu's put threshold.
		final y zone = new y( Qiniu.getUpHost( context ), Qiniu.getUpBackupHost( context ), Qiniu.getUpIp( context ) );
		final Configuration config = new Configuration.Builder().zone( zone ).putThreshhold( Qiniu.getPutThreshold( context ) ).build();

		// Replaces any existing manager on every call, so calling init again rebuilds it from the
		// current Qiniu values for later uploads.
		uploadManager = new UploadManager( config );
	}

	/**
	 * Synchronized so concurrent first callers of this method create only one manager through
	 * init; later calls return the cached instance.
	 */
	public static synchronized UploadManager getUploadManager( final Context context ) {
		if( uploadManager == null ){
			init( context );
		}
		return uploadManager;
	}

	private static ExecutorService mUploadService = null;

	/**
	 * Creates a cached pool lazily; it reuses idle threads and starts new ones as needed for each
	 * WorkerTask.
	 */
	private static ExecutorService getUploadService() {
		if( mUploadService == null ){
			mUploadService = Executors.newCachedThreadPool();
		}
		return mUploadService;
	}

	/**
	 * The queue is null whenever it is empty. sLock guards every read and change of it in addTask,
	 * popTask and startWorking.
	 */
	private static Queue<UploadTask> sTaskQueue = null;
	private static byte[] sLock = new byte[0];

	/**
	 * Callers must hold sLock. This recreates the queue that popTask dropped when it emptied.
	 */
	private static Queue<UploadTask> getTaskQueue() {
		if( sTaskQueue == null ){
			sTaskQueue = new LinkedList<UploadTask>();
		}
		return sTaskQueue;
	}

	/**
	 * Queues one task per byte array, or, when bytesList is null or empty, one per pathList entry.
	 * For example, 2 arrays and 3 paths give 2 byte tasks, and the paths are dropped. With both
	 * empty, a single empty task is queued so the listener still gets a FileNotFoundException
	 * failure.
	 */
	public static void upload( final Context context, final ArrayList<Object> pathList, final ArrayList<byte[]> bytesList, final UploadListener listener, final UploadOptions options, final boolean sync, final int type ) {
		// 上传byte[]数组
		if( bytesList != null && !bytesList.isEmpty() ){
			for( final byte[] bytes : bytesList ){
				addTask( context, null, bytes, listener, options, sync, type );
			}
		} else if( pathList != null && !pathList.isEmpty() ){
			// 上传path或者uri
			for( final Object source : pathList ){
				addTask( context, source, null, listener, options, sync, type );
			}
		} else {
			// 没有数据，直接将null加入。
			addTask( context, null, null, listener, options, sync, type );
		}
	}

	/**
	 * The size is read inside the lock and acted on outside it. Only the add that makes the size 1
	 * starts a worker: the running head stays queued until popTask, so if A and B are added back
	 * to back, A starts a worker and B just waits behind it.
	 */
	private static void addTask( final Context context, final Object source, final byte[] bytes, final UploadListener listener, final UploadOptions options, final boolean sync, final int type ) {
		int taskNum = 0;
		synchronized ( sLock ) {
			final Queue<UploadTask> tasksList = getTaskQueue();
			tasksList.add( new UploadTask( context, source, bytes, listener, options, sync, type ) );
			taskNum = tasksList.size();
		}
		if( taskNum == 1 ){
			getUploadService().submit( new WorkerTask() );
		}
	}

	/**
	 * Removes the finished head and nulls an emptied queue, so the next addTask sees size 1 and
	 * starts a fresh worker.
	 */
	private static void popTask() {
		synchronized ( sLock ) {
			final Queue<UploadTask> tasksList = getTaskQueue();
			tasksList.poll();
			if( tasksList.size() == 0 ){
				clearTasks();
			}
		}
	}

	private static void clearTasks() {
		sTaskQueue = null;
	}

	/**
	 * Peeks rather than polls so the running task keeps the queue non-empty; the upload itself
	 * runs outside the lock.
	 */
	static void startWorking() {
		final UploadTask currentTask;
		synchronized ( sLock ) {
			currentTask = getTaskQueue().peek();
		}
		if( currentTask != null ){
			batchUpload( currentTask );
		}
	}

	private static void batchUpload( final UploadTask currentTask ) {
		final Context c = currentTask.contextRef.get();
		// The Context is gone. The task fails with UploadException and the queue moves on whatever
		// sync says, because no upload callback will come.
		if( c == null ){
			final UploadResult result = new UploadResult();
			result.exception = new UploadException();
			currentTask.listener.onUploadOneFail( result );
			beginNextTask();
			return;
		}
		SyncFinishedListener listener = null;
		// For sync tasks the queue advances only when the upload completion calls
		// NextTaskOnSyncFinish. For the others it advances as soon as the upload call returns, so
		// several uploads can be in flight.
		if( currentTask.sync ){
			listener = new NextTaskOnSyncFinish();
		}
		if( currentTask.bytes != null ){
			// Byte tasks always upload with a null key and the currently stored token.
			uploadOneSync( c, currentTask.bytes, null, getToken( c ), currentTask.options, currentTask.listener, listener );
			if( !currentTask.sync ){
				beginNextTask();
			}
		} else if( currentTask.source != null ){
			// source must be a String here; a pathList entry of any other type fails this cast.
			uploadOneSimpleSync( c, (String)currentTask.source, currentTask.options, currentTask.listener, listener );
			if( !currentTask.sync ){
				beginNextTask();
			}
		} else {
			// Neither bytes nor source was given, the case upload queues for empty input.
			final UploadResult result = new UploadResult();
			result.exception = new FileNotFoundException();
			currentTask.listener.onUploadOneFail( result );
			beginNextTask();
		}
	}

	/**
	 * Also called from NextTaskOnSyncFinish, so the next sync task starts on the thread that
	 * delivered the completion. For non-sync tasks the calls nest (startWorking, batchUpload,
	 * beginNextTask, startWorking), one level per queued task.
	 */
	static void beginNextTask() {
		popTask();
		startWorking();
	}

	/**
	 * 异步——上传一个文件 - 无七牛token
	 * 如果已经有token了，不建议使用该接口
	 */
	public static void uploadOneSimple( final Context context, final String filePath, final UploadListener listener ) {
		uploadOneSimpleSync( context, filePath, null, listener, null );
	}

	/**
	 * With a stored token, this fails with "no network" (暂无网络) or "failed to read image" (读取图片失败)
	 * when the uri does not resolve to a path or does not decode to bytes; otherwise it uploads
	 * the decoded bytes with the stored token. Each failure also fires syncListener so a queued
	 * sync task never stalls the queue. Without a token, the whole request goes to
	 * Qiniu.loadTokenHandle.
	 */
	public static void uploadOneSimpleSync( final Context context, final String filePath, final UploadOptions options, final UploadListener listener, final SyncFinishedListener syncListener ) {
		if( Qiniu.checkToken( context ) ){
			if( !GarsavioNetworkUtil.getNetworkState( context ) ){

				listener.onUploadOneFail( Qiniu.getFailResult( new Exception(), "暂无网络" ) );
				if( syncListener != null ){
					syncListener.onUploadSyncFinished();
				}
			} else if ( TextUtils.isEmpty( LayoutAdjuster.imageUri2Path( context, Uri.parse( filePath ) ) ) ) {

				listener.onUploadOneFail( Qiniu.getFailResult( new IOException(), "读取图片失败", filePath ) );
				if( syncListener != null ){
					syncListener.onUploadSyncFinished();
				}
			} else {

				// The bytes come from a decoded bitmap, so a null from bitmapToBytes is reported
				// as a read failure.
				final byte[] bytes = LayoutAdjuster.bitmapToBytes( LayoutAdjuster.getCommonBitmap( context, Uri.parse( filePath ) ) );
				if( bytes == null ){
					listener.onUploadOneFail( Qiniu.getFailResult( new IOException(), "读取图片失败", filePath ) );
					if( syncListener != null ){
						syncListener.onUploadSyncFinished();
					}
				}else{
					uploadOneSync( context, bytes, null, getToken( context ), options, listener, syncListener );
				}
			}
		}
		else {
			Qiniu.loadTokenHandle( context, null, filePath, null, options, listener, syncListener );
		}
	}

	/**
	 * 异步——上传单个文件（已经由qiniu存有token的前提下才应当用此方法）
	 * 如果尚未获取七牛token，建议使用 {@link #uploadOneSimple(Context, String, UploadListener)}
	 */
	public static void uploadOne( final Context context, final byte[] bytes, final String key, final String token, final UploadOptions options, final UploadListener listener ) {
		uploadOneSync( context, bytes, key, token, options, listener, null );
	}

	/**
	 * The token argument is used only when checkToken passes. On the upload branch, syncListener
	 * is fired by UploadCompletionHandler after the listener, and the no-network branch fires it
	 * directly.
	 */
	public static void uploadOneSync( final Context context, final byte[] bytes, final String key, final String token, final UploadOptions options, final UploadListener listener, final SyncFinishedListener syncListener ) {
		if( Qiniu.checkToken( context ) ){
			if( !GarsavioNetworkUtil.getNetworkState( context ) ){

				listener.onUploadOneFail( Qiniu.getFailResult( new Exception(), "暂无网络" ) );
				if( syncListener != null ){
					syncListener.onUploadSyncFinished();
				}
			} else {
				final UpCompletionHandler completionHandler = getCompletionHandler( listener, syncListener );
				originalUpload( context, bytes, key, token, completionHandler, options );
			}
		}
		else {
			Qiniu.loadTokenHandle( context, bytes, null, key, options, listener, syncListener );
		}
	}

	/**
	 * 异步——上传单个文件（已经由qiniu存有token的前提下才应当用此方法）
	 * 如果尚未获取七牛token，建议使用 {@link #uploadOneSimple(Context, String, UploadListener)}
	 */
	public static void uploadOne( final Context context, final String path, final String key, final String token, final UploadOptions options, final UploadListener listener ) {
		// Uploads the resolved local file rather than bytes and involves no SyncFinishedListener,
		// so the queue never uses this overload. Without a token, it passes the original path, not
		// the resolved one, to loadTokenHandle.
		final String filePath = LayoutAdjuster.imageUri2Path( context, Uri.parse( path ) );
		// The emptiness check is on the resolved filePath.
		if( !TextUtils.isEmpty( filePath ) ){
			if( Qiniu.checkToken( context ) ){
				if( !GarsavioNetworkUtil.getNetworkState( context ) ){
					listener.onUploadOneFail( Qiniu.getFailResult( new Exception(), "暂无网络" ) );
				} else {
					final UpCompletionHandler completionHandler = getCompletionHandler( listener, null );
					originalUpload( context, filePath, key, token, completionHandler, options );
				}
			}
			else {
				Qiniu.loadTokenHandle( context, null, path, key, options, listener, null );
			}
		} else {
		    new StringBuilder( "用path上传图片失败：原始path ：" ).append( path ).append( " , 处理后上传用的path ：" ).append( filePath );
			listener.onUploadOneFail( Qiniu.getFailResult( new IOException(), "读取图片失败", path ) );
		}
	}

	public static UpCompletionHandler getCompletionHandler( final UploadListener listener, final SyncFinishedListener syncListener ) {
		return new UploadCompletionHandler( listener, syncListener );
	}

	public static final String tag = "七牛上传";

	/** 存放上传
	 */
	public static void originalUpload( final Context context, final String filePath, final String key, final String token, final UpCompletionHandler completionHandler, final UploadOptions options ) {
		// getUploadManager builds the manager through init if it was never called.
		getUploadManager( context ).put( filePath, key, token, completionHandler, options );
	}

	/** 存放上传
	 */
	public static void originalUpload( final Context context, final byte[] bytes, final String key, final String token, final UpCompletionHandler completionHandler, final UploadOptions options ) {
			getUploadManager( context ).put( bytes, key, token, completionHandler, options );
	}

	public static String getToken( final Context context ) {
		return Qiniu.getToken( context );
	}

	/**
	 * Shared by all uploads; it is set by init, or lazily by getUploadManager.
	 */
	private static UploadManager uploadManager;
	public static String sVersion = "";

	 public static void loadQiniuServerConfig( final Context context ) {
		    Qiniu.loadServerConfigHandle( context );
    }
}
