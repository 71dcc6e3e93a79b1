/*
 * Clears the text of the activity's search field on click; the history list and adapter are not
 * touched by this listener itself.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final QuickSearchHistoryActivity activity;

    ClearTextClickListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.mSearchContent.setText("");
    }
}
