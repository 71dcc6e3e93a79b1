/*
 * Receives the local login_changed broadcast registered by GarsavioDoctorApp and acts on the login
 * state read from UserAccount at that moment, not on anything in the intent.
 */
package me.garsavio.GarsavioDoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.askdoc.DoctorService.video.JfManager;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.push.PushMessage;

final class LoginStatusReceiver extends BroadcastReceiver {
    final GarsavioDoctorApp app;

    LoginStatusReceiver(GarsavioDoctorApp app) {
        this.app = app;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Logged in turns remote push on; otherwise push is turned off and the video manager,
        // profile cache, badge count and cookies are reset.
        if (UserAccount.getUser(app.getApplicationContext()).isLoggedIn()) {
            //开启消息推送
            PushMessage.modifyRemotePushSettings(app, true, true);
        } else {
            //关闭消息推送
            PushMessage.modifyRemotePushSettings(app, true, false);
            // JfManager is initialized with the app context before logout is called on it.
            JfManager.init(GarsavioApp.getAppContext());
            JfManager.logout();
            ProfileManager.getInstance().clear();
            BadgeManager.clearBadge();
            UserAccount.clearCookie();
        }
    }
}
