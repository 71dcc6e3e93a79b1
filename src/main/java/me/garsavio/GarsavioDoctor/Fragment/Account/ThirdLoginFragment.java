/*
 * Screen offering sign-in through several external accounts. Each provider handler follows the
 * same pattern: mProcessingLogin blocks re-entry, an analytics event is logged, the network state
 * is checked, and a CYAuth.loginBy call is started with a per-provider callback. Those callbacks
 * clear the flag and call gotoBindingActivity on success. The partner login instead opens
 * LoginUIShell and gets its answer through PartnerLoginCallback, which is registered in a static
 * holder.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.telvolia.login.LoginCallbackHolder;
import com.telvolia.login.LoginUIShell;

import me.garsavio.GarsavioDoctor.Activities.Account.BindPhoneActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.compat.MeizuIntentHelper;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;

@ContentView(id = R.layout.fragment_thirdlogin)
public class ThirdLoginFragment extends CYDoctorFragment {
    /**
     * Prefix placed before the partner Authkey to form both the username and the password in
     * PartnerLoginCallback.
     */
    public static final String YILI_LOGIN_PRE = "@partner@";
    /**
     * Passed to LoginUIShell as the loginURL extra.
     */
    public static final String YILI_URL = "https://points.partner.example/MClub/L.aspx";
    /**
     * Set while a provider login is in flight so that repeated taps are ignored; package-private
     * because the auth callbacks reset it.
     */
    boolean mProcessingLogin = false;

    @Override
    public void onStart() {
        super.onResume();
        // Reset whenever the fragment starts, so returning from an external login screen unblocks
        // the buttons even if no callback has arrived.
        this.mProcessingLogin = false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The extra button is shown only when both the device check and the show_meizulogin
        // resource flag are true; otherwise it is left untouched.
        if (MeizuIntentHelper.isMeizuPhone() && getResources().getBoolean(R.bool.show_meizulogin)) {
            View findViewById = view.findViewById(R.id.login_button_meizu_login);
            // The layout may lack this id, so a null lookup is tolerated.
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setOnClickListener(new MeizuLoginClickListener(this));
            }
        }
    }

    @ClickResponder(id = R.id.login_button_qq_login)
    protected void onClickQQLogin(View view) {
        // A second tap while a login is pending does nothing, not even the event log.
        if (!this.mProcessingLogin) {
            this.mProcessingLogin = true;
            EventLogger.getInstance(getAppContext()).addEvent("OpenIDLogin", "type", "QQ");
            // The flag is cleared when offline, so the user can tap again after reconnecting.
            if (!NetworkUtils.getNetworkState(getAppContext())) {
                this.mProcessingLogin = false;
                showToast(R.string.network_not_available);
            } else if (CYAuth.loginByTencent(getActivity(), UserAccount.getUser(getAppContext()), DeviceInfo.getInstance(getAppContext()).getDeviceId(), new QQLoginAuthCallback(this)) != 0) {
                this.mProcessingLogin = false;
                showToast("QQ登录失败，您可能没有正确安装QQ");
            }
        }
    }

    @ClickResponder(id = R.id.login_button_sina_login)
    protected void onClickWeiboLogin(View view) {
        if (!this.mProcessingLogin) {
            this.mProcessingLogin = true;
            EventLogger.getInstance(getAppContext()).addEvent("OpenIDLogin", "type", "weibo");
            if (!NetworkUtils.getNetworkState(getAppContext())) {
                this.mProcessingLogin = false;
                showToast(R.string.network_not_available);
            } else if (CYAuth.loginByWeibo(getActivity(), UserAccount.getUser(getAppContext()), DeviceInfo.getInstance(getAppContext()).getDeviceId(), new WeiboLoginAuthCallback(this)) != 0) {
                this.mProcessingLogin = false;
                showToast("微博登录失败");
            }
        }
    }

    @ClickResponder(id = R.id.login_button_wechat_login)
    protected void onClickWechatLogin(View view) {
        if (!this.mProcessingLogin) {
            this.mProcessingLogin = true;
            EventLogger.getInstance(getAppContext()).addEvent("OpenIDLogin", "type", "weichat");
            if (!NetworkUtils.getNetworkState(getAppContext())) {
                this.mProcessingLogin = false;
                showToast(R.string.network_not_available);
                return;
            }
            // Return codes are handled one by one: -1 releases the lock with a not-installed
            // toast, -10 releases it silently, and any other value, including 0, keeps it set
            // until WechatLoginAuthCallback resets it.
            int loginByWechat = CYAuth.loginByWechat(getActivity(), UserAccount.getUser(getAppContext()), DeviceInfo.getInstance(getAppContext()).getDeviceId(), new WechatLoginAuthCallback(this));
            if (loginByWechat == -1) {
                showToast("您还没有安装微信");
                this.mProcessingLogin = false;
            } else if (loginByWechat == -10) {
                this.mProcessingLogin = false;
            }
        }
    }

    protected void onClickMeizuLogin(View view) {
        if (!this.mProcessingLogin) {
            this.mProcessingLogin = true;
            EventLogger.getInstance(getAppContext()).addEvent("OpenIDLogin", "type", "others");
            if (!NetworkUtils.getNetworkState(getAppContext())) {
                this.mProcessingLogin = false;
                showToast(R.string.network_not_available);
            } else if (CYAuth.loginByMeizu(getActivity(), UserAccount.getUser(getAppContext()), DeviceInfo.getInstance(getAppContext()).getDeviceId(), new MeizuLoginAuthCallback(this)) == -200) {
                this.mProcessingLogin = false;
                showToast("您的手机暂不支持魅族登陆");
            }
        }
    }

    /**
     * Called by the provider callbacks after a successful login; does nothing if the activity is
     * gone or finishing.
     */
    protected void gotoBindingActivity() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Without VIP, or with a bound phone, the activity returns RESULT_OK; otherwise
            // phone binding opens first.
            if ((!GarsavioApp.getInstance().isVipEnabled() || UserAccount.getUser(GarsavioApp.getAppContext()).isHasBindPhone())) {
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            } else {
                // Starts BindPhoneActivity through NV.or, then finishes the login activity without
                // setting a result.
                NV.or(this, 39, BindPhoneActivity.class, "hw28", true);
                activity.finish();
            }
        }
    }

    @ClickResponder(id = R.id.login_button_yili_login)
    protected void onClickYiliLogin(View view) {
        // Unlike the provider logins, this path does not use mProcessingLogin. The progress dialog
        // is closed later by PartnerLoginCallback or PartnerLoginAuthCallback.
        EventLogger.getInstance(getAppContext()).addEvent("OpenIDLogin", "type", "others");
        if (!NetworkUtils.getNetworkState(getAppContext())) {
            showToast(R.string.network_not_available);
            return;
        }
        showProgressDialog();
        Context activity = getActivity();
        // The login UI reports its result through this static listener
        LoginCallbackHolder.loginListener = new PartnerLoginCallback(this);
        Intent intent = new Intent();
        intent.putExtra("loginURL", YILI_URL);
        intent.setClass(activity, LoginUIShell.class);
        activity.startActivity(intent);
    }

    @Override
    public void dismissDialog(String tag) {
        // Without an attached activity there is no fragment manager to search, so nothing is
        // dismissed.
        if (getActivity() != null) {
            DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            if (dialogFragment != null) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
