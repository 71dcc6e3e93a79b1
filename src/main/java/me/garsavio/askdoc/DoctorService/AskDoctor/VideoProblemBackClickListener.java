/*
 * On click, calls hideSoft on VideoProblemDetailActivity and then finishes it, so hideSoft runs
 * while the activity is still live.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class VideoProblemBackClickListener implements View.OnClickListener {
    VideoProblemBackClickListener(final VideoProblemDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hideSoft();
        this.activity.finish();
    }

    final VideoProblemDetailActivity activity;
}
