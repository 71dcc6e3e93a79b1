/*
 * On click, hideSoft runs first and then VideoProblemDetailActivity is finished, the same order as
 * the back listener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class VideoProblemCloseClickListener implements View.OnClickListener {
    VideoProblemCloseClickListener(final VideoProblemDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hideSoft();
        this.activity.finish();
    }

    final VideoProblemDetailActivity activity;
}
