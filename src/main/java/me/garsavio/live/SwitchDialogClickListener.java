/*
 * Dialog listener that asks the fragment to close the live session only when the entry at index 1
 * is chosen, and dismisses the switch dialog on every choice.
 */
package me.garsavio.live;

import android.content.DialogInterface;

final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    final LiveVideoFragment2 mFragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 1) {
            this.mFragment.requestCloseLive();
        }
        this.mFragment.mSwitchDialog.dismiss();
    }

    SwitchDialogClickListener(LiveVideoFragment2 liveVideoFragment2) {
        this.mFragment = liveVideoFragment2;
    }
}
