/*
 * Stores the switch's new state under the "PluginManager.KEY_FORCE_REINSTALL_PLUGIN" preference
 * key on every change, whether it was turned on or off.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.widget.CompoundButton;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

final class ForceReinstallToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TestSettingsActivity activity;

    ForceReinstallToggleListener(TestSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton btn, boolean value) {
        // Only turning the switch on shows the toast; turning it off just stores false without a
        // message.
        if (value) {
            this.activity.showToast("请重启APP重装插件");
        }
        PreferenceUtils.set(this.activity, "PluginManager.KEY_FORCE_REINSTALL_PLUGIN", value);
    }
}
