/*
 * Handles the download button. When mShowAlert is set, it asks for confirmation in an untitled
 * OK/Cancel dialog and leaves the work to DownloadConfirmListener. Otherwise it downloads the
 * current item immediately.
 */
package me.garsavio.imageviewer;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {

    /**
     * Package-private so DownloadConfirmListener can call the activity through its owner.
     */
    final ImageViewPagerActivity activity;

    DownloadClickListener(ImageViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mShowAlert) {
            new AlertDialogFragment().hideTitle()
                    .setMessage(activity.getString(R.string.confirm_download_image))
                    .setButtons(activity.getString(R.string.ok), activity.getString(R.string.cancel))
                    .setOnButtonClickListener(new DownloadConfirmListener(this))
                    .show(activity.getSupportFragmentManager(), "download_pic");
        } else {
            activity.doDownloadCurrentItem();
        }
    }
}
