/*
 * Stand-in for the live-stream SDK's TXLivePusher (not served by any registry; its camera capture
 * and encoder cannot run here). It sends nothing: it keeps the state the app drives (preview,
 * pushing, paused, camera side, torch, mute, zoom) so the recording screen works as with a real
 * stream.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private TXCloudVideoView mPreviewView;
    private String mUrl;
    private boolean mPushing;
    private boolean mPaused;
    private boolean mFrontCamera = true;
    private boolean mFlashOn;
    private boolean mMute;
    private int mZoom = 1;

    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    /**
     * Returns 0 when pushing starts, -1 for an address that is not an rtmp url.
     */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        mUrl = url;
        mPushing = true;
        mPaused = false;
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
    }

    public void pausePusher() {
        if (mPushing) {
            mPaused = true;
        }
    }

    public void resumePusher() {
        mPaused = false;
    }

    public boolean isPushing() {
        return mPushing && !mPaused;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        if (mFrontCamera) {
            mFlashOn = false;
        }
    }

    /**
     * The front camera has no torch, so turning it on there fails.
     */
    public boolean turnOnFlashLight(boolean on) {
        if (on && mFrontCamera) {
            return false;
        }
        mFlashOn = on;
        return true;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /**
     * Zoom levels run from 1 to getMaxZoom(); others are refused.
     */
    public boolean setZoom(int level) {
        if (level < 1 || level > getMaxZoom()) {
            return false;
        }
        mZoom = level;
        return true;
    }

    public int getMaxZoom() {
        // Fixed at 5 here, while the SDK takes the camera's own maximum zoom, so there the limit
        // differs by device.
        return 5;
    }
}
