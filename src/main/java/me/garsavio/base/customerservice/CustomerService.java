/*
 * Wraps the Unicorn customer-service SDK: init sets it up with a notification entrance activity, a
 * power-saving config, a key from string resources and a Picasso-based image loader, and
 * openCsWindow later opens the chat screen. Before each opening, the logged-in account's id,
 * username and openid are pushed to the SDK, so the chat gets the current user. When the service
 * is unavailable, a toast is shown instead.
 */
package me.garsavio.base.customerservice;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import me.garsavio.base.AppResources;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerService {
    public static void init(Context context) {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        // Tapping a status-bar chat notification opens CustomerServiceActivity.
        options.statusBarNotificationConfig.notificationEntrance = CustomerServiceActivity.class;
        options.savePowerConfig = new SavePowerConfig();
        Unicorn.init(context, context.getResources().getString(AppResources.StringRes.qiyu_key), options, new CustomerServiceImageLoader());
    }

    private static void setUser() {
        UserAccount account = UserAccount.getUser(GarsavioApp.getAppContext());
        // For a guest no user info is sent to the SDK.
        if (account.isLoggedIn()) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = String.valueOf(account.getUserId());
            // user property
            JSONArray array = new JSONArray();
            try {
                JSONObject json = new JSONObject();
                json.put("key", "real_name");
                json.put("value", account.getUsername());
                array.put(json);

                json = new JSONObject();
                json.put("key", "openid");
                json.put("index", 0);
                json.put("label", "openid");
                json.put("value", account.getOpenId());
                array.put(json);
                // The array holds two records, e.g.
                // [{"key":"real_name","value":<username>},{"key":"openid","index":0,"label":"openid","value":<openid>}],
                // serialized to a string through the NBS instrumentation wrapper.
                userInfo.data = NBSJSONArrayInstrumentation.toString(array);
            } catch (JSONException e) {
                // If building the JSON fails, data stays unset, but the user id is still sent
                // below.
                e.printStackTrace();
            }
            Unicorn.setUserInfo(userInfo);
        }
    }

    public static void openCsWindow(Context context) {
        if (Unicorn.isServiceAvailable()) {
            // Done on every opening, so a login or an account switch since the last chat is picked
            // up.
            setUser();
            ConsultSource source = new ConsultSource("http://www.clinic.example/", "晴天客服", "");
            Unicorn.openServiceActivity(context, "晴天客服", source);
        } else {
            ToastHelper.getInstance(context).showToast(AppResources.StringRes.feedback_phone_error);
        }
    }
}
