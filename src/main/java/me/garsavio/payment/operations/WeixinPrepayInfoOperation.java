/*
 * GET request for WeChat prepay data of an order, with order id and type as query parameters. It
 * goes to the SSL host from HostConfig instead of the default server address. It overrides
 * response parsing to build a WeixinPrepayInfo directly from the JSON text.
 */
package me.garsavio.payment.operations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.payment.data.WeixinPrepayInfo;

public final class WeixinPrepayInfoOperation extends GetOperation {
    private String mOrderId;
    private String mOrderType;

    public WeixinPrepayInfoOperation(String id, String type, NetworkOperation.OperationListener listener) {
        super(listener);
        mOrderId = id;
        mOrderType = type;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/ssl/api/weixin/prepay_info?order_id=%s&order_type=%s", this.mOrderId, this.mOrderType);
    }

    @Override
    protected final String getServerAddress() {
        // The host is resolved through the application context obtained from the inherited
        // context.
        return HostConfig.getInstance(GarsavioApp.getApplicationContext(context)).sslHost();
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String jsonString) {
        WeixinPrepayInfo r = null;
        // A parse failure is only printed, so the returned result then wraps a null object and
        // callers have to allow for that.
        try {
            r = (WeixinPrepayInfo) new WeixinPrepayInfo().fromJSONObject(NBSJSONObjectInstrumentation.init(jsonString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult(r);
    }
}
