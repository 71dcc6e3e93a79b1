/*
 * Click listener that forwards any click on its view to the given activity's jump method,
 * whichever view was clicked.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import android.view.View;

final class CoverDetailClickListener implements View.OnClickListener {
    final CoverDetailActivity activity;

    CoverDetailClickListener(CoverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.jump();
    }
}
