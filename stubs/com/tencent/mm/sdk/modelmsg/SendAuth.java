/*
 * Stand-in for the WeChat SDK's SendAuth: the sign-in request and WeChat's answer to it.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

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

    public static class Resp extends BaseResp {
        /** The authorization code to exchange for an access token. */
        public String code;
        public String state;

        @Override
        public int getType() {
            return Req.TYPE;
        }
    }
}
