/*
 * Wires a CommonPayActivity to the activity_common_pay layout, its views and its embedded payment
 * fragment, all by resource name. It also reads the order id from the launch extras.
 * bindViewsInternal looks up four views plus a support-library fragment. parseExtrasInternal
 * copies order_id into mPayOrderId.
 */
package me.garsavio.payment.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class CommonPayActivity$$Processor<T extends CommonPayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_common_pay", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mServiceName = (TextView)getView(target,"service_name",
                target.mServiceName);
        target.mNeedPay = (TextView)getView(target,"need_pay", target.mNeedPay);
        // The fragment is found by id through the support-library fragment lookup and cast to
        // CommonPaymentFragment.
        target.mPaymentFragment = (CommonPaymentFragment)getV4Fragment(target,
                "fragment_common_pay", target.mPaymentFragment);
        target.mPayLayout = getView(target,"pay_layout", target.mPayLayout);
        target.mShowLoading = getView(target,"show_loading", target.mShowLoading);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With null extras or no order_id key, mPayOrderId keeps its current value, because
        // Bundle.getString returns the default that is passed in.
        if (extras != null) {
            target.mPayOrderId = extras.getString("order_id", target.mPayOrderId);
        }
    }
}
