/*
 * Leaves the introduction screen for the URL that IntroduceActivity.getNextURL returns, marking
 * guidance as shown with the same preference key the assistant listener uses.
 */
package me.garsavio.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

final class GotoHomeListener implements View.OnClickListener {
    final IntroduceActivity activity;

    GotoHomeListener(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceUtils.set(this.activity.getApplicationContext(), "guidanceShowed1", true);
        Intent intent = new Intent();
        intent.setData(Uri.parse(this.activity.getNextURL()));
        // setPackage limits resolution to this app's own package, so only its activities can
        // handle the URI.
        intent.setPackage(this.activity.getPackageName());
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
