/*
 * Stand-in for the video call SDK's video engine (com.justalk.cloud.zmf): render views are plain
 * SurfaceViews that stay blank; the capture and the sources added to each view are only kept.
 */
package com.justalk.cloud.zmf;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ZmfVideo {
    private static final String CAPTURE_FRONT = "front";
    private static final String CAPTURE_BACK = "back";
    private static final Map<SurfaceView, List<String>> sRenders = new HashMap<SurfaceView, List<String>>();
    private static String sCapture;

    private ZmfVideo() {
    }

    public static int initialize(Context context) {
        return 0;
    }

    public static synchronized void terminate() {
        sRenders.clear();
        sCapture = null;
    }

    public static String CaptureFront() {
        return CAPTURE_FRONT;
    }

    public static String CaptureBack() {
        return CAPTURE_BACK;
    }

    /**
     * Width, height and frame rate are ignored and no camera is opened; only the capture name is
     * kept until captureStopAll or terminate clears it.
     */
    public static synchronized int captureStart(String capture, int width, int height, int frameRate) {
        sCapture = capture;
        return 0;
    }

    public static synchronized void captureStopAll() {
        sCapture = null;
    }

    public static SurfaceView renderNew(Context context) {
        return new SurfaceView(context);
    }

    public static synchronized int renderStart(SurfaceView view) {
        if (!sRenders.containsKey(view)) {
            sRenders.put(view, new ArrayList<String>());
        }
        return 0;
    }

    public static synchronized int renderStop(SurfaceView view) {
        return sRenders.remove(view) != null ? 0 : 1;
    }

    /**
     * Angle and mode are ignored, and the source name is only stored, so nothing is drawn.
     */
    public static synchronized int renderAdd(SurfaceView view, String source, int angle, int mode) {
        List<String> sources = sRenders.get(view);
        if (sources == null) {
            return 1;
        }
        sources.add(source);
        return 0;
    }

    public static synchronized int renderRemoveAll(SurfaceView view) {
        List<String> sources = sRenders.get(view);
        if (sources != null) {
            sources.clear();
        }
        return 0;
    }
}
