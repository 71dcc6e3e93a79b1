/*
 * Sends audio or image files as multipart/form-data POSTs to an upload endpoint and turns the JSON
 * reply into a media URL. upload and uploadSync pick the async or sync endpoint and queue a
 * TaskInfo. When the queue goes from empty to one entry, startWorking runs an UploadingAsyncTask
 * over the head task's file arguments. internalUpload resolves each argument to a content Uri,
 * writes a "type" field and the file part, then reports the URL or the exception through an
 * UploadResult. The head task stays queued until popTask removes it, which is how addTask tells
 * whether work is already running.
 */
package me.garsavio.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public final class MediaUploader extends HttpConfig {

	/**
	 * Size of the chunks copied from the source into the request body.
	 */
	protected static final int BUF_SIZE = 2048;

	/**
	 * Prefix added in front of relative "file" values returned by the server.
	 */
	public static final String MEDIA_SERVER_URL = "https://media.example/@/media/";

	public static final String PATH_SYNC = "/files/sync_upload/";

	public static final String PATH_ASYNC = "/files/upload/";
	
	public static String getAsyncUrl(){		
		return "https://api.example" + PATH_ASYNC;
	}
	
	public static String getSyncUrl(){		
		return "https://api.example" + PATH_SYNC;
	}

	/**
	 * Only these two values pass the checks in upload and uploadSync. TYPE_AUDIO sends type=audio;
	 * any other type sends type=image.
	 */
	public static final int TYPE_AUDIO = 67;
	public static final int TYPE_IMAGE = 49;

	/**
	 * One queued batch: every entry in args shares the same type, url and callback.
	 */
	static final class TaskInfo {
		public int type; // audio or img
		public WeakReference<Context> contextRef; // 避免内存泄露
		public Object[] args;
		public UploadCallback callback;
		public String url; // sync or not

		public TaskInfo( final Context context, final UploadCallback callback, final int type, final String url, final Object[] filePaths ) {
			contextRef = new WeakReference<Context>( context );
			args = filePaths;
			this.type = type;
			this.callback = callback;
			this.url = url;
		}
	}

	private static Queue<TaskInfo> sTasksList = null;
	private static byte[] sLock = new byte[0];

	/**
	 * Throws Error rather than an Exception for any other type, so a catch (Exception) around the
	 * call does not stop it.
	 */
	public static void upload( final Context context, final int type, final UploadCallback callback, final Object... filePaths ) {
		if( type == TYPE_AUDIO || type == TYPE_IMAGE ){
			addTask( context, callback, type, getAsyncUrl(), filePaths );
		}else{
			throw new Error( "only TYPE_AUDIO and TYPE_IMAGE are supported!" );
		}
	}

	/**
	 * Same as upload, but against the PATH_SYNC endpoint.
	 */
	public static void uploadSync( final Context context, final int type, final UploadCallback callback, final Object... filePaths ) {
		if( type == TYPE_AUDIO || type == TYPE_IMAGE ){
			addTask( context, callback, type, getSyncUrl(), filePaths );
		}else{
			throw new Error( "only TYPE_AUDIO and TYPE_IMAGE are supported!" );
		}
	}

	private static Queue<TaskInfo> getTasksList() {
		if( sTasksList == null ){
			sTasksList = new LinkedList<TaskInfo>();
		}
		return sTasksList;
	}

	/**
	 * Removes the finished head. Once the queue is empty it is nulled, so the next addTask sees
	 * size 1 and starts work again.
	 */
	static void popTask() {
		synchronized ( sLock ) {
			final Queue<TaskInfo> tasksList = getTasksList();
			tasksList.poll();
			if( tasksList.size() == 0 ){
				clearTasks();
			}
		}
	}

	/**
	 * Starts work on the caller's thread only for the first task of an idle queue; later tasks
	 * wait behind the head, which stays queued until popTask.
	 */
	private static void addTask( final Context context, final UploadCallback callback, final int type, final String url, final Object... filePaths ) {
		int taskNum = 0;
		synchronized ( sLock ) {
			final Queue<TaskInfo> tasksList = getTasksList();
			tasksList.add( new TaskInfo( context, callback, type, url, filePaths ) );
			taskNum = tasksList.size();
		}
		if( taskNum == 1 ){
			startWorking();
		}
	}

	private static void clearTasks() {
		sTasksList = null;
	}

	/**
	 * Peeks so the head stays queued while its batch runs.
	 */
	static void startWorking() {
		final TaskInfo currentTask = getTasksList().peek();
		if( currentTask != null ){
			batchUpload( currentTask );
		}
	}


	private static void batchUpload( final TaskInfo currentTask ) {
		// The task receives the current TaskInfo and the count of its file arguments.
		final AsyncTask<Object, UploadResult, Void> uat = new UploadingAsyncTask( currentTask, currentTask.args.length );
		final Object[] args = currentTask.args;
		if( !( uat instanceof AsyncTask ) ){
			uat.execute( args );
		}else{
			// Runs through NBSAsyncTaskInstrumentation, with all file arguments passed as the
			// AsyncTask params.
			NBSAsyncTaskInstrumentation.execute( (AsyncTask)uat, args );
		}
	}

	/**
	 * A null context, such as a cleared weak reference, yields an UploadException. A String is
	 * treated as a local file path, a Uri is read through the ContentResolver, and any other type
	 * yields a FileNotFoundException without a request.
	 */
	static UploadResult internalUpload( final Context context, final int type, final String url, final Object filePath ) {
		UploadResult result;
		if( context == null ){
			result = new UploadResult();
			result.exception = new UploadException();
		}else{
			if( filePath instanceof String ){
				result = internalUploadByPath( context, type, url, (String)filePath );
			}else if( filePath instanceof Uri ){
				result = internalUploadByUri( context, type, url, (Uri)filePath );
			}else{
				result = new UploadResult();
				result.exception = new FileNotFoundException( "Cannot not find file " + filePath.toString() + ", are you kidding me??" );
			}
		}
		return result;
	}

	/**
	 * Opens the source before connecting, so an unreadable Uri fails without any network traffic.
	 */
	private static UploadResult internalUploadByUri( final Context context, final int type, final String url, final Uri filePathUri ) {

		final UploadResult result = new UploadResult();

		result.filePathUri = filePathUri;

		InputStream inputStreamForTextRead = null;
		try {
			inputStreamForTextRead = context.getContentResolver().openInputStream( filePathUri );
		} catch ( final FileNotFoundException e1 ) {
			e1.printStackTrace();
			result.exception  = e1;
			return result;
		}

		HttpURLConnection httpConn;
		try {
			httpConn = createConnection( url );
		} catch( final Exception e ) {
			e.printStackTrace();
			result.exception  = e;
			return result;
		}

		// Example: ===<random uuid>===. Each part starts with --boundary, and the body ends with
		// --boundary--.
		final String boundary = "===" + UUID.randomUUID().toString() + "===";

		String contentType = "multipart/form-data; boundary=" + boundary;

		httpConn.addRequestProperty( "Content-Type", contentType );

		OutputStream outputStreamForTextWrite = null;
		PrintWriter writer = null;
		try {
			outputStreamForTextWrite = httpConn.getOutputStream();
			final OutputStreamWriter or =
					new OutputStreamWriter( outputStreamForTextWrite, "UTF-8" );
			// Autoflushing UTF-8 writer for the text parts; the file bytes bypass it and go
			// straight to outputStreamForTextWrite.
			writer = new PrintWriter( or, true );

			// 加文本参数
			addFormField( writer, "type", (type == TYPE_AUDIO ? "audio" : "image"), boundary );

			// 加图片参数
			addFilePart( writer, outputStreamForTextWrite, inputStreamForTextRead, boundary );

			/**
			 * Completing the multi- part form data by writing final boundary string to the
			 * output stream, then close the stream.
			 */
			writer.append( LINE_FEED ).flush();
			writer.append( "--" + boundary + "--" ).append( LINE_FEED );
			writer.flush();

		} catch ( final Exception e ) {
			// Any failure while writing disconnects and returns the exception; the finally block
			// still closes both streams.
			e.printStackTrace();
			if( httpConn != null ){
				httpConn.disconnect();
			}
			result.exception  = e;
			return result;
		} finally{
			if( outputStreamForTextWrite != null ){
				try {
					outputStreamForTextWrite.close();
				} catch ( final IOException e ) {
					e.printStackTrace();
					
				}
			}
			if( writer != null ){
				writer.close();
			}
		}

		InputStream inputStream = null;
		String response = "";
		try {
			// getInputStream throws IOException for HTTP error statuses, so the server's error
			// body is read from getErrorStream into result.result alongside the exception.
			inputStream = httpConn.getInputStream();

			response = GarsavioNetworkUtil.readInputStream( inputStream );

		} catch ( final IOException e ) {
			e.printStackTrace();
			inputStream = httpConn.getErrorStream();
			try {
				response = GarsavioNetworkUtil.readInputStream( inputStream );
			} catch ( final IOException e1 ) {
			}
			result.result = response;
			if( httpConn != null ){
				httpConn.disconnect();
			}
			result.exception = e;
			return result;
		} finally {
			if( inputStream != null ){
				try {
					inputStream.close();
				} catch ( final IOException e ) {
					e.printStackTrace();
				}
			}
		}

		if( httpConn != null ){
			httpConn.disconnect();
		}
		try {
			result.result = NBSJSONObjectInstrumentation.init( response ).getString( "file" );
			if( !result.result.startsWith( "http://" ) ){
				result.result = MEDIA_SERVER_URL + result.result;
			}
			return result;
		} catch( final Exception e ) {
			e.printStackTrace();
			result.exception = e;
			result.result = response;
			return result;
		}
	}

	private static UploadResult internalUploadByPath( final Context context, final int type, final String url, final String imgPath ) {
		// Path uploads go through Uri.fromFile, so both kinds share one ContentResolver read.
		return internalUploadByUri( context, type, url, Uri.fromFile( new File( imgPath ) ) );
	}

	private static HttpURLConnection createConnection( final String url ) throws Exception {
		final URL u;
		HttpURLConnection c = null;
		u = new URL( url );
		// https connections use the platform's default certificate validation
		if( url.startsWith( "https" ) ){
			c = ( HttpsURLConnection )NBSInstrumentation.openConnection( u.openConnection() );
		}else{
			c = (HttpURLConnection) NBSInstrumentation.openConnection( u.openConnection() );

		}
        // setFollowRedirects is static, so this turns off redirect following for every
        // HttpURLConnection created afterwards, not only this one.
        HttpsURLConnection.setFollowRedirects( false );
		c.setDoOutput( true );
		c.setDoInput( true );
		// The timeouts are read when the connection is created, so HttpConfig setters affect only
		// later connections; the defaults are 3000 ms to connect and 60000 ms to read.
		c.setConnectTimeout( CONN_TIMEOUT );
		c.setReadTimeout( READ_TIMEOUT );
		c.setRequestMethod( "POST" );
		return c;
	}

	/**
	 * Writes one text part: the boundary line, disposition, content type, a blank line, then the
	 * value. For the type field that gives name="type" with value audio or image.
	 */
	private static void addFormField( final PrintWriter writer, final String name, final String value, final String boundary ) throws IOException {

		writer.append( "--" + boundary ).append( LINE_FEED );
		writer.append( "Content-Disposition: form-data; name=\"" + name + "\"" ).append(
				LINE_FEED );
		writer.append( "Content-Type: text/plain; charset=UTF-8" ).append( LINE_FEED );
		writer.append( LINE_FEED );
		writer.append( value ).append( LINE_FEED );
		writer.flush();
	}

	private static void addFilePart( final PrintWriter writer, final OutputStream outputStream, final InputStream inputStream, final String boundary )
			throws IOException {

		writer.append( "--" + boundary ).append( LINE_FEED );
		// The filename sent is the current time in milliseconds, not the source's own name.
		writer.append( "Content-Disposition: form-data; name=\"file\"; filename=\"" + System.currentTimeMillis() + "\"" ).append(
				LINE_FEED );
		// The guess peeks at the first bytes using mark and reset. It returns null when the stream
		// cannot mark or the bytes are not recognised, and the header then reads "Content-Type:
		// null".
		writer.append( "Content-Type: " + URLConnection.guessContentTypeFromStream( inputStream ) ).append( LINE_FEED );
		writer.append( "Content-Transfer-Encoding: binary" ).append( LINE_FEED );
		writer.append( LINE_FEED );
		// Header text must reach the shared stream before the raw bytes; without this flush the
		// buffered headers could land after the file data.
		writer.flush();

		final byte[] buffer = new byte[BUF_SIZE];
		int bytesRead = -1;
		try {
			// Copies in BUF_SIZE chunks until read returns -1. The source stream is closed even on
			// failure, so it cannot be reused afterwards.
			while( ( bytesRead = inputStream.read( buffer ) ) != -1 ){
				outputStream.write( buffer, 0, bytesRead );
			}
			outputStream.flush();
		} catch ( final IOException e ) {
			throw e;
		} finally {
			try {
				inputStream.close();
			} catch ( final IOException e ) {
			}
		}
		// This CRLF ends the file part before the closing boundary.
		writer.append( LINE_FEED );
		writer.flush();
	}
}
