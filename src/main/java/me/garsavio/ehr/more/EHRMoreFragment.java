/*
 * Shows the patient profiles as a single list that is not paged. Data comes from one
 * PatientProfileOperation2 load, rows are drawn by MoreViewHolder, and taps go to
 * ProfileItemClickListener. Pull-to-refresh and load-more are both turned off.
 */
package me.garsavio.ehr.more;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.ehr.AppResources;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PatientProfileOperation2;

public class EHRMoreFragment extends RemoteDataList2Fragment {
    @Override
    protected void initView(View view) {
        super.initView(view);
        // A transparent divider removes the line between rows, and the background uses this
        // screen's own color resource.
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        getListView().setBackgroundColor(getResources().getColor(AppResources.ColorRes.ehr_more_bg));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // start and count are ignored, which fits with load-more being off: the same request is
        // built whatever offset is asked for.
        return new PatientProfileOperation2(getWebOperationCallback(0));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // A holder is registered here for PatientProfileInfo items only.
        adapter.setHolderForObject(PatientProfileInfo.class, MoreViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProfileItemClickListener(this);
    }

}
