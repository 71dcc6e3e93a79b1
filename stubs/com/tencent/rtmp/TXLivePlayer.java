/*
 * Stand-in for the live-stream player SDK's TXLivePlayer (not served by any registry; its native
 * decoder cannot run here). It plays nothing: it keeps the state the app drives (playing, paused,
 * position) and reports the start of play (event 2004) to the listener on the main thread, the way
 * the SDK does once a stream begins, so the app's screens go on as with a real stream.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    /** Play event: the stream began to play. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private TXLivePlayConfig mConfig;
    private boolean mHardwareDecode;
    private int mRenderRotation;
    private int mRenderMode;
    private String mUrl;
    private int mType;
    private boolean mPlaying;
    private boolean mPaused;
    private int mPosition;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    /**
     * Returns 0 when play starts, -1 for an empty url.
     */
    public int startPlay(String url, int type) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        mUrl = url;
        mType = type;
        mPlaying = true;
        mPaused = false;
        mPosition = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying && mListener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_DESCRIPTION", "play begin");
                    mListener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mPaused = true;
        }
    }

    public void resume() {
        mPaused = false;
    }

    public int seek(int seconds) {
        mPosition = Math.max(0, seconds);
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying && !mPaused;
    }
}
