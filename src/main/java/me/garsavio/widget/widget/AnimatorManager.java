/*
 * Keeps charts in a sync group, which runs alongside one driver animator, and an after group,
 * which starts only when that driver ends uncanceled. Each chart receives its group's duration
 * when added and again whenever that duration changes. start builds a new ValueAnimator on every
 * call, and AnimatorChainListener reads the two package-private lists directly to do the per-group
 * work. Below Honeycomb no animator is created, and start only redraws every chart.
 */
package me.garsavio.widget.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;

/**
 * Animator Manager
 */
public final class AnimatorManager implements AnimatedChart {

    ArrayList<AnimatedChart> mSyncAnimators = new ArrayList<AnimatedChart>();
    /**
     * Milliseconds, 1500 by default. The driver runs this long, so the after group begins once the
     * sync duration has passed.
     */
    private long mSyncDuration = 1500;
    ArrayList<AnimatedChart> mAfterAnimators = new ArrayList<AnimatedChart>();
    private long mAfterDuration = 1500;
	private ValueAnimator mAnimator;

    @Override
    public final void setDuration(long duration) {
        mSyncDuration = duration;
        for (AnimatedChart animatedChart : mSyncAnimators) {
            animatedChart.setDuration(mSyncDuration);
        }
    }

    public final void addSyncAnimator(AnimatedChart animatedChart) {
        // The duration is applied on add, so a chart added after setDuration still gets the
        // current value.
        animatedChart.setDuration(mSyncDuration);
        mSyncAnimators.add(animatedChart);
    }

    public final void removeSyncAnimator(AnimatedChart animatedChart) {
        mSyncAnimators.remove(animatedChart);
    }

    public final void setAfterDuration(long duration) {
        mAfterDuration = duration;
        for (AnimatedChart animatedChart : mAfterAnimators) {
            animatedChart.setDuration(mAfterDuration);
        }
    }

    public final void addAfterAnimator(AnimatedChart animatedChart) {
        animatedChart.setDuration(mAfterDuration);
        mAfterAnimators.add(animatedChart);
    }

    public final void removeAfterAnimator(AnimatedChart animatedChart) {
        mAfterAnimators.remove(animatedChart);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public final void start() {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
    		redraw();
    	} else {
			// The 0 to 1 int values are never drawn. The animator only times the sync phase and
			// fires the chain listener.
			mAnimator = ValueAnimator.ofInt(0, 1);
			mAnimator.setDuration(mSyncDuration);
			mAnimator.addListener(new AnimatorChainListener(this));
			mAnimator.start();
		}
    }

    @Override
    public final void clear() {
    	// mAnimator stays null until start has run on Honeycomb or later.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mAnimator != null) {
    		mAnimator.cancel();
    	}
        for (AnimatedChart animatedChart : mSyncAnimators) {
            animatedChart.clear();
        }
        for (AnimatedChart animatedChart : mAfterAnimators) {
            animatedChart.clear();
        }
    }

    @Override
    public final void redraw() {
        for (AnimatedChart animatedChart : mSyncAnimators) {
            animatedChart.redraw();
        }
        for (AnimatedChart animatedChart : mAfterAnimators) {
            animatedChart.redraw();
        }
    }
}
