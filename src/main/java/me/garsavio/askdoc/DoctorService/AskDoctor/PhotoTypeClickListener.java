/*
 * Each photo-type option view carries its type as a String tag. A click dismisses
 * SelectPhotoTypeDialog first; then, only if a listener is set, the tag goes to onSelectPhotoType.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class PhotoTypeClickListener implements View.OnClickListener {
    final SelectPhotoTypeDialog dialog;

    PhotoTypeClickListener(SelectPhotoTypeDialog selectphotodialog) {
        dialog = selectphotodialog;
    }

    @Override
    public final void onClick(View view) {
        String s = (String) view.getTag();
        dialog.dismiss();
        if (dialog.mListener != null) {
            dialog.mListener.onSelectPhotoType(s);
        }
    }
}
