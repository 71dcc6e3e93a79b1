/*
 * Handles the delete button. When the activity's mShowAlert flag is set, it shows an untitled
 * OK/Cancel dialog and leaves the deletion to DeleteConfirmListener. Otherwise it deletes the
 * current item at once.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    /**
     * Package-private so DeleteConfirmListener can reach the activity through its owner.
     */
    final ImageViewPagerActivity activity;

    DeleteClickListener(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.mShowAlert) {
            new AlertDialogFragment().hideTitle()
                    .setMessage(activity.getString(R.string.confirm_delete_image))
                    .setButtons(activity.getString(R.string.ok), activity.getString(R.string.cancel))
                    .setOnButtonClickListener(new DeleteConfirmListener(this))
                    .show(activity.getSupportFragmentManager(), "delete_pic");
        } else {
            activity.doDeleteCurrentItem();
        }
    }
}
