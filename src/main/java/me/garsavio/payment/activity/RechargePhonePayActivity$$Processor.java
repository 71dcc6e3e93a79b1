/*
 * Binds RechargePhonePayActivity to the "activity_recharge_phone_pay" layout. It attaches
 * PhoneRechargeClickListener to the recharge button, fills the info text and the card number and
 * password fields, and reads the amount from the "hp18" extra as an int.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class RechargePhonePayActivity$$Processor<T extends RechargePhonePayActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T o, Context context) {
        int layoutID = 0;
        layoutID = o.getResources().getIdentifier("activity_recharge_phone_pay", "layout", context.getPackageName());
        return layoutID;
    }

    @Override
    protected void bindViewsInternal(final T o) {
        // handle click event
        View _view_0 = getView(o, "rechargephonepay_btn_recharge", null);
        // If the button is not in the layout, the click is never wired and no order can be
        // created.
        if( _view_0 != null ){ _view_0.setOnClickListener(new PhoneRechargeClickListener(this, o)); }

        // handle fields
        o.mInfoView = (TextView) getView(o, "rechargephonepay_tv_info", o.mInfoView);
        o.mCardNumView = (EditText) getView(o, "rechargephonepay_et_card_num", o.mCardNumView);
        o.mCardPwdView = (EditText) getView(o, "rechargephonepay_et_card_pwd", o.mCardPwdView);
    }

    @Override
    protected void parseExtrasInternal(final T o, final Bundle extras) {
        if( extras != null ){
            // When "hp18" is absent mAmount stays at its default 0, and that 0 is what gets sent
            // with the order.
            o.mAmount = extras.getInt("hp18", o.mAmount);
        }
    }
}
