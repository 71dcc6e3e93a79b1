/*
 * When the my-doctor fragment's list becomes idle, clears its first-visit flag and stamps the last
 * time in its refresh limit manager. Unlike MyDoctorListPageStatusListener it starts no further
 * load, and other states are ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.base.fragment.ListStatusChangeListener;
import me.garsavio.widget.widget.ListStatus;

final class MyDoctorListStatusListener implements ListStatusChangeListener {
    final MyDoctorFragment doctorFragment;

    MyDoctorListStatusListener(MyDoctorFragment doctorFragment) {
        this.doctorFragment = doctorFragment;
    }

    @Override
    public final void onListStatusChange(ListStatus listStatus, String tag) {
        if (ListStatus.STATE_IDLE.equals(listStatus)) {
            this.doctorFragment.isFirstVisit = false;
            this.doctorFragment.mRefreshLimitManger.updateLastTime();
        }
    }
}
