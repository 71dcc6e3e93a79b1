/*
 * Forwards each tab change from the TabHost to the fragment tab activity's onTabSelected, passing
 * the new tab id unchanged.
 */
package me.garsavio.base.activity;

import android.widget.TabHost;

final class FragTabChangeListener implements TabHost.OnTabChangeListener {

    final CYFragTabActivity activity;

    FragTabChangeListener(CYFragTabActivity activity) {
        this.activity = activity;
    }

    @Override// OnTabChangeListener
    public final void onTabChanged(String tabId) {
        activity.onTabSelected(tabId);
    }
}
