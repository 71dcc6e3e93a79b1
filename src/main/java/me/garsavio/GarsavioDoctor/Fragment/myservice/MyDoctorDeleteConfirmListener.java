/*
 * Handles the choice made in the delete-doctor dialog. On choice 0 it deletes the doctor through
 * the fragment held by the long-click listener, calling deleteFollowDoc for type f and
 * deletePayDoc for type p.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.DialogInterface;

final class MyDoctorDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyDoctorItemLongClickListener parentListener;
    final MyDoctorDetail detail;

    MyDoctorDeleteConfirmListener(MyDoctorItemLongClickListener parentListener, MyDoctorDetail detail) {
        this.parentListener = parentListener;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Any other type, or any choice other than 0, does nothing, and the dialog is not
            // dismissed here.
            if ("f".equals(this.detail.type)) {
                this.parentListener.doctorFragment.deleteFollowDoc(this.detail);
            } else if ("p".equals(this.detail.type)) {
                this.parentListener.doctorFragment.deletePayDoc(this.detail);
            }
        }

    }
}
