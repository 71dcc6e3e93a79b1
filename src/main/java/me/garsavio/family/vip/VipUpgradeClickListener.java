/*
 * Click listener that the processor attaches to the pay view; each click calls onPayClick on the
 * held VipUpgradeActivity with the clicked view.
 */
package me.garsavio.family.vip;

import android.view.View;

final class VipUpgradeClickListener implements View.OnClickListener {
	final VipUpgradeActivity$$Processor processor;
    final VipUpgradeActivity activity;

    VipUpgradeClickListener(VipUpgradeActivity$$Processor processor,
			VipUpgradeActivity activity) {
		this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.onPayClick(view);
    }
}
