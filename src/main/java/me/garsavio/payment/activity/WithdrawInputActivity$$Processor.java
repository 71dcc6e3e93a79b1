/*
 * Binds WithdrawInputActivity to the layout "activity_balance_withdraw", a name that does not
 * match the class. It attaches WithdrawNextStepListener to "next_step" and fills the amount input,
 * hint and balance views.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class WithdrawInputActivity$$Processor<T extends WithdrawInputActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_balance_withdraw", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle click event
        View _view_0 = getView(o, "next_step", null);
        // If "next_step" is absent from the layout, the listener is skipped and the screen cannot
        // advance.
        if( _view_0 != null ){ _view_0.setOnClickListener(new WithdrawNextStepListener(this, o)); }

        // handle fields
        o.inputAmount = (EditText) getView(o, "input_money", o.inputAmount);
        o.hint = (TextView) getView(o, "input_amount_hint", o.hint);
        o.balanceView = (TextView) getView(o, "withdraw_amount", o.balanceView);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // The balance is read with getDouble. When "hp18" is absent, the field keeps its
            // current value.
            o.balance = extras.getDouble("hp18", o.balance);
        }
    }
}
