/*
 * On click, checks the network and then starts a QQ login through CYAuth.loginByTencent, using the
 * current user account, the device id and a QqLoginCallback built on this listener. With no
 * network, it shows the network-unavailable toast and never calls CYAuth. A nonzero return from
 * loginByTencent shows a failure toast.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.assistant.AppResources;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.auth.CYAuth;

final class QqLoginClickListener implements View.OnClickListener {
    QqLoginClickListener(AssistantHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.getNetworkState(fragment.getAppContext())) {
            fragment.showToast(AppResources.StringResources.network_not_available);
        } else if (CYAuth.loginByTencent(fragment.getActivity(),
                UserAccount.getUser(fragment.getAppContext()),
                DeviceInfo.getInstance(fragment.getAppContext()).getDeviceId(),
                new QqLoginCallback(this)) != 0) {
            fragment.showToast("QQ登录失败，您可能没有正确安装QQ");
        }
    }

    final AssistantHomeFragment fragment;
}
