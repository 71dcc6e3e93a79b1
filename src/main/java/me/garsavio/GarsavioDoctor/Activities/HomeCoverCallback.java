/*
 * Shows a home cover popup at most once per cover id after a network operation returns a
 * PopupHomeCover. Each id's preference key defaults to true and is set to false once the
 * HomeCoverFragment is shown, so later results for the same id are skipped. A null result, another
 * type, missing data or an empty image URL shows nothing and leaves the flag unchanged.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctor.Modules.ads.HomeCoverFragment;
import me.garsavio.GarsavioDoctor.Modules.ads.PopupHomeCover;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.network.NetworkOperation;

final class HomeCoverCallback implements NetworkOperation.OperationListener {
    final MainActivity activity;

    HomeCoverCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null && (result.getData() instanceof PopupHomeCover)) {
            PopupHomeCover cover = (PopupHomeCover) result.getData();
            if (cover.data == null) {
                return;
            }
            // For example, a cover with id 42 uses the key "home_cover42", so each cover id has
            // its own flag.
            String key = "home_cover" + cover.data.id;
            if (PreferenceUtils.get(this.activity.getApplicationContext(), key, true).booleanValue() && !TextUtils.isEmpty(cover.data.imageUrl)) {
                HomeCoverFragment homeCoverFragment = HomeCoverFragment.newInstance(cover);
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                homeCoverFragment.show(fragmentManager, "home_cover");
                PreferenceUtils.set(this.activity.getApplicationContext(), key, false);
            }
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}
