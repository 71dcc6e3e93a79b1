/*
 * A press-and-hold Android button that records microphone audio to a temp file while a full-screen
 * indicator shows elapsed or remaining time. Touch events drive the flow: a press checks
 * permission and calls startRecord, which starts a MediaRecorder and a VolumeThread. The thread
 * posts time and amplitude messages every 200 ms to UpdateHandler on the creating thread. The
 * handler updates mSecondView, turns amplitude into a volume level for the RecordListener and ends
 * recording at mMaxTime. Releasing inside the button finishes the recording, while releasing
 * outside or cancelling discards it. setIndicator must be called before any touch, since touch
 * handling uses the views it creates and binds.
 */
package me.garsavio.widget.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import me.garsavio.G7Annotation.Dialog.G7DialogFragment;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.PermissionUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.R;

/**
 * 用来实现"按住进行录音"功能
 * 另外，获取录音音量
 */
public class RecordButton extends Button{
	
	private final static String tag = "RecordButton";
	
	/**
	 * Return音量等级
	 * @return
	 */
	public int getVolumeLevel(){
		// Levels passed to onRecording range from 0 to this count minus one, so callers can size a
		// meter with it.
		return VOLUME_LEVEL;
	}
	
	public void setRecordListener(RecordListener listener){
		mListener = listener;
	}

	/**
	 * Filled by setIndicator from the inflated indicator layout; shows the move-up or
	 * release-to-delete hint.
	 */
	@ViewBinding(idStr = "record_textview_tip")
	protected TextView mTipView;
	/**
	 * Shows elapsed time or seconds remaining, written by UpdateHandler.
	 */
	@ViewBinding(idStr = "record_textview_second")
	protected TextView mSecondView;
	
	/**
	 * 录音指示view
	 */
	private View mRecordTipView;
	
	/**
	 * 相当于使用这个录音按钮的宿主
	 * 但是不是View，不好设置setFragment也是为了好判断是否具有录音权限
	 */
	private Fragment mFragment;
	
	/**
	 * 存放录音的音频的文件路径
	 * 只有开始录音到录音完成才有意义
	 */
	private String mFileName = null;
	
	/**
	 * 可录制声音的最大时长
	 */
	private int mMaxTime = 60;
	
	/**
	 * 可录制声音的最小时长
	 */
	private int mMinTime = 2;
	
	/**
	 * 提醒时长(达到之后显示剩余时间，之前显示已录制时间和最大时间)
	 */
	private int mAlertTime = 50;
	
	/**
	 * Non-null only between a started recording and stopRecording; ACTION_MOVE uses null to tell
	 * that no recording is active.
	 */
	private MediaRecorder mMediaRecorder;
	
	/**
	 * 刻度条可以被分成的等份
	 */
	private static final int VOLUME_LEVEL = 8;

	/**
	 * Current polling thread; replaced on each startRecording and cleared by stopRecording after
	 * exit() is signalled.
	 */
	private VolumeThread thread;
	
	/**
	 * 最小音量值
	 */
	private static final int MIN_VOLUM_DB = 15;
	/**
	 * 最大音量值
	 */
	private static final int MAX_VOLUM_DB = 42;

	/**
	 * Set in startRecord after the recorder starts; the tick, the volume callback and finishRecord
	 * all measure elapsed time from it.
	 */
	private long startTime;
	
	/**
	 * 是否正在录音
	 */
	private volatile boolean mIsRecording;
	/**
	 * 当前的录音的过程中是否结束
	 */
	private boolean mIsCurrentRecordFinished;
	
	private RecordListener mListener;

	/**
	 * UI循环的消息，类型
	 */
	private static final int MSG_TIME = 5;

	/**
	 * Created in init on the constructing thread, so its messages are handled on that thread's
	 * looper, which lets VolumeThread update views indirectly.
	 */
	private Handler volumeHandler;
	
