/*
 * Stand-in for the WeChat SDK's SendAuth: the sign-in request.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public static final int TYPE = 1;

        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
