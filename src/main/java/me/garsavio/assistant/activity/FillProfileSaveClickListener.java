/*
 * Forwards each click to FillProfilePage1Activity.onSaveClicked with the clicked view and holds no
 * state of its own.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class FillProfileSaveClickListener implements View.OnClickListener {

    final FillProfilePage1Activity activity;
    FillProfileSaveClickListener(FillProfilePage1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onSaveClicked(v);
    }
}
