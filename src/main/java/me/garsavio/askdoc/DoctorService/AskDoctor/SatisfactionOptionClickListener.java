/*
 * Each option view must carry an Integer tag. A click returns that tag to the caller under extra
 * "k0" with RESULT_OK and finishes SatisfactionActivity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SatisfactionOptionClickListener implements View.OnClickListener {
    final SatisfactionActivity activity;

    SatisfactionOptionClickListener(SatisfactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("k0", ((Integer) view.getTag()).intValue());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
