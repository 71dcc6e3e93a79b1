/*
 * Downloads audio files to local paths and measures their length in whole seconds through one
 * shared static MediaPlayer. loadAudio reports success at once when a non-empty file already
 * exists, and otherwise queues a FileDownloadOperation on the runner owned by the singleton.
 * getAudioSecondsWithUrl maps a URL to its file under the temp audio folder via getAudioFileName,
 * measures it with getAudioSeconds, then releases the shared player. getMediaPlayer and
 * releaseMediaPlayer are synchronized on the class because the player is shared by all static
 * callers.
 */
package me.garsavio.assistant.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.FileDownloadOperation;

/**
 * 音频加载器
 */
public final class AudioLoader {

	/**
	 * Singleton, created lazily by sharedInstance; the context of the first caller is the one
	 * whose application context builds mScheduler.
	 */
	protected static AudioLoader sAudioLoader = null;

	protected OperationRunner mScheduler = null;

	private static MediaPlayer sPlayer;

	protected AudioLoader(Context context) {
		// Using the application context means the runner keeps no reference to a shorter-lived
		// context such as the calling screen.
		mScheduler = new OperationRunner(context.getApplicationContext());
	}

	public static AudioLoader sharedInstance(Context context) {

		if (sAudioLoader == null) {
			sAudioLoader = new AudioLoader(context);
		}

		return sAudioLoader;
	}

	/**
	 * @param url
	 *            音频文件的URL
	 * @param fileName
	 *            下载到本地需要保存的完全路径名
	 * @param listener
	 *            下载监听器
	 */
	public final void loadAudio(String url,String fileName,NetworkOperation.OperationListener listener){
		// A null or empty path fails at once with null arguments, so listener must not be null.
		if (TextUtils.isEmpty(fileName)) {
			listener.operationExecutedFailed(null, null);
			return;
		}
		File file = new File(fileName);
		// A file of zero length counts as missing and is downloaded again.
		if(file.exists() && file.length() > 0){
			listener.operationExecutedSuccess(null, null);
		}else{
			FileDownloadOperation operation = new FileDownloadOperation(url, fileName, 0, listener);
			operation.sendOperation(mScheduler);			
		}
	}
	
	/**
	 * 获取音频文件的时长
	 * @param audioFilePath
	 * @return  时长（秒);失败返回-1
	 */
	public static int getAudioSeconds(String audioFilePath) {
		// The player comes back reset or newly created, which is the state in which setDataSource
		// is allowed.
		MediaPlayer player = getMediaPlayer();
		try {
			player.setDataSource(audioFilePath);
			player.prepare();
			// getDuration is in milliseconds and is rounded up, so 1500 ms gives ceil(1.5) = 2
			// seconds.
			return (int) Math.ceil(player.getDuration() / (double) 1000);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 根据音频URL获取本地音频文件的时长
	 * @param audioUrl
	 * @return  时长（秒);文件不存在或失败返回-1
	 */
	public static int getAudioSecondsWithUrl(String audioUrl) {
		String filePath = getAudioFileName(audioUrl);
		File file = new File(filePath);
		if (!file.exists()) {
			return -1;
		}

		int length = getAudioSeconds(filePath);
		// Frees the shared player after the measurement; the next getMediaPlayer call then creates
		// a fresh one.
		releaseMediaPlayer();

		return length;
	}
	
	/**
	 * 根据audioUrl获取音频文件名
	 */
	public static String getAudioFileName(String audioUrl) {
		String fileName = HostConfig.getLocalMediaFileName(audioUrl);
		File file = new File(StorageUtils.getTempAudioPath(), fileName);
		return file.getAbsolutePath();
	}
	
	/**
	 * Reuses the existing player by resetting it, or creates one when none exists or it was
	 * released.
	 */
	private synchronized static MediaPlayer getMediaPlayer(){
		if (sPlayer != null) {
			sPlayer.reset();
		}else {
			sPlayer = new MediaPlayer();
		}
		
		return sPlayer;
		
	}
	
	public synchronized static void releaseMediaPlayer(){
		if (sPlayer != null) {
			sPlayer.release();
			sPlayer = null;
		}
	}

}
