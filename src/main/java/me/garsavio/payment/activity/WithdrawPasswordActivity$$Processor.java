/*
 * Binds WithdrawPasswordActivity to the "activity_input_password" layout. It attaches
 * WithdrawConfirmClickListener to "withdraw_confirm" and fills the password and button fields, and
 * it reads the amount from the "hp18" extra as a String.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class WithdrawPasswordActivity$$Processor<T extends WithdrawPasswordActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_input_password", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle click event
        View _view_0 = getView(o, "withdraw_confirm", null);
        if( _view_0 != null ){ _view_0.setOnClickListener(new WithdrawConfirmClickListener(this, o)); }

        // handle fields
        o.mPassword = (EditText) getView(o, "password", o.mPassword);
        // The same "withdraw_confirm" view also gets the click listener above.
        o.mNextStep = (Button) getView(o, "withdraw_confirm", o.mNextStep);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // When "hp18" is absent, amount keeps its current value.
            o.amount = extras.getString("hp18", o.amount);
        }
    }
}
