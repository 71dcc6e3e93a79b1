/*
 * Picasso callback that shows the activity's ad layout only once the banner image has loaded; a
 * load error leaves the layout as it was.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

import com.squareup.picasso.Callback;

final class AdLoadListener implements Callback {
    final SelfCheckHomeActivity activity;

    AdLoadListener(SelfCheckHomeActivity activity) {
        this.activity = activity;
    }

    @Override // com.squareup.picasso.Callback
    public final void onSuccess() {
        this.activity.mAdLayout.setVisibility(View.VISIBLE);
    }

    @Override // com.squareup.picasso.Callback
    public final void onError() {
    }
}
