/*
 * Click handler for the favor button that checks connectivity, then login, and only then asks the
 * activity to favor the news.
 */
package me.garsavio.media.news;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.AppResources;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkUtils;

final class FavorClickListener implements View.OnClickListener {
    final CommonCommentActivity activity;

    FavorClickListener(CommonCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new NetworkUtils();
        // Offline users get the network toast even when they are also logged out, because this
        // check runs first.
        if (!NetworkUtils.getNetworkState(activity.getApplicationContext())) {
            activity.showToast(AppResources.string.network_not_available);
            return;
        }

        if (!UserAccount.getUser(activity.getApplicationContext()).isLoggedIn()) {
            // A logged-out user is handed to NV.or and no favor request is made.
            NV.or(activity, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        activity.favorNews();
    }
}
