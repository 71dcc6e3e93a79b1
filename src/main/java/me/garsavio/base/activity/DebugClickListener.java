/*
 * Click handler that creates a new DebugDialogFragment on each click and shows it through the held
 * activity's support fragment manager.
 */
package me.garsavio.base.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.garsavio.base.debug.DebugDialogFragment;

final class DebugClickListener implements View.OnClickListener {

    final FragmentActivity activity;

    DebugClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override// OnClickListener
    public final void onClick(View v) {
        DebugDialogFragment dlg = new DebugDialogFragment();
        dlg.show(activity.getSupportFragmentManager(), "");
    }
}
