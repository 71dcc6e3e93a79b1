/*
 * Forwards each click to HealthDailyFragment.onFlipRightClick with the clicked view unchanged, and
 * holds both the fragment and the processor that created it in final fields set once at
 * construction.
 */
package me.garsavio.assistant.frag;

import android.view.View;

/**
 * Forwards clicks to HealthDailyFragment.onFlipRightClick; FlipLeftClickListener handles the
 * opposite direction.
 */
final class FlipRightClickListener implements View.OnClickListener {
    FlipRightClickListener(HealthDailyFragment$$Processor $processor, HealthDailyFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onFlipRightClick(view);
    }

    private final HealthDailyFragment$$Processor processor;
    private final HealthDailyFragment fragment;
}
