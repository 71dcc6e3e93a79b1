/*
 * When choice 0 is picked in the confirm dialog, deletes the given doctor through the list
 * fragment's deleteDoc. Other choices do nothing here.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.DialogInterface;

final class MyDoctorListDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyDoctorListFragment listFragment;
    final MyDoctorDetail detail;

    MyDoctorListDeleteConfirmListener(MyDoctorListFragment listFragment, MyDoctorDetail detail) {
        this.listFragment = listFragment;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.listFragment.deleteDoc(this.detail);
        }

    }
}
