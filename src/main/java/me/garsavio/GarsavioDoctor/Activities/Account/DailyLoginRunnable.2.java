package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctor.Modules.CoinModule.FirstLoginHelper;
import me.garsavio.model.app.GarsavioApp;

/**
 * Runs the daily login check against whichever activity is on top at the time it runs.
 */
final class DailyLoginRunnable implements Runnable {
    final LoginAuthCallback listener;

    DailyLoginRunnable(LoginAuthCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        new FirstLoginHelper().ensureDailyLogin(GarsavioApp.topMostActivity);
    }
}
