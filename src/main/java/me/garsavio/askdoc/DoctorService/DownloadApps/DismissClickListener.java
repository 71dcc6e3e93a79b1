/*
 * Click listener that dismisses the dialog fragment passed to its constructor; the clicked view is
 * ignored, so any view it is attached to closes the dialog.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DownloadAppHintDialogFragment dialogFragment;

    DismissClickListener(DownloadAppHintDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialogFragment.dismiss();
    }
}
