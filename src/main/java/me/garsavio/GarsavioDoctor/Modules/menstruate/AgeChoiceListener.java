/*
 * Receives the number picked in the age dialog and passes it to FillInfoActivity.setAge, which
 * stores it and shows it with its unit.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import me.garsavio.ehr.widget.EHRChoiceDialog;

final class AgeChoiceListener implements EHRChoiceDialog.OnChoiceListener {
    final FillInfoActivity activity;

    AgeChoiceListener(FillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String itemValue, int what) {
        this.activity.setAge(what);
    }
}
