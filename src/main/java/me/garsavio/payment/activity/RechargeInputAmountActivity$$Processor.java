/*
 * Binds RechargeInputAmountActivity to the "activity_recharge_input_amount" layout. It fills the
 * amount EditText and the payment fragment fields and reads a preset amount from the "hp18" extra.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class RechargeInputAmountActivity$$Processor<T extends RechargeInputAmountActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_recharge_input_amount", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle fields
        o.mAmountView = (EditText) getView(o, "recharge_et_amount", o.mAmountView);
        // Looked up with getV4Fragment, so the fragment must be a support-library fragment
        // declared under that name.
        o.mCommonPaymentFragment = (CommonPaymentFragment) getV4Fragment(o, "fragment_payment", o.mCommonPaymentFragment);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // When "hp18" is absent the field keeps its initial 0, which the activity treats as no
            // preset.
            o.mRechargeAmount = extras.getInt("hp18", o.mRechargeAmount);
        }
    }
}
