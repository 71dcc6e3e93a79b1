/*
 * Handles the order-parameters response for an AlipayPayer. A successful OrderParams starts the
 * SDK payment, and a server-side refusal shows the server's message. Anything else goes to the
 * generic failure toast.
 */
package me.garsavio.payment.alipay;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class OrderParamsCallback extends SimpleRequestListener {
    final AlipayPayer payer;

    OrderParamsCallback(AlipayPayer payer) {
        this.payer = payer;
    }

    @Override
    public final void onRequestSucceeded(RequestResult rsl) {
        OperationResult result = (OperationResult) rsl.getData();
        // A null result, null data, or data that is not an OrderParams are all handled as a failed
        // request.
        if ((result != null) && (result.getData() != null)
                && (result.getData() instanceof OrderParams)) {
            OrderParams params = (OrderParams) result.getData();
            if (params.success) {
                payer.payWithParamsStr(params.paramsStr);
            } else {
                // errorMsg is the server's error_msg field.
                ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(params.errorMsg);
            }
        } else {
            onRequestFailed(rsl);
        }
    }

    @Override
    public final void onRequestFailed(RequestResult rsl) {
        ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast("支付失败");
    }
}
