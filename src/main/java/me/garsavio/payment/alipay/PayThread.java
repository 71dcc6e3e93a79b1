/*
 * Runs the blocking SDK pay call off the main thread. It then posts the result string to the
 * payer's handler with message code 1.
 */
package me.garsavio.payment.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayThread extends Thread {
    final AlipayPayer payer;
    final String payParams;

    PayThread(AlipayPayer payer, String payParams) {
        this.payer = payer;
        this.payParams = payParams;
    }

    @Override
    public final void run() {
        PayTask payTask = new PayTask(payer.mActivity);
        String result = payTask.Q(payParams);
        Message msg = new Message();
        // pay request
        msg.what = 1;
        msg.obj = result;
        // mHandler runs on the activity's main looper, so the result is handled on the UI thread.
        payer.mHandler.sendMessage(msg);
    }
}
