/*
 * Closes the viewer on a click by forwarding it to the activity's own back handling, as the back
 * key would.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final ImageViewPagerActivity activity;

    BackClickListener(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
