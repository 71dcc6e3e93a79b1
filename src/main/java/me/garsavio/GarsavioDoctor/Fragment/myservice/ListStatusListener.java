/*
 * Reshapes the history list's footers and empty-state text on each list status change, with two
 * modes chosen by whether the fragment's mType is set. With a type, an empty list shows one tip,
 * and an idle list gets a load-more footer only while the model has more. Without a type, an empty
 * list shows two tips with a clickable part, and an idle list stops paging and shows the
 * fragment's own footer.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.fragment.ListStatusChangeListener;
import me.garsavio.widget.widget.ListStatus;

final class ListStatusListener implements ListStatusChangeListener {
    final HistoryServiceListFragment fragment;

    ListStatusListener(HistoryServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.base.fragment.ListStatusChangeListener
    public final void onListStatusChange(ListStatus listStatus, String msg) {
        Activity activity = this.fragment.getActivity();
        // Nothing happens once the activity is gone or finishing; otherwise old footers are
        // cleared first so repeated status changes never stack them.
        if (activity != null && !activity.isFinishing()) {
            this.fragment.getListAdapter().clearFooters();
            this.fragment.getListView().removeFooterView(this.fragment.getListView().getLoadMoreFooter());
            if (!TextUtils.isEmpty(this.fragment.mType)) {
                if (ListStatus.STATE_EMPTY == listStatus) {
                    this.fragment.mEmptyTipView1.setText(R.string.history_service_empty_tip3);
                    this.fragment.mEmptyTipView2.setText(null);
                } else if (ListStatus.STATE_IDLE == listStatus) {
                    // Inside this branch mType is non-empty, so the count test always passes and
                    // only hasMore decides; for example, 150 items with more pending still enables
                    // paging.
                    if ((this.fragment.getModel().getCount() < 100 || !TextUtils.isEmpty(this.fragment.mType)) && this.fragment.getModel().hasMore()) {
                        this.fragment.getListView().setPullLoadEnable(true);
                        this.fragment.getListView().addFooterView(this.fragment.getListView().getLoadMoreFooter());
                        return;
                    }
                    this.fragment.getListView().setPullLoadEnable(false);
                }
            } else if (ListStatus.STATE_EMPTY == listStatus) {
                this.fragment.mEmptyTipView1.setText(R.string.history_service_empty_tip1);
                this.fragment.mEmptyTipView2.setText(R.string.history_service_empty_tip2);
                this.fragment.setClickablePart(this.fragment.mEmptyTipView2);
            } else if (ListStatus.STATE_IDLE == listStatus) {
                this.fragment.getListView().setPullLoadEnable(false);
                this.fragment.getListAdapter().addFooter(this.fragment.getFooterView());
            }
        }
    }
}
