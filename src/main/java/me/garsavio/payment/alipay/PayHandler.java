/*
 * Receives pay results from PayThread on the looper it was given and turns them into callbacks.
 * Status 9000 sends the result body for a server sign check and reports success. Any other status
 * reports failure.
 */
package me.garsavio.payment.alipay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PayHandler extends Handler {
    final AlipayPayer payer;

    PayHandler(AlipayPayer payer, Looper looper) {
        super(looper);
        this.payer = payer;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The result is parsed before the switch, so parsing happens for every message code, even
        // unhandled ones.
        AlipayResult alipayResult = new AlipayResult((String) msg.obj);
        alipayResult.parseResult();
        switch (msg.what) {
            // pay request
            case 1: {
                if (alipayResult.succeed()) {
                    // The sign check is sent, and the listener is told of success right away,
                    // without waiting for the check's response.
                    payer.checkSign(payer.getBody((String) msg.obj));
                    payer.mAlipayListener.onAliPayReturn(true);
                } else {
                    payer.mAlipayListener.onAliPayReturn(false);
                }
            }
            break;
        }
    }
}
