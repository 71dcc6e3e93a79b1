/*
 * Binds WithdrawAlipayActivity to the "activity_withdraw_alipay" layout. It attaches
 * WithdrawAlipayClickListener to "next_step", fills the account text, name input and button
 * fields, and reads the amount from the "hp18" extra.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class WithdrawAlipayActivity$$Processor<T extends WithdrawAlipayActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_withdraw_alipay", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle click event
        View _view_0 = getView(o, "next_step", null);
        // "next_step" is looked up twice: here for the click and again below for the nextStep
        // field.
        if( _view_0 != null ){ _view_0.setOnClickListener(new WithdrawAlipayClickListener(this, o)); }

        // handle fields
        o.mAccount = (TextView) getView(o, "account", o.mAccount);
        o.mAccountName = (EditText) getView(o, "account_name_input_view", o.mAccountName);
        o.nextStep = (Button) getView(o, "next_step", o.nextStep);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // The amount is read as a String here, while other screens read the same key as an int
            // or a double. When it is absent, the field's current value is kept.
            o.amount = extras.getString("hp18", o.amount);
        }
    }
}
