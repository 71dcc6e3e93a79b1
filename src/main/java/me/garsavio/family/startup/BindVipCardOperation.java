/*
 * Posts a VIP card number to the bind endpoint as the single card_num field. It overrides response
 * parsing to fill a VipBindInfo straight from the raw JSON string and wraps it in an
 * OperationResult for the listener.
 */
package me.garsavio.family.startup;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * Bind VIP card.
 */
public final class BindVipCardOperation extends PostOperation {

    private String mVipCardNum;

    public BindVipCardOperation(String vipCardNum, NetworkOperation.OperationListener callback) {
        super(callback);
        this.mVipCardNum = vipCardNum;
    }

    @Override
    protected final String[] getPostData() {
        return new String[] { "card_num", mVipCardNum };
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/vip_card/bind/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        VipBindInfo result = new VipBindInfo();
        result.fromJSONString(response);
        return new NetworkOperation.OperationResult(result);
    }

}
