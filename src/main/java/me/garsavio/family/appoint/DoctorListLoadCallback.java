/*
 * Receives the doctor list response for the list fragment. On success it stores the clinic list
 * and register flag on the fragment and caches fresh pages when the fragment loads silently. It
 * then sets the footer and refreshes the list at once if the list is idle, or hands the data to a
 * ListScrollStateListener to apply once scrolling stops. A failure either toasts and returns the
 * list to idle, or shows the list's retry error state.
 */
package me.garsavio.family.appoint;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.family.AppResourceIds;

final class DoctorListLoadCallback implements NetworkOperation.OperationListener {
    final AppointDoctorListFragment listFragment;
    final boolean isLoadMore;

    DoctorListLoadCallback(AppointDoctorListFragment appointDoctorListFragment, boolean isLoadMore) {
        this.listFragment = appointDoctorListFragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A missing result or missing data goes down the failure path with a null exception.
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        AppointDoctorInfoList appointDoctorInfoList = (AppointDoctorInfoList) operationResult.getData();
        // The fields are updated before setBlockContent, so it sees the new clinic list and
        // register flag.
        this.listFragment.mAppointClinics = appointDoctorInfoList.appointClinicList;
        this.listFragment.mCanRegister = appointDoctorInfoList.mCanRegister;
        this.listFragment.setBlockContent();
        // Only fresh loads are saved, never load-more pages.
        if (this.listFragment.silenceLoad() && !this.isLoadMore) {
            this.listFragment.saveListData(appointDoctorInfoList.doctors);
        }
        // Scroll state 0 is the idle state; the footer is cleared and added back only when this
        // page has doctors, so an empty page ends with no footer.
        if (this.listFragment.mScrollStatus == 0) {
            if (appointDoctorInfoList.doctors == null || appointDoctorInfoList.doctors.size() <= 0) {
                this.listFragment.mAdapter.clearFooters();
            } else {
                this.listFragment.mAdapter.clearFooters();
                this.listFragment.mAdapter.addFooter(this.listFragment.getFooterView());
            }
            this.listFragment.refreshListView(this.isLoadMore, appointDoctorInfoList.doctors);
            return;
        }
        // the list is scrolling; refresh once it comes to rest
        this.listFragment.getListView().setOnScrollListener(new ListScrollStateListener(this, appointDoctorInfoList));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        // Load-more and silent loads keep the current rows and only toast, showing the exception
        // text or a default network message when the exception is null; other loads show the error
        // state with a retry message.
        if (this.isLoadMore || this.listFragment.silenceLoad()) {
            this.listFragment.setListStatus(ListStatus.STATE_IDLE);
            if (exception == null) {
                this.listFragment.showToast(AppResourceIds.StringRes2.default_network_error);
                return;
            } else {
                this.listFragment.showToast(exception.toString());
                return;
            }
        }
        this.listFragment.setListStatus(ListStatus.STATE_ERROR, AppResourceIds.StringRes2.listview_load_data_failed_and_retry);
    }

}
