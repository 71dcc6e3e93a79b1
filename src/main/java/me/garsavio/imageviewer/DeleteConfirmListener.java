/*
 * Deletes the current item from the delete dialog, but only for button index 0, the first (OK)
 * button given to setButtons.
 */
package me.garsavio.imageviewer;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.activity.doDeleteCurrentItem();
        }
    }
}
