/*
 * Handles the search button. With text in the search field it logs the query and restarts the
 * search with it; with an empty field it hides the soft keyboard and closes the activity.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class SearchButtonClickListener implements View.OnClickListener {
    final QuickSearchHistoryActivity activity;

    SearchButtonClickListener(QuickSearchHistoryActivity quickSearchHistoryActivity) {
        this.activity = quickSearchHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the length is checked, so text made only of spaces is still sent as a query here;
        // the keyboard search action trims it first.
        if (this.activity.mSearchContent.length() > 0) {
            String query = this.activity.mSearchContent.getText().toString();
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DoctorSearchButtonlick", "query", query);
            this.activity.restartSearch(query);
            return;
        }
        // A failure while hiding the keyboard is printed and does not stop the activity from
        // finishing.
        try {
            AppUtils.hideSoftInput(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.finish();
    }
}
