/*
 * Passes a dialog cancel on to the fragment's mOnCancelListener, read at the moment of the cancel.
 * It does nothing when that listener is null.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class GridCancelListener implements DialogInterface.OnCancelListener {
    GridCancelListener(final UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
        if (this.fragment.mOnCancelListener != null) {
            this.fragment.mOnCancelListener.onCancel(dialog);
        }
    }

    final UploadImageGridViewFragment fragment;
}
