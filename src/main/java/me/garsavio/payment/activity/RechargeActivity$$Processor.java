/*
 * Binds RechargeActivity to its layout from its annotations. It resolves "activity_recharge" by
 * name and attaches click listeners for the recharge and withdraw views. It also fills the balance
 * and tip TextView fields and copies the red-dot flag from the launch extras.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RechargeActivity$$Processor<T extends RechargeActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        // getIdentifier returns 0 when the app's package has no layout of that name.
        layoutID = o.getResources().getIdentifier("activity_recharge", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle click event
        View _view_0 = getView(o, "recharge_tv", null);
        // If the view is not in the layout, no listener is attached and the click handler never
        // runs.
        if( _view_0 != null ){ _view_0.setOnClickListener(new RechargeTvClickListener(this, o)); }

        View _view_1 = getView(o, "withdraw_tv", null);
        if( _view_1 != null ){ _view_1.setOnClickListener(new WithdrawBtnClickListener(this, o)); }

        // handle fields
        o.mBalanceView = (TextView) getView(o, "recharge_tv_balance", o.mBalanceView);
        o.mRechargeTip = (TextView) getView(o, "recharge_tip", o.mRechargeTip);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // When the key is absent, the field keeps its current value, which is false unless set
            // earlier.
            o.redDot = extras.getBoolean("ARG_BALANCE_RED_DOT", o.redDot);
        }
    }
}
