/*
 * Click handler for a city entry. It returns the tapped view's trimmed text to the caller under
 * the extra key m6 with RESULT_OK, then finishes the activity; the clicked view must therefore be
 * a TextView.
 */
package me.garsavio.family.appoint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

final class LocateCityItemClickListener implements View.OnClickListener {
    final LocateCityActivity activity;

    LocateCityItemClickListener(LocateCityActivity appointLocationActivity) {
        this.activity = appointLocationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String name = ((TextView) view).getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("m6", name);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
