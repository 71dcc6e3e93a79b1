/*
 * Shows a paged, refreshable list of service cards. getLoadDataWebOperation turns the list offset
 * into a page request, getListAdapter binds each ServiceCardData to FamilyDoctorViewHolder, and
 * clicks go to FamilyDocHistoryItemClickListener. onStop and onResume share isOnStopFlag, so data
 * reloads when the fragment returns from being stopped.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class FamilyDocHistoryFragment extends RemoteDataList2Fragment {

    /**
     * Starts false, so the first onResume does not request a refresh. Only a resume that follows
     * onStop does.
     */
    private boolean isOnStopFlag = false;

    @Override
    protected void initView(View v) {
        super.initView(v);
        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_consultset_empty_tip));
        getListView().setDividerHeight(0);
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Each call inflates a fresh view, because one View can have only one parent. The same
        // layout resource fills both the header and the footer.
        getListView().addHeaderView(getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        getListView().addFooterView(getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        getListView().setBackgroundColor(getResources().getColor(AppResourceIds.ColorIds.myservice_bg));
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isOnStopFlag) {
            onRequestRefresh();
        }
        // Cleared after the check so that a later resume without a stop does not refresh again.
        isOnStopFlag = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnStopFlag = true;
    }
    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int perPageCount) {
        // Converts a zero-based offset into a one-based page number: start 20 with 10 per page
        // gives page 3. A perPageCount of 0 would throw ArithmeticException.
        int page = start / perPageCount + 1;
        return new FamilyDocListRequest(getWebOperationCallback(start), page);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ServiceCardData.class, FamilyDoctorViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new FamilyDocHistoryItemClickListener(this);
    }

}
