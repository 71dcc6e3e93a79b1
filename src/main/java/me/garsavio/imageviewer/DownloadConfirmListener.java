/*
 * Starts the download of the current item from the download dialog, only when button index 0, the
 * first (OK) button, is pressed.
 */
package me.garsavio.imageviewer;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    private final DownloadClickListener owner;

    DownloadConfirmListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.activity.doDownloadCurrentItem();
        }
    }
}
