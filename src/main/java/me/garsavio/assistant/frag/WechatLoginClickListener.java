/*
 * Click handler that checks the network and then starts a WeChat login for the current user and
 * device, with a callback that reports the outcome to the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.assistant.AppResources;
import me.garsavio.auth.CYAuth;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.cyutil.os.DeviceInfo;

final class WechatLoginClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    WechatLoginClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With no network, no login is attempted.
        if (!NetworkUtils.getNetworkState(fragment.getAppContext())) {
            fragment.showToast(AppResources.StringResources.network_not_available);
        } else if (CYAuth.loginByWechat(fragment.getActivity(), UserAccount.getUser(fragment.getAppContext()), DeviceInfo.getInstance(fragment.getAppContext()).getDeviceId(), new WechatLoginCallback(this)) == -1) {
            fragment.showToast("您还没有安装微信");
        }
    }
}
