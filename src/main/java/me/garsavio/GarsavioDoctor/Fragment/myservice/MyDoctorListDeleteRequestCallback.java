/*
 * Completes the my-doctor list delete request. Both outcomes first dismiss the progress dialog and
 * then show a string-resource toast. Only success also removes the deleted doctor from the list
 * adapter.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;

final class MyDoctorListDeleteRequestCallback extends SimpleRequestListener {
    final MyDoctorListFragment listFragment;
    final MyDoctorDetail detail;

    MyDoctorListDeleteRequestCallback(MyDoctorListFragment listFragment, MyDoctorDetail detail) {
        this.listFragment = listFragment;
        this.detail = detail;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        this.listFragment.dismissProgressDialog();
        this.listFragment.showToast(R.string.general_delete_succ);
        this.listFragment.getListAdapter().removeItems(this.detail);
        // The adapter is notified after the removal so the list redraws without the doctor;
        // without this call the row would stay visible.
        this.listFragment.getListAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.listFragment.dismissProgressDialog();
        this.listFragment.showToast(R.string.default_network_error);
    }
}
