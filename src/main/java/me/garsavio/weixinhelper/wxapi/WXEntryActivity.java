/*
 * Receives WeChat's answer for this app. onCreate and onNewIntent pass the intent to the IWXAPI,
 * which calls back onReq or onResp on this activity. A sign-in answer either starts a background
 * token exchange or broadcasts a local failure with a message and closes the screen. A share
 * answer is broadcast at once as success or failure. getWXServerResult is the blocking GET helper
 * available to the background steps.
 */
package me.garsavio.weixinhelper.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.garsavio.weixinhelper.WeixinHelper;
import me.garsavio.weixinhelper.WeixinResources;

/**
 * 接收微信返回结果的页面：登录授权时用授权码换取access token和用户信息，再以本地广播通知WeixinHelper；
 * 分享时把分享结果以本地广播发出。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Steps that run on background threads post their results here, on the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate and reused by onNewIntent. The third argument asks the SDK to check the
     * WeChat app signature.
     */
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, WeixinHelper.getWXId(this), true);
        // Opened without an answer from WeChat, the screen has nothing to do.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent from now on.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            onAuthResp((SendAuth.Resp) resp);
        } else {
            // Every response that is not a sign-in answer is treated as a share result.
            onShareResp(resp);
        }
    }

    private void onAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The code is exchanged for a token off the main thread; the steps after it come
                // back through mHandler.
                new Thread(new AccessTokenTask(this, WeixinHelper.getWXId(this), WeixinHelper.getWXSecret(this),
                        resp.code, resp.state)).start();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                onLoginFailed(getString(WeixinResources.StringResources.wechat_auth_cancel));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                onLoginFailed(getString(WeixinResources.StringResources.wechat_auth_deny));
                break;
            default:
                // Any other error code gets the generic message.
                onLoginFailed(getString(WeixinResources.StringResources.wechat_auth_unknown));
                break;
        }
    }

    private void onShareResp(BaseResp resp) {
        Intent intent;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The success broadcast carries no message extra; only the failure broadcast puts one
            // under KEY_ERROR_MSG.
            intent = new Intent(WeixinHelper.SHARE_SUCCEED_FILTER);
        } else {
            int msg;
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = WeixinResources.StringResources.weixin_share_cancel;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                msg = WeixinResources.StringResources.weixin_share_deny;
            } else {
                msg = WeixinResources.StringResources.weixin_share_unknown;
            }
            intent = new Intent(WeixinHelper.SHARE_FAILED_FILTER);
            intent.putExtra(WeixinHelper.KEY_ERROR_MSG, getString(msg));
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * Tells the waiting login receiver that the sign-in failed, with the text to show.
     */
    final void onLoginFailed(String errorMsg) {
        Intent intent = new Intent(WeixinHelper.ACTION_WX_AUTH_FAILED);
        intent.putExtra(WeixinHelper.KEY_ERROR_MSG, errorMsg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The screen closes right after the broadcast.
        finish();
    }

    /**
     * Second step of the sign-in: fetches the user's profile off the main thread.
     */
    final void getWXUserInfo(String openId, String accessToken, String state) {
        // The fetcher takes the token before the open id, the reverse of this method's parameter
        // order.
        new Thread(new UserInfoFetcher(this, accessToken, openId)).start();
    }

    /**
     * GETs url and returns the body, or null when the request failed.
     */
    static String getWXServerResult(String url) {
        HttpURLConnection connection = null;
        try {
            // This call blocks, so it must run off the main thread, where Android rejects network
            // access.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 15 s, which ends in the IOException path and a
            // null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status outside 200-299 returns null. For example, 404 / 100 is 4 and fails,
            // while 204 / 100 is 2 and passes.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop. Bytes are collected before
            // decoding, so multi-byte characters aren't split.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on every path, including the early null return.
                connection.disconnect();
            }
        }
    }
}