	/**
	 * A what equal to MSG_TIME carries the elapsed seconds in obj; any other what is a raw
	 * amplitude from getMaxAmplitude.
	 */
	@SuppressLint("HandlerLeak")
	private final class UpdateHandler extends Handler {
		@Override
		public final void handleMessage(Message msg) {
			if(msg.what == MSG_TIME){
				// 如果是更新时间的话...
				Integer time = (Integer)msg.obj;
				if(time == null){
					time = 0;
				}
				// Example with max 60 and alert 50: time 30 shows 30" / 60" in white, time 55
				// shows the remaining 5 seconds in the highlight colour.
				if(time < mAlertTime){
					mSecondView.setText(String.format("%d\" / %d\"", time, mMaxTime));
					mSecondView.setTextColor(Color.WHITE);
				}else{
					mSecondView.setText(String.format(Locale.getDefault(), "还剩%s秒", mMaxTime - time));
					mSecondView.setTextColor(0xffffe4a9);
				}
				// Reaching the maximum stops and delivers the recording with the full maximum as
				// its duration; later ticks do nothing in finishRecord because mIsRecording is
				// then false.
				if(time >= mMaxTime){
					finishRecord(mMaxTime);
				}
			}else{
				try{
					int ratio = msg.what;
					// Zero amplitude is skipped because log(0) is negative infinity.
					if(ratio != 0){
						// 可以修改下面的值来决定微音波纹的大小敏感程度...
						int db = (int) (10 * Math.log(ratio) / Math.log(10));
						System.err.println(db);
						// Maps 15 to 42 dB onto levels 0 to 7: amplitude 1000 gives 30 dB and
						// (30-15)*8/27 = 4; amplitude 10000 gives 40 dB and level 7; amplitude 10
						// gives 10 dB and -1.
						db = (int)((db - MIN_VOLUM_DB) * VOLUME_LEVEL / (MAX_VOLUM_DB-MIN_VOLUM_DB));
						// Clamping keeps the level inside 0..VOLUME_LEVEL-1 for amplitudes outside
						// the 15 to 42 dB window, e.g. 42 dB would give 8 and becomes 7.
						if(db < 0){
							db = 0;
						}else if(db >= VOLUME_LEVEL){
							db = VOLUME_LEVEL - 1;
						}
						if(mListener != null){
							long currentTime = System.currentTimeMillis();
							// 持续时长
							long continueTime = currentTime - startTime;
							int second = AppUtils.getRecordAudioTime(continueTime);
							mListener.onRecording(second, db);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
	}
	
	public RecordButton(Context context) {
		super(context);
		init();
	}
	
	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		volumeHandler = new UpdateHandler();
	}
	
	/**
	 * Seconds; also the point at which the tick handler finishes recording automatically.
	 */
	public void setMaxTime(int maxTime){
		this.mMaxTime = maxTime;
	}

	/**
	 * Seconds; shorter recordings are deleted in finishRecord.
	 */
	public void setMinTime(int minTime) {
		this.mMinTime = minTime;
	}

	/**
	 * Seconds of elapsed time after which the timer switches to a countdown.
	 */
	public void setAlertTime(int alertTime) {
		this.mAlertTime = alertTime;
	}
	
	/**
	 * startRecord overwrites this with a fresh temp file, so a path set beforehand is replaced
	 * when recording starts.
	 */
	public void setSavePath(String filePath){
		this.mFileName = filePath;
	}
	
	public void setFragment(Fragment fragment){
		this.mFragment = fragment;
	}
	
	/**
	 * Return 录音提示的View
	 * @return
	 */
	public View getRecordTipView(){
		return mRecordTipView;
	}
	
	/**
	 * 设置RecordButton的一些指示效果
	 * @param container 包含这个RecordButton的并且为了设置RecordButton指示效果子View而创建的父ViewGroup
	 */
	public void setIndicator(ViewGroup container) {
		// Inflated without a parent, so the full-screen layout params below are set explicitly.
		mRecordTipView = LayoutInflater.from(getContext()).inflate(R.layout.audio_record_indicator, null);
		mRecordTipView.setVisibility(View.INVISIBLE);
		// Clickable so the overlay absorbs touches meant for views underneath.
		mRecordTipView.setClickable(true);
		// 创建全屏的Layout，尽量保证消息可以被消耗
		ViewGroup.LayoutParams lp = mRecordTipView.getLayoutParams();
		if(lp == null){
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
					, ViewGroup.LayoutParams.MATCH_PARENT);
		}else{
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		mRecordTipView.setLayoutParams(lp);
		// A null container leaves the indicator unattached; the caller can add it via
		// getRecordTipView.
		if(container != null){
			container.addView(mRecordTipView);
		}
		
		// 绑定ID
		GeneralProcessor<RecordButton> processor = (GeneralProcessor<RecordButton>) 
		               ProcessorRegistry.adaptProcessor(getClass());
		// Binds the @ViewBinding fields mTipView and mSecondView against the inflated indicator
		// through the processor registered for this class; touch handling and the timer use those
		// fields.
		processor.bindViews(this, mRecordTipView);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every branch falls through to return true, so the button receives the whole gesture
		// through UP or CANCEL.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.setText(R.string.record_button_release_to_cancel);
			mRecordTipView.setBackgroundColor(getResources().getColor(
					R.color.record_button_tip_normal_bg));
			mTipView.setText(R.string.record_tip_release_to_delete);
			updateButtonColor(false, false);
			getPermissionAndRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are ignored while no recording runs, so a failed start leaves the hints
			// unchanged.
			if (this.mRecordTipView.getVisibility() != View.VISIBLE || this.mMediaRecorder == null)
				break;
			// Inside keeps the normal state; dragging outside shows the cancel background,
			// matching the UP branch that cancels when outside.
			if (isInside(event)) {
				mTipView.setText(R.string.record_tip_move_up_to_delete);
				mRecordTipView.setBackgroundColor(getResources()
						.getColor(R.color.record_button_tip_normal_bg));
				// 按下颜色按钮颜色
				updateButtonColor(false, false);
			} else {
				mTipView.setText(R.string.record_tip_release_to_delete);
				mRecordTipView.setBackgroundColor(getResources()
						.getColor(R.color.record_button_tip_cancel_bg));
				updateButtonColor(false, true);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Before Android 6, a hidden indicator on release means recording never started or
			// failed; unless a recording already finished (e.g. at max time), only the permission
			// toast is shown and the button state is left as is.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M && getRecordTipView().getVisibility() != View.VISIBLE){
				if(!mIsCurrentRecordFinished){
					ToastHelper.getInstance(getContext()).showToast(R.string.audio_permission_error_tip);
					break;
				}
			}
			this.setText(R.string.record_button_press_to_start);
			// 释放颜色按钮颜色
			updateButtonColor(true, false);
			// A release inside passes -1 so finishRecord computes the duration; outside discards
			// the recording.
			if(isInside(event)){
				finishRecord(-1);
			}else{
				cancelRecord();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelRecord();
			this.setText(R.string.record_button_press_to_start);
			updateButtonColor(true, false);
			break;
		}
		return true;
	}

	/**
	 * 获取录音权限，决定是否录音：兼容6.0权限
	 */
	private void getPermissionAndRecord() {
		// 6.0以上检查权限状态，没权限的话就请求权限
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// From Android 6, recording needs a host fragment and a granted RECORD_AUDIO
			// permission; otherwise only a permission request is made and nothing is recorded on
			// this press.
			if(mFragment != null && PermissionUtils.isPermissionValid(mFragment.getActivity(), Manifest.permission.RECORD_AUDIO)){
				startRecord();
			}else{
				requestPermission();
			}
		}else{
			// Older versions rely on PermissionUtils.getRecordState; only a state of 1 starts
			// recording.
			int state = PermissionUtils.getRecordState();
			
			if (state == 1) {
				startRecord();
			} else {
				ToastHelper.getInstance(getContext()).showToast(
						R.string.permission_audio);
			}
		}
	}
	
	/**
	 * 请求麦克风权限：兼容6.0
	 */
	private void requestPermission(){
		// Only G7Fragment and G7DialogFragment hosts can issue the request; other fragment types
		// get none.
		if(mFragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if(mFragment instanceof G7Fragment){
				((G7Fragment) mFragment).requestPermissions(3, new String[]{Manifest.permission.RECORD_AUDIO});
			}else if(mFragment instanceof G7DialogFragment){
				((G7DialogFragment) mFragment).requestPermissions(3, new String[]{Manifest.permission.RECORD_AUDIO});
			}
		}
	}

	/**
	 * 真正开始录音
	 */
	public void startRecord(){
		// record
		mRecordTipView.setVisibility(View.VISIBLE);
		if(mListener != null){
			mListener.onStartRecord();
		}
		try {
			// If the temp file cannot be made, mFileName keeps its earlier value and
			// startRecording uses that.
			File path = StorageUtils.getTempAudioFile();
			this.setSavePath(path.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		startRecording();
		// startRecording swallows its failures, so mIsRecording is the only success signal; on
		// failure the half-built recorder is released and the indicator hidden again.
		if (!mIsRecording) {
			if (mMediaRecorder != null) {
				mMediaRecorder.release();
				mMediaRecorder = null;
			}
			mRecordTipView.setVisibility(View.INVISIBLE);
		}
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * 最终的处理录音的地方，包括发送
	 * @param duration 如果录音时长之前自动判定为超过时长过长，则由给予duration，
	 *         否则传值-1，之后会计算时长
	 */
	private void finishRecord(int duration) {
		// Does nothing when nothing is recording, e.g. a release after a failed start or after the
		// max-time tick already finished it.
		if (mIsRecording) {
			stopRecording();
			this.setText(R.string.record_button_press_to_start);
			// 释放颜色按钮颜色
			updateButtonColor(true, false);
			mRecordTipView.setVisibility(View.INVISIBLE);
			// The path is taken and cleared before the checks so every exit path leaves mFileName
			// null.
			String fileName = mFileName;
			this.mFileName = null;
			long currentTime = System.currentTimeMillis();
			// 持续时长
			long continueTime = currentTime - startTime;
			// With the default minimum of 2, a 1500 ms hold is too short: the file is deleted and
			// the listener gets isCancel true with the measured time capped at mMaxTime.
			if(continueTime < mMinTime * 1000){
				ToastHelper.getInstance(getContext()).showToast("时间太短！");
				if(!TextUtils.isEmpty(fileName)){
					File file = new File(fileName);
					if(file.exists()){
						file.delete();
					}
				}
				if(mListener != null){
					// 避免继续上传录音
					int second = AppUtils.getRecordAudioTime(continueTime);
					if(second >= mMaxTime){
						second = mMaxTime;
					}
					mListener.onFinishedRecord(fileName, second, true);
				}
				return;
			}
			File file = new File(fileName);
			// A missing or empty file means the recorder wrote nothing; the listener gets an empty
			// name and zero length.
			if(!file.exists() || file.length() == 0){
				if(mListener != null){
					mListener.onFinishedRecord("", 0, true);
				}
				ToastHelper.getInstance(getContext()).showToast("录音出现未知错误！");
				return;
			}
			// 处理
			if(duration < 0){
				duration = AppUtils.getRecordAudioTime(continueTime);
			}
			if(mListener != null){
				mListener.onFinishedRecord(fileName, duration, false);
			}
		}
	}
	
	/**
	 * 取消录音
	 */
	public void cancelRecord() {
		// The listener is notified only when a file path was set; a recording with no path stops
		// silently.
		if (mIsRecording) {
			stopRecording();
			mRecordTipView.setVisibility(View.INVISIBLE);
			if (mFileName != null) {
				ToastHelper.getInstance(getContext()).showToast(
						"取消录音！");
				File file = new File(mFileName);
				file.delete();
				mFileName = null;
				if(mListener != null){
					mListener.onFinishedRecord("", 0, true);
				}
			}
		}
	}
	
	/**
	 * 开始录音
	 */
	private void startRecording() {
		try {
			mMediaRecorder = new MediaRecorder();
			// 设置录音信息
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// The order source, format, encoder, output file, prepare, start is the sequence
			// MediaRecorder requires; reordering throws IllegalStateException.
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
			mMediaRecorder.setOutputFile(mFileName);
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			// The polling thread starts before the flags are set, and the flags are set only if
			// every recorder call succeeded.
			thread = new VolumeThread();
			thread.start();
			mIsRecording = true;
			mIsCurrentRecordFinished = false;
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		// exit() only clears the flag; the thread notices after its current sleep, and also stops
		// once mMediaRecorder is null.
		if (this.thread != null) {
			/* 使播放微音节的线程停止活动 */
			thread.exit();
			thread = null;
		}
		if (mMediaRecorder != null) {
			try {
				// stop() throws a RuntimeException when no valid audio was captured, as with a
				// very short press; the recorder is still released.
				mMediaRecorder.stop();
				mMediaRecorder.reset();
				mMediaRecorder.release();
			} catch (RuntimeException e) {
				// 停止失败时忽略异常
				mMediaRecorder.release();
			} finally {
				// The finally block resets the recording flags even when stop fails, so later
				// finishRecord or cancelRecord calls see no active recording and return early.
				mMediaRecorder = null;
				mIsRecording = false;
				mIsCurrentRecordFinished = true;
			}
		}
	}
	
	/**
	 * Strict bounds: a touch exactly on an edge counts as outside and leads to cancelling.
	 */
	private boolean isInside(MotionEvent event){
		return event.getX() > 0 && event.getX() < getWidth()
				&& event.getY() > 0 && event.getY() < getHeight();
	}
	
	/**
	 * normal wins over cancel; passing neither shows the pressed background.
	 */
	private void updateButtonColor(boolean normal, boolean cancel) {
		if (normal) {
			setBackgroundResource(R.drawable.input_bottom_bar_record_button_bg);
		} else if (cancel) {
			setBackgroundResource(R.drawable.input_bottom_bar_record_button_cacel_bg);
		} else {
			setBackgroundResource(R.drawable.input_bottom_bar_record_button_pressed_bg);
		}
	}
	
	/***
	 * 一开始录音,就会启动此线程,定时发送录音时长和音量
	 */
	private final class VolumeThread extends Thread {
		/**
		 * 由其他线程修改，需要使用volatile修饰
		 */
		private volatile boolean running = true;
		public final void exit() {
			this.running = false;
		}

		@Override
		public final void run() {
			// Each loop posts the elapsed time, sleeps 200 ms, then posts the current max
			// amplitude as the message what, giving about five updates of each per second.
			while (this.running) {
				int second = AppUtils.getRecordAudioTime(System.currentTimeMillis() - startTime);
				Message msg = new Message();
				msg.what = MSG_TIME;
				msg.obj = second;
				volumeHandler.sendMessage(msg);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Checked after the sleep because stopRecording may have released the recorder
				// meanwhile.
				if (mMediaRecorder == null || !this.running) {
					break;
				}
				try{
					// getMaxAmplitude returns the peak since the previous call, so each value
					// covers roughly the last 200 ms.
					int ratio = mMediaRecorder.getMaxAmplitude();
					volumeHandler.sendEmptyMessage(ratio);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 录音整个声音处理的监听，列如录音中、录音结束发送等
	 */
	public static interface RecordListener{
		/**
		 * 录音中
		 * @param second 该段录音时间
		 * @param volumeAmplity 音量级别
		 */
		public void onRecording(int second, int volumeAmplity);
		/**
		 * 录音结束
		 * @param fileName 录音文件
		 * @param second 该段录音时间
		 * @param isCancel 该段录音是否需要上传
		 */
		public void onFinishedRecord(String fileName, int second, boolean isCancel);
		/**
		 * 录音开始
		 */
		public void onStartRecord();
	}

}
