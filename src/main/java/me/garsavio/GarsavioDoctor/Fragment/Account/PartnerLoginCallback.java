/*
 * Listens for the result of the partner login page opened by onClickYiliLogin. onComplete parses
 * the JSON reply, builds credentials by prefixing the returned Authkey with YILI_LOGIN_PRE, stores
 * them on the shared UserAccount and logs in through CYAuth with PartnerLoginAuthCallback.
 * onCancel just closes the dialog.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import com.telvolia.login.LoginCallbackHolder;
import com.telvolia.login.LoginListener;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.auth.CYAuth;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.account.UserAccount;

final class PartnerLoginCallback implements LoginListener {
    final ThirdLoginFragment fragment;

    PartnerLoginCallback(ThirdLoginFragment thirdLoginFragment) {
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onComplete(String response) {
        // Cleared before parsing, so the static holder no longer references this listener whatever
        // the outcome.
        LoginCallbackHolder.loginListener = null;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // throws if the status field is missing
            json.getString("Status");
            String authKey = json.getString("Authkey");
            UserAccount account = UserAccount.getUser(this.fragment.getAppContext());
            // Username and password are the same string: for example, Authkey "abc" gives
            // "@partner@abc" for both.
            account.setUsername(ThirdLoginFragment.YILI_LOGIN_PRE + authKey);
            account.setPassword(ThirdLoginFragment.YILI_LOGIN_PRE + authKey);
            CYAuth.login(this.fragment.getAppContext(), account, DeviceInfo.getInstance(this.fragment.getAppContext()).getDeviceId(), true, new PartnerLoginAuthCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.dismissProgressDialog();
        }
    }

    @Override
    public final void onCancel() {
        LoginCallbackHolder.loginListener = null;
        this.fragment.dismissProgressDialog();
    }
}
