package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.justalk.cloud.lemon.MtcCall;

/**
 * Overlay with the running call's voice, video and transport statistics, refreshed once a second
 * through StatHandler while it is shown.
 */
final class CoinTaskInfoCallback extends ScrollView {
    /**
     * The call the statistics are read for; shared, so the live activity can point the overlay at
     * a new call.
     */
    static int mCallId;

    private final StatHandler mHandler = new StatHandler();
    private final TextView mVoiceView;
    private final TextView mVideoView;
    private final TextView mMptView;
    /**
     * Each tick posts messages 1, 2 and 3 with the voice, video and transport view as the object.
     * It then reposts itself every 1000 ms until hideStat removes it.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            mHandler.obtainMessage(1, mVoiceView).sendToTarget();
            mHandler.obtainMessage(2, mVideoView).sendToTarget();
            mHandler.obtainMessage(3, mMptView).sendToTarget();
            postDelayed(this, 1000);
        }
    };

    CoinTaskInfoCallback(Context context, int callId) {
        super(context);
        // The field is static, so the last overlay constructed sets the call for every reader of
        // the statistics.
        mCallId = callId;
        // Half-transparent black behind white text keeps the numbers readable over the video.
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mVoiceView = createStatView(context, layout);
        mVideoView = createStatView(context, layout);
        mMptView = createStatView(context, layout);
        addView(layout);
        // The overlay starts hidden, and only showStat starts the refresh.
        setVisibility(GONE);
    }

    private static TextView createStatView(Context context, LinearLayout layout) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        layout.addView(textView);
        return textView;
    }

    /**
     * The static getters read the shared mCallId, so they report the call set last.
     */
    static String getVoiceStat() {
        return MtcCall.Mtc_CallGetAudioStat(mCallId);
    }

    static String getVideoStat() {
        return MtcCall.Mtc_CallGetVideoStat(mCallId);
    }

    static String getMPTStat() {
        return MtcCall.Mtc_CallGetMptStat(mCallId);
    }

    final boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    final void showStat() {
        setVisibility(VISIBLE);
        // Removing first keeps a repeated showStat from running two refresh loops.
        removeCallbacks(mRefresh);
        post(mRefresh);
    }

    final void hideStat() {
        // Stopping the loop before hiding means no further refresh is posted while the overlay is
        // gone.
        removeCallbacks(mRefresh);
        setVisibility(GONE);
    }
}
