/*
 * Keeps the fragment's time labels in step with the seek bar and reports where a drag ends. Every
 * progress change, from the user or from code, rewrites the current and total time texts. A touch
 * start sets mStartSeek, and a touch stop hands the final progress to stopTrackingTouch.
 */
package me.garsavio.live;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final LiveVideoFragment fragment;

    SeekBarChangeListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.mTimeView.setText(fragment.getFactTimeTextByProgress(progress));
        fragment.mTotalTimeView.setText(fragment.getTotalTimeTextByProgress(seekBar.getMax()));
        new StringBuilder("seekbar onStopTrackingTouch seekbar.progress: ").append(seekBar.getProgress())
                .append(" , progress: ").append(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.mStartSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        new StringBuilder("seekbar onStopTrackingTouch seekbar.progress: ").append(seekBar.getProgress());
        // The drag flags are cleared only after stopTrackingTouch returns, so during that call
        // they still hold their drag-time values. mTrackingTouchTS records when the drag ended.
        fragment.stopTrackingTouch(seekBar.getProgress());
        fragment.mTrackingTouchTS = System.currentTimeMillis();
        fragment.mStartSeek = false;
        fragment.mIsDragProgress = false;
    }
}
