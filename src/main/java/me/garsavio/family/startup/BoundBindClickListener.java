/*
 * Routes clicks on the bound screen's vip_bound_tv_bind view, which VipBoundActivity$$Processor
 * wires up, to VipBoundActivity.onBindClick.
 */
package me.garsavio.family.startup;

import android.view.View;

final class BoundBindClickListener implements View.OnClickListener {
    final /* synthetic */ VipBoundActivity$$Processor processor;
    final /* synthetic */ VipBoundActivity activity;

    BoundBindClickListener(VipBoundActivity$$Processor processor, VipBoundActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBindClick(v);
    }
}
