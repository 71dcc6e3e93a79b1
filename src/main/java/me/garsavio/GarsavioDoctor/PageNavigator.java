package me.garsavio.GarsavioDoctor;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.Modules.CoinModule.MyCoinActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.account.UserAccount;

/**
 * Opens pages that several screens lead to.
 */
public final class PageNavigator {

    private PageNavigator() {
    }

    /**
     * Opens the user's coin page: the web page at url when the server gave one, else the native
     * page showing the coins the user center last loaded. A visitor is sent to login first
     * (request code 21) and false is returned, so the caller can try again once the result comes
     * back.
     */
    public static boolean gotoCoinPage(Activity activity, String url) {
        if (!UserAccount.getUser(activity.getApplicationContext()).isLoggedIn()) {
            // A visitor goes to login with request code 21; no page is opened and false is
            // returned.
            NV.or(activity, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            // The coin count is passed as a string under "ARG_NUM", taken from the cached user
            // rather than fetched again.
            NV.o(activity, MyCoinActivity.class, "ARG_NUM",
                    String.valueOf(UserAccount.getUser(activity.getApplicationContext()).getGolds()));
        } else {
            // The web page opens at url with "ARG_AUTO_SET_TITLE" set to true.
            NV.o(activity, CommonWebViewActivity40.class, "z5", url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
        }
        return true;
    }
}
