/*
 * Turns horizontal drags on the video view into seek positions. Each move is measured from the
 * progress saved on press, scaled by the bar's max and the view's width, and clamped to 0 through
 * max. It is shown with setProgress while moving and committed with stopTrackingTouch on release.
 */
package me.garsavio.live;

import android.view.View;

import me.garsavio.live.widget.CYTXCloudVideoView;

final class VideoDragListener implements CYTXCloudVideoView.DragListener {

    final LiveVideoFragment fragment;

    VideoDragListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMove(boolean press, boolean release, float dx) {
        // The fragment sees a drag in progress from the first move until the release event.
        fragment.mIsDragProgress = !release;
        if (!fragment.isShowChoice()) {
            fragment.setChoiceVisibility(View.VISIBLE);
        }
        if (press) {
            // The baseline is captured only on press, so each later move adds its total dx to the
            // same starting point instead of adding up steps.
            fragment.mStartProgress = fragment.mSeekBar.getProgress();
        }

        int progress = fragment.mStartProgress;
        int max = fragment.mSeekBar.getMax();
        int width = fragment.mVideoView.getMeasuredWidth();

        // With max 300 and width 1080, a dx of 540 adds 300 × 540 / 1080 × 2 / 3 = 100. A bar with
        // max 0 leaves the start position unchanged.
        if (max > 0) {
            // a drag across the whole width moves two thirds of the total duration
            progress += (int) (max * dx / width * 2.0F / 3.0F);
        }

        // A drag past either edge stops at 0 or at the bar's max.
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }

        if (release) {
            fragment.stopTrackingTouch(progress);
        } else {
            fragment.setProgress(progress);
        }

    }
}
