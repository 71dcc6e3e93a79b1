/*
 * Forwards results from the photo chooser to the upload grid fragment. A single picked Uri goes to
 * onChoosePhotoSusseded with the flag true, and a list of file paths goes to its list overload.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import me.garsavio.base.dialog.ChoosePhotoDialogFragment;

final class ChoosePhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {
    ChoosePhotoCallback(final UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    final UploadImageGridViewFragment fragment;

    protected final void onSuccess(Uri uri, Context context) {
        this.fragment.onChoosePhotoSusseded(uri, true);
    }

    protected final void onSuccess(List<String> paths) {
        this.fragment.onChoosePhotoSusseded(paths);
    }
}
