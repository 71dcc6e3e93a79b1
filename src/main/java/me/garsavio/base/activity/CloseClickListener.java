/*
 * Click handler that finishes the web view activity it holds, which closes that screen.
 */
package me.garsavio.base.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final CommonWebViewActivity40 activity;

    CloseClickListener(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
