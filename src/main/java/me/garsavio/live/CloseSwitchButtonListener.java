/*
 * Handles buttons on the fragment's switch dialog: only a click whose which is 1 asks the fragment
 * to close the live room, and every click dismisses mSwitchDialog.
 */
package me.garsavio.live;

import android.content.DialogInterface;

final class CloseSwitchButtonListener implements DialogInterface.OnClickListener {

    final LiveVideoFragment fragment;

    CloseSwitchButtonListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            fragment.requestCloseLive();
        }
        fragment.mSwitchDialog.dismiss();
    }
}
