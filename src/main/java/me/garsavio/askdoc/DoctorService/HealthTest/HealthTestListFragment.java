/*
 * Loads the health evaluation list in a single request and shows each HealthTestItemDetail through
 * HealthTestItemViewHolder. The overrides supply the base fragment with the network operation, the
 * adapter and the item click listener. Load-more is off, so start and limit never change the
 * request.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class HealthTestListFragment extends RemoteDataList2Fragment {

    public static final String ARG_FROM_MENSTRUATE = "ARG_FROM_MENSTRUATE";

    protected boolean fromMenstruate = false;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // getArguments() must not be null; HealthTestListActivity always sets this key.
        fromMenstruate = this.getArguments().getBoolean(ARG_FROM_MENSTRUATE, false);

        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Setting the selector to a ColorDrawable built from this value stops row presses from
        // showing the default highlight.
        getListView().setSelector(new ColorDrawable(android.R.color.transparent)); // hide the selector background

        getListView().setVerticalScrollBarEnabled(false);

        getListView().setDividerHeight(0);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int limit) {
        // The request takes no paging values; only start goes to the callback, and limit is
        // ignored.
        return new HealthEvaluationListOperation(this.getWebOperationCallback(start));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(HealthTestItemDetail.class, HealthTestItemViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HealthTestItemClickListener(this);
    }

}
