/*
 * Receives the number picked in the cycle dialog and hands it to FillInfoActivity.setCycle, which
 * stores it and updates the cycle text.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class CycleChoiceListener implements EHRChoiceDialog.OnChoiceListener {
    final FillInfoActivity activity;

    CycleChoiceListener(FillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String itemValue, int what) {
        this.activity.setCycle(what);
    }
}
