/*
 * Forwards a click on its bound view to the held SearchResultWebActivity's onBackPressed, so
 * tapping that view acts like the system back action.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SearchResultWebActivity activity;

    BackClickListener(SearchResultWebActivity searchResultWebActivity) {
        this.activity = searchResultWebActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
