/*
 * Stand-in for the video call SDK's call control (com.justalk.cloud.lemon). No media flows: a call
 * taken with Mtc_CallOut is kept in memory, with a camera once one is attached, until it is
 * terminated; the statistics describe that kept state.
 */
package com.justalk.cloud.lemon;

import java.util.HashMap;
import java.util.Map;

public final class MtcCall {
    private static final class Call {
        String camera;
    }

    private static final Map<Integer, Call> sCalls = new HashMap<Integer, Call>();

    private MtcCall() {
    }

    public static synchronized int Mtc_CallOut(int callId, int flags) {
        if (callId == MtcConstants.INVALIDID) {
            return 1;
        }
        sCalls.put(callId, new Call());
        return 0;
    }

    public static synchronized int Mtc_CallTerm(int callId, int reason, String description) {
        return sCalls.remove(callId) != null ? 0 : 1;
    }

    public static synchronized int Mtc_CallCameraAttach(int callId, String camera) {
        Call call = sCalls.get(callId);
        if (call == null) {
            return 1;
        }
        call.camera = camera;
        return 0;
    }

    public static synchronized int Mtc_CallCameraDetach(int callId) {
        Call call = sCalls.get(callId);
        if (call == null) {
            return 1;
        }
        call.camera = null;
        return 0;
    }

    public static synchronized boolean Mtc_CallHasVideo(int callId) {
        Call call = sCalls.get(callId);
        return call != null && call.camera != null;
    }

    /**
     * The render source name of the call's remote video.
     */
    public static String Mtc_CallGetName(int callId) {
        return "call" + callId;
    }

    /**
     * The stand-in learns no peer, so this is empty.
     */
    public static String Mtc_CallGetPeerName(int callId) {
        return "";
    }

    public static synchronized String Mtc_CallGetAudioStat(int callId) {
        return sCalls.containsKey(callId) ? "audio: call " + callId + " open" : "audio: no call";
    }

    public static synchronized String Mtc_CallGetVideoStat(int callId) {
        Call call = sCalls.get(callId);
        if (call == null) {
            return "video: no call";
        }
        return call.camera != null ? "video: camera " + call.camera : "video: off";
    }

    public static synchronized String Mtc_CallGetMptStat(int callId) {
        return "transport: " + sCalls.size() + " call(s)";
    }
}
