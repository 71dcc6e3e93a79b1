/*
 * Listener for the sign-check request that AlipayPayer.checkSign sends. Neither handler calls back
 * into the payer, so the check's outcome does not change the pay callback that PayHandler has
 * already fired.
 */
package me.garsavio.payment.alipay;

import java.net.URLDecoder;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;

final class SyncNotifyCallback extends SimpleRequestListener {
    final AlipayPayer payer;

    SyncNotifyCallback(AlipayPayer payer) {
        this.payer = payer;
    }
    @Override
    public final void onRequestSucceeded(RequestResult rsl) {
        // The response content is URL-decoded with the platform default charset.
        new StringBuilder("success:").append(URLDecoder.decode(rsl.getContent()));
    }
    @Override
    public final void onRequestFailed(RequestResult rsl) {
    }
}
