/*
 * Drives a TXLivePlayer for either one live URL (play type 2) or a list of on-demand segments
 * played as a single timeline (play type 3). For segments, the seek bar's progress is the shared
 * position: its max is the sum of segment durations, and the current segment and the offset inside
 * it are always derived from that progress. onPlayEvent filters player events before passing them
 * to the listener. After startPlay or seek it seeks into the segment once playback begins, and it
 * advances to the next segment when one ends. Segment playback needs a visible seek bar at
 * construction, because those paths read mSeekBar.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveVideoVodUrl;

public final class LiveVideoController implements ITXLivePlayListener {

    /**
     * Set by startPlay and seek. For segments, the next event 2004 consumes it by seeking to the
     * bar's offset, and while it is set, event 2007 is not forwarded.
     */
    private boolean mNeedSeeking;
    /**
     * True only after an event 2004 arrives with no seek pending. It gates progress updates to the
     * bar and lets resume use player.resume instead of a restart.
     */
    private boolean mIsBegin;

    /**
     * Stays null unless the bar passed in was non-null and visible.
     */
    private SeekBar mSeekBar;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    private String mVideoLiveUrl;
    private List<LiveVideoVodUrl> mVideoVodUrls = new ArrayList<>();
    private ITXLivePlayListener mListener;
    private int mPlayType;

    public LiveVideoController(Context context, LiveDetail liveDetail, TXCloudVideoView videoView, SeekBar seekBar, ITXLivePlayListener listener) {
        mListener = listener;
        mPlayType = liveDetail.getPlayType();
        mVideoLiveUrl = liveDetail.mVideoLiveUrl;
        if (liveDetail.mVideoVodUrls != null && liveDetail.mVideoVodUrls.size() > 0) {
            mVideoVodUrls.addAll(liveDetail.mVideoVodUrls);
        }

        // The bar's range becomes the total segment duration. For example, durations 100, 200 and
        // 50 give max 350 with progress 0.
        if (seekBar != null && seekBar.getVisibility() == View.VISIBLE) {
            mSeekBar = seekBar;
            mSeekBar.setMax(getVodTotalDuration());
            mSeekBar.setProgress(0);
        }

        TXLiveBase.setLogLevel(4);
        mLivePlayer = new TXLivePlayer(context.getApplicationContext());
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setRenderRotation(0);
        mLivePlayer.setRenderMode(0);
        // Hardware decoding is switched on only when the app's boolean resource enables it.
        if (context.getResources().getBoolean(LiveResources.BoolIds.enable_video_hardware_acceleration)) {
            mLivePlayer.enableHardwareDecode(true);
        }

        mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setConnectRetryCount(3);
        // Strategy 1 fixes auto-adjusted caching at 1 for both bounds; the config is also applied
        // to the player just below.
        setCacheStrategy(1);
        mLivePlayer.setConfig(mPlayConfig);
    }

    public final TXLivePlayer getLivePlayer() {
        return mLivePlayer;
    }

    /**
     * Sums segment durations, counting any negative duration as 0: 100, -5 and 50 give 150.
     */
    public final int getVodTotalDuration() {
        int totalDuration = 0;
        if (mVideoVodUrls != null) {
            for (LiveVideoVodUrl vod : mVideoVodUrls) {
                totalDuration += (vod.mDuration >= 0) ? vod.mDuration : 0;
            }
        }

        return totalDuration;
    }

    private int getVodIndex(int progress) {
        return getVodIndexAndRelativeProgress(progress).first;
    }

    /**
     * Converts a segment index and an offset inside it into a position on the bar. With durations
     * 100, 200 and 50, index 1 and offset 30 give 100 + 30 = 130. An index at or past the end
     * gives the total (350), and a negative index gives 0.
     */
    public final int getAbsProgress(int index, int relativeProgress) {
        int absProgress = 0;

        if (index >= 0) {
            if (index >= mVideoVodUrls.size()) {
                absProgress = getVodTotalDuration();
            } else {
                for (int i = 0; i < index; i++) {
                    absProgress += mVideoVodUrls.get(i).mDuration;
                }

                absProgress += relativeProgress;
            }
        }
        return absProgress;
    }

    private String getCurVodUrl() {
        return mVideoVodUrls.get(getCurVodIndex()).mVideoUrl;
    }

    public final int getCurVodIndex() {
        return getCurVodIndexAndRelativeProgress().first;
    }

    private int getCurVodRelativeProgress() {
        return getCurVodIndexAndRelativeProgress().second;
    }

    private Pair<Integer, Integer> getCurVodIndexAndRelativeProgress() {
        return getVodIndexAndRelativeProgress(mSeekBar.getProgress());
    }

    /**
     * Inverse of getAbsProgress: it finds the first segment whose end lies beyond progress. With
     * 100, 200 and 50, progress 130 fails at i=0 (100 is not above 130) and matches at i=1 (300 >
     * 130), giving (1, 30).
     */
    private Pair<Integer, Integer> getVodIndexAndRelativeProgress(int progress) {
        if (mVideoVodUrls != null) {
            // A position at or past the end maps to the last segment at its full duration, so 400
            // gives (2, 50).
            if (progress >= getVodTotalDuration()) {
                int index = mVideoVodUrls.size() - 1;
                return new Pair<>(index, mVideoVodUrls.get(index).mDuration);
            } else {
                int sum = 0;
                for (int i = 0; i < mVideoVodUrls.size(); i++) {
                    int duration = mVideoVodUrls.get(i).mDuration;
                    if (sum + duration > progress) {
                        return new Pair<>(i, progress - sum);
                    }

                    sum += duration;
                }
            }
        }

        // Reached only when no segment matched, and then the raw progress is treated as an offset
        // into segment 0.
        return new Pair<>(0, progress);
    }

    /**
     * The URL is picked by play type, and any other type leaves it empty, so checkPlayUrl rejects
     * it and this returns false. For segments the URL comes from the bar's current position, so
     * callers set the bar first. The method returns true only when the player's startPlay returns
     * 0.
     */
    public final boolean startPlay() {
        String url = "";
        // play type 2 plays the live url, 3 plays the current on-demand segment
        switch (mPlayType) {
            case 2:
                url = mVideoLiveUrl;
                break;
            case 3:
                url = mVideoVodUrls.get(getCurVodIndex()).mVideoUrl;
                break;
            default:
                break;
        }

        if (!checkPlayUrl(url)) {
            return false;
        }

        // Playback restarts at the start of the stream, so the pending seek moves it to the bar's
        // offset once event 2004 arrives.
        mNeedSeeking = true;
        return mLivePlayer.startPlay(url, getVideoType(url)) == 0;
    }

    /**
     * The target position is read from the seek bar, not from progress. progress and lastProgress
     * only decide whether playback stays in the same segment.
     */
    public final void seek(int progress, int lastProgress) {
        // A seek within one segment whose type is 2, 3 or 4 seeks the running player. A change of
        // segment, or any other type, restarts playback on the segment the bar now points at.
        if (getVodIndex(lastProgress) == getVodIndex(progress) && isSupportPlayBackgroud()) {
            mLivePlayer.seek(getCurVodRelativeProgress());
        } else {
            startPlay();
        }

        // Clearing mIsBegin makes progress events be ignored until playback begins again, so they
        // cannot pull the bar back to an old position.
        mNeedSeeking = true;
        mIsBegin = false;
    }

    public final void resume() {
        if (mPlayType == 2) {
            startPlay();
        } else if (mPlayType == 3) {
            // A segment is restarted unless its type can pause and playback had begun. In the
            // restart case, mNeedSeeking makes it land at the bar's offset.
            if (!isSupportPlayBackgroud() || !mIsBegin) {
                startPlay();
            } else {
                mLivePlayer.resume();
            }
        }
    }

    /**
     * Only a segment of type 2, 3 or 4 is paused; live streams and other types are stopped, and
     * resume later restarts them.
     */
    public final void pause() {
        if (mPlayType == 3 && isSupportPlayBackgroud()) {
            mLivePlayer.pause();
        } else {
            stopPlay();
        }

        mIsBegin = false;
    }

    public final void stopPlay() {
        mLivePlayer.stopPlay(true);
    }

    /**
     * Value 2 fixes the cache time at 5 with no auto-adjust, and value 3 auto-adjusts between 5
     * and 10. Any other value leaves the config as it was but still reapplies it.
     */
    public final void setCacheStrategy(int nCacheStrategy) {
        switch (nCacheStrategy) {
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                break;
            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(5);
                break;
            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(10);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                break;
        }

        // The null check covers calls made before the player exists.
        if (mLivePlayer != null) {
            mLivePlayer.setConfig(mPlayConfig);
        }
    }

    private boolean checkPlayUrl(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return false;
        }

        String strUrl = playUrl.trim().toLowerCase();
        if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://") && !strUrl.startsWith("rtmp://")) {
            return false;
        }

        return getVideoType(strUrl) != -1;
    }

    /**
     * Maps the URL to a player type: under play type 2, rtmp gives 0 and http(s) ending in .flv
     * gives 1. Under play type 3, http(s) ending in .flv, .m3u8 or .mp4 gives 2, 3 or 4. Anything
     * else gives -1, and only the .mp4 test ignores case.
     */
    private int getVideoType(String playUrl) {
        int type = -1;

        switch (mPlayType) {
            case 2:
                if (playUrl.startsWith("rtmp://")) {
                    type = 0;
                } else if (playUrl.startsWith("http") && playUrl.endsWith(".flv")) {
                    type = 1;
                }
                break;
            case 3:
                if (playUrl.startsWith("http")) {
                    if (playUrl.endsWith(".flv")) {
                        type = 2;
                    } else if (playUrl.endsWith(".m3u8")) {
                        type = 3;
                    } else if (playUrl.toLowerCase().endsWith(".mp4")) {
                        type = 4;
                    }
                }
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Setting playCode to null keeps an event from reaching the listener.
     */
    @Override
    public final void onPlayEvent(int code, Bundle data) {
        Integer playCode = code;
        if (code == 2004) {
            if (mPlayType == 3) {
                // The first event 2004 after startPlay or seek is used to seek and is not
                // forwarded. Only a later event 2004 marks playback as begun.
                if (mNeedSeeking) {
                    mLivePlayer.seek(getCurVodRelativeProgress());
                    mNeedSeeking = false;
                    mIsBegin = false;
                    playCode = null;
                } else {
                    mIsBegin = true;
                }
            }
        } else if (code == 2005) {
            // progress update
            int progress = data.getInt("EVT_PLAY_PROGRESS");
            // Progress events are ignored until playback has begun. For example, an offset of 30
            // inside segment 1 of 100, 200 and 50 sets the bar to 130.
            if (mIsBegin) {
                if (progress < mVideoVodUrls.get(getCurVodIndex()).mDuration) {
                    mSeekBar.setProgress(getAbsProgress(getCurVodIndex(), progress));
                }
            } else {
                playCode = null;
            }
        } else if (code == 2007) {
            if (mNeedSeeking) {
                playCode = null;
            }
        } else if (code == 2006) {
            // playback ended: continue with the next segment if there is one
            if (mPlayType == 3) {
                int curIndex = getCurVodIndex();
                // The bar must move before startPlay, because startPlay picks the segment from it.
                // After segment 0 ends, the bar goes to 100, which maps to (1, 0).
                if (curIndex + 1 < mVideoVodUrls.size()) {
                    mLivePlayer.stopPlay(false);
                    mSeekBar.setProgress(getAbsProgress(curIndex + 1, 0));
                    startPlay();
                    playCode = null;
                } else {
                    // After the last segment, the bar is pinned to its max and the end event is
                    // forwarded to the listener.
                    mSeekBar.setProgress(mSeekBar.getMax());
                    mLivePlayer.stopPlay(false);
                    mIsBegin = false;
                }
            } else if (mPlayType == 2) {
                mLivePlayer.stopPlay(true);
            }
        }

        if (mListener != null && playCode != null) {
            mListener.onPlayEvent(playCode, data);
        }
    }

    @Override
    public final void onNetStatus(Bundle netBundle) {
        String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s",
                "CPU:" + netBundle.getString("CPU_USAGE"),
                "RES:" + netBundle.getInt("VIDEO_WIDTH") + "*" + netBundle.getInt("VIDEO_HEIGHT"),
                "SPD:" + netBundle.getInt("NET_SPEED") + "Kbps",
                "JIT:" + netBundle.getInt("NET_JITTER"),
                "FPS:" + netBundle.getInt("VIDEO_FPS"),
                "ARA:" + netBundle.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + netBundle.getInt("CODEC_CACHE") + "|" + netBundle.getInt("CACHE_SIZE"),
                "DRP:" + netBundle.getInt("CODEC_DROP_CNT") + "|" + netBundle.getInt("DROP_SIZE"),
                "VRA:" + netBundle.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + netBundle.getString("SERVER_IP"));
        new StringBuilder("Current net speed: ").append(netBundle.getInt("NET_SPEED")).append("Kbps");
    }

    private boolean isSupportPlayBackgroud() {
        return isSupportPlayBackgroud(getVideoType(getCurVodUrl()));
    }

    /**
     * True for the on-demand types from getVideoType (.flv, .m3u8 and .mp4); the live types 0 and
     * 1 and unknown URLs give false.
     */
    private boolean isSupportPlayBackgroud(final int type) {
        return type == 2 ||
                type == 3 ||
                type == 4;
    }
}
