/*
 * Click listener that opens a new DebugDialogFragment over the given activity on every click,
 * using its support fragment manager and an empty tag.
 */
package me.garsavio.base.debug;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class OpenDebugDialogListener implements View.OnClickListener {

    final FragmentActivity activity;

    OpenDebugDialogListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DebugDialogFragment fragment = new DebugDialogFragment();
        // 显示对话框
        fragment.show(activity.getSupportFragmentManager(), "");
    }

}
