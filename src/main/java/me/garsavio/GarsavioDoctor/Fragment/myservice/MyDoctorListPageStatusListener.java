/*
 * Reacts when the my-doctor list enters the idle state. It clears the fragment's first-visit flag,
 * records the refresh time in its refresh limit manager, and then starts loading the doctor topic
 * header. Every other state is ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.base.fragment.ListStatusChangeListener;
import me.garsavio.widget.widget.ListStatus;

final class MyDoctorListPageStatusListener implements ListStatusChangeListener {
    final MyDoctorListFragment listFragment;

    MyDoctorListPageStatusListener(MyDoctorListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final void onListStatusChange(ListStatus listStatus, String tag) {
        if (ListStatus.STATE_IDLE.equals(listStatus)) {
            this.listFragment.mIsFirstVisit = false;
            this.listFragment.mRefreshLimitManger.updateLastTime();
            this.listFragment.loadDocTopic();
        }
    }
}
