/*
 * Fetches the user's push notification switches for this Android device and parses them into
 * PushSettings. The URL carries the device id, the default flag as true or false, and the
 * account's push client id, all read each time buildUrlQuery runs. The reply must contain all four
 * boolean fields. getBoolean throws on a missing or non-boolean field, and the result then wraps
 * null rather than partly filled settings.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushSettingOperation extends GetOperation {
    /**
     * Sent in the query as default=true or default=false.
     */
    private boolean mDefaultSetting = false;

    public PushSettingOperation(boolean defaultSetting, OperationListener l) {
        super(l);
        this.mDefaultSetting = defaultSetting;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/user_push_info/?platform=android&device_id=%s&default=%s&client_id=%s",
                DeviceInfo.getInstance(GarsavioApp.getApplicationContext(context)).getDeviceId(),
                this.mDefaultSetting ? "true" : "false",
                        UserAccount.getUser(context).getPushCLientID()
                );
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String str) {
        PushSettings settings = new PushSettings();

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            settings.isRevDocPush = json.getBoolean("doctor_push");
            settings.isRevNewsPush = json.getBoolean("news_push");
            settings.isRevHealthPush = json.getBoolean("health_push");
            settings.isRevCommunityPush = json.getBoolean("community_push");
        } catch (JSONException e) {
            settings = null;
        }

        return new OperationResult(settings);
    }

    /**
     * Each flag mirrors one reply field: community_push, doctor_push, health_push and news_push.
     */
    public static final class PushSettings {
        public boolean isRevCommunityPush;
        public boolean isRevDocPush;
        public boolean isRevHealthPush;
        public boolean isRevNewsPush;
    }
}
