/*
 * Drives playback seeking from a seek bar. Touching the bar pauses the fragment's video controller
 * and records the start position. Changes the user makes update the last position, and releasing
 * the bar seeks from the start to the last position and then resumes. Every progress change also
 * refreshes the elapsed and total time labels.
 */
package me.garsavio.live;

import android.widget.SeekBar;

final class SeekBarChangeListener2 implements SeekBar.OnSeekBarChangeListener {
    private int mLastProgress;
    private int mStartProgress;
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.mFragment.mTimeView.setText(this.mFragment.getFactTimeTextByProgress(progress));
        this.mFragment.mTotalTimeView.setText(this.mFragment.getTotalTimeTextByProgress(seekBar.getMax()));
        new StringBuilder("onProgressChanged -  fromUser: ").append(fromUser).append(" seekbar.progress: ").append(seekBar.getProgress()).append(" progress: ").append(progress);
        // Only user drags move the seek target; changes made by code during playback update the
        // labels but not where the seek lands.
        if (fromUser) {
            this.mLastProgress = progress;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The last position is reset to the start here so that a touch without a drag does not
        // reuse a position from an earlier drag.
        this.mStartProgress = seekBar.getProgress();
        this.mLastProgress = this.mStartProgress;
        this.mFragment.mLiveVideoController.pause();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A touch with no drag gives equal values, for example 40 and 40, so seek receives the
        // same position twice.
        this.mFragment.mLiveVideoController.seek(this.mStartProgress, this.mLastProgress);
        this.mFragment.mLiveVideoController.resume();
    }

    SeekBarChangeListener2(LiveVideoFragment2 liveVideoFragment2) {
        this.mFragment = liveVideoFragment2;
    }
}
