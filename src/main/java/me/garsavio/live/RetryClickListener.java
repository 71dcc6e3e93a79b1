/*
 * Calls loadData on the intro fragment when the bound view is tapped, requesting the introduction
 * data again.
 */
package me.garsavio.live;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;

    RetryClickListener(LiveIntroFragment target) {
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
