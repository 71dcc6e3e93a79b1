/*
 * Binds MallPaymentActivity to activity_mall_pay by resource name. It fills the cost TextView and
 * the CommonPaymentFragment, which is looked up as a support-library fragment. No extras are
 * parsed here; the activity reads its id from the intent data itself.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class MallPaymentActivity$$Processor<T extends MallPaymentActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_mall_pay", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mCost = (TextView)getView(target,"mall_pay_textview_cost",
                target.mCost);
        target.mCommonPaymentFragment = (CommonPaymentFragment)getV4Fragment(target
                ,"mall_pay_fragment_payment", target.mCommonPaymentFragment);
    }

}
