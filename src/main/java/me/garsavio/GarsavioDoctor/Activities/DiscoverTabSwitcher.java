/*
 * Runnable that looks up MainActivity's fragment tagged "discover" and, if it is a
 * MediaTabFragment, switches its child tab to the stored position. If that fragment is absent or
 * of another type, the run does nothing.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.support.v4.app.Fragment;

import me.garsavio.GarsavioDoctor.home.MediaTabFragment;

final class DiscoverTabSwitcher implements Runnable {
    final int position;
    final MainActivity activity;

    DiscoverTabSwitcher(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag("discover");
        if (fragment != null && (fragment instanceof MediaTabFragment)) {
            ((MediaTabFragment) fragment).switchChildFragmentTab(this.position);
        }
    }
}
