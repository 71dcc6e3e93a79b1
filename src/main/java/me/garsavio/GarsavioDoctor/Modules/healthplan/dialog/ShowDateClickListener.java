/*
 * Forwards a click to SetBabyBirthDialogFragment so that it opens its date picker dialog; the
 * fragment is held only for this call.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import android.view.View;

final class ShowDateClickListener implements View.OnClickListener {
    final SetBabyBirthDialogFragment fragment;

    ShowDateClickListener(SetBabyBirthDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.showDateDialog();
    }
}
