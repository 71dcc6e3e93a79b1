/*
 * Runnable that RegisterSuccessCallback posts after a successful registration. When run, it asks
 * FirstLoginHelper to ensure the daily login for GarsavioApp.topMostActivity, so it uses whichever
 * activity is in front at that moment, not the one that posted it.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctor.Modules.CoinModule.FirstLoginHelper;
import me.garsavio.model.app.GarsavioApp;

final class DailyLoginRunnable implements Runnable {

    final RegisterSuccessCallback callback;
    final LoginAuthCallback listener;

    DailyLoginRunnable(RegisterSuccessCallback cb) {
        callback = cb;
        listener = null;
    }

    DailyLoginRunnable(LoginAuthCallback listener) {
        this.callback = null;
        this.listener = listener;
    }

    @Override
    public final void run() {
        new FirstLoginHelper().ensureDailyLogin(GarsavioApp.topMostActivity);
    }
}
