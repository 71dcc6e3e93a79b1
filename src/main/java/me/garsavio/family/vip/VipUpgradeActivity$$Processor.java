/*
 * Binds VipUpgradeActivity to its layout by resource name. The layout id is looked up as
 * activity_upgrade_vip in the app's package, and views are found by string id and assigned to the
 * activity's fields. The pay view gets a VipUpgradeClickListener, which calls onPayClick.
 */
package me.garsavio.family.vip;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipUpgradeActivity$$Processor<T extends VipUpgradeActivity>  extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return target.getResources().getIdentifier("activity_upgrade_vip", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View payView = getView(target, "vip_upgrade_tv_pay", null);
        // If the layout has no pay view, no click listener is attached.
        if (payView != null) {
            payView.setOnClickListener(new VipUpgradeClickListener(this, target));
        }
        target.mRootView = getView(target, "upgrade_vip_root_view", target.mRootView);
        target.mVipListView = (LinearLayout) getView(target, "vip_upgrade_layout_list", target.mVipListView);
        target.mSurplusValueView = (TextView) getView(target, "vip_upgrade_tv_surplus_value", target.mSurplusValueView);
    }
}
