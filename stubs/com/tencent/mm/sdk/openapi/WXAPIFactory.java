/*
 * Stand-in for the WeChat SDK's WXAPIFactory. No WeChat app exists here, so the handle it makes
 * reports WeChat as not installed and hands no request over (no sign-in, share or payment
 * happens: unpaid). Only a test may say WeChat is there, through setWeChatInstalledForTest; the
 * requests then handed over are kept for the test to read.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    /** API level a current WeChat reports (timeline sharing needs 0x21020001 or more). */
    private static final int SUPPORTED_API = 0x21020001;

    private static boolean sInstalled = false;
    private static final List<BaseReq> sSent = new ArrayList<>();

    private WXAPIFactory() {
    }

    /**
     * The context and checkSignature are ignored here, while the WeChat SDK uses checkSignature to
     * decide whether to check the WeChat app's signing certificate.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(appId);
    }

    /** For tests only: whether the handles act as if WeChat were installed. */
    public static synchronized void setWeChatInstalledForTest(boolean installed) {
        sInstalled = installed;
        sSent.clear();
    }

    /** For tests: the requests handed to WeChat since the last setWeChatInstalledForTest. */
    public static synchronized List<BaseReq> sentRequestsForTest() {
        return new ArrayList<>(sSent);
    }

    private static synchronized boolean installed() {
        return sInstalled;
    }

    private static final class LocalWXAPI implements IWXAPI {
        private String mAppId;

        LocalWXAPI(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed();
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return installed();
        }

        @Override
        public int getWXAppSupportAPI() {
            return installed() ? SUPPORTED_API : 0;
        }

        @Override
        public boolean registerApp(String appId) {
            if (!installed()) {
                return false;
            }
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                if (!sInstalled || mAppId == null) {
                    return false;
                }
                sSent.add(req);
                return true;
            }
        }

        /** No WeChat app sends answers here, so there is never one to hand on. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
