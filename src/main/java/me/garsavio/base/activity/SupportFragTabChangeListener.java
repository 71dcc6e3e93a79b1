/*
 * Forwards each TabHost tab change to the support fragment tab activity's onTabSelected, passing
 * the selected tab id unchanged.
 */
package me.garsavio.base.activity;

import android.widget.TabHost;

final class SupportFragTabChangeListener implements TabHost.OnTabChangeListener {

    final CYSupportFragTabActivity activity;

    SupportFragTabChangeListener(CYSupportFragTabActivity activity) {
        this.activity = activity;
    }

    @Override// OnTabChangeListener
    public final void onTabChanged(String tabId) {
        activity.onTabSelected(tabId);
    }
}
