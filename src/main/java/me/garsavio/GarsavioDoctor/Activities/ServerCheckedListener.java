/*
 * When a server radio button is checked, finds its child index, saves it as the "test_server"
 * preference, switches HostConfig's host and passes the resulting online host to
 * GarsavioNetworkUtil. A background ServerRefreshTask then reloads the remote data.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.widget.RadioGroup;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.common.util.GarsavioNetworkUtil;

final class ServerCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TestSettingsActivity activity;

    ServerCheckedListener(TestSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The child index is saved rather than the view id, so the order of the group's children
        // decides which server each button selects.
        int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                PreferenceUtils.set(this.activity, "test_server", i);
                HostConfig.getInstance(this.activity.getApplicationContext()).switchHost(this.activity, false);
                GarsavioNetworkUtil.setTestCurrentHost(true, HostConfig.getInstance(this.activity.getApplicationContext()).onlineHost());
                break;
            }
        }
        // This thread starts even when no child matched checkedId and nothing was saved.
        new Thread(new ServerRefreshTask(this)).start();
    }
}
