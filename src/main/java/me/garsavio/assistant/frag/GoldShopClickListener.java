/*
 * Forwards every click on the view it is attached to into PedometerActiveFragment.onGoldShopClick,
 * the same handler that GoldContentClickListener calls, passing the view.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class GoldShopClickListener implements View.OnClickListener {
    GoldShopClickListener(PedometerActiveFragment$$Processor $processor, PedometerActiveFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onGoldShopClick(view);
    }

    private final PedometerActiveFragment$$Processor processor;
    private final PedometerActiveFragment fragment;
}
