/*
 * Checked-change listener for TestSettingsActivity whose handler is empty, so toggling the
 * attached button changes only the button's own checked state.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.widget.CompoundButton;

final class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TestSettingsActivity activity;

    NoopCheckedListener(TestSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
