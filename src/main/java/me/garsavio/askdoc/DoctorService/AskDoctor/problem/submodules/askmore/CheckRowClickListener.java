/*
 * Toggles the radio button inside a clicked doctor row; the change in checked state then runs that
 * row's DocCheckChangeListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;
import android.widget.RadioButton;

import me.garsavio.askdoc.AppResourceIds;

final class CheckRowClickListener implements View.OnClickListener {
    final AskMoreDocAdapter adapter;

    CheckRowClickListener(AskMoreDocAdapter askMoreDocAdapter) {
        this.adapter = askMoreDocAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The click target is the row view itself, so the radio is found among its children by id.
        RadioButton radioButton = (RadioButton) view.findViewById(AppResourceIds.IdRes2.cell_askmore_rb_check);
        radioButton.setChecked(!radioButton.isChecked());
    }
}
