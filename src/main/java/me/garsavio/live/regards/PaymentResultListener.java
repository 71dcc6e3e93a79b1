package me.garsavio.live.regards;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentInfo;

/**
 * Handles payment fragment callbacks for MoneyRewardsPayActivity: refreshes the shown price from
 * returned payment info and, after a successful payment, tears down both the pay screen and the
 * rewards dialog.
 */
final class PaymentResultListener implements CommonPaymentFragment.PayListener {
    final MoneyRewardsPayActivity activity;
    PaymentResultListener(MoneyRewardsPayActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onQueryPaymentInfoReturn(boolean isSuccess, PaymentInfo info) {
        if (info != null) {
            // Uses the server's rewards_price whenever info is present, regardless of isSuccess.
            activity.mPriceView.setText(PriceFormatter.formatPrice1(info.rewards_price));
        }
    }

    @Override
    public final void onQueryPaymentInfoReturnFinish(boolean isGetPayItem,
            PaymentInfo paymentInfo) {

    }

    @Override
    public final void onPaymentReturn(boolean isPaySuccess, OrderStatus orderStatus) {
        // On failure nothing happens and the screen stays open. On success, the local broadcast
        // triggers CloseReceiver in an open rewards dialog before this activity finishes.
        if (isPaySuccess) {
            activity.showToast("支付成功");
            activity.setResult(Activity.RESULT_OK);
            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                    .sendBroadcast(new Intent(LiveRewardsDialogFragment.DISMISS_FILTER));
            activity.finish();
        }
    }
}
