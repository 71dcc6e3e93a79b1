/*
 * Shows a paged list of hospital-guide records. Each page request is built from the list offset,
 * postProcessData flags the first record, and HospGuideHistoryViewHolder renders each
 * HospGuideData. Unlike FamilyDocHistoryFragment, it has no refresh tied to onStop and onResume.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class HospitalGuideHistoryFragment extends RemoteDataList2Fragment {

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Header and footer each get their own inflation of the same layout, because one View
        // cannot be attached twice.
        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_hospital_guide_empty_tip));
        getListView().setDividerHeight(0);
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().addFooterView(getActivity().getLayoutInflater().inflate(
                AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        getListView().addHeaderView(getActivity().getLayoutInflater().inflate(
                AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        getListView().setBackgroundColor(getResources().getColor(AppResourceIds.ColorIds.myservice_bg));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int perPageCount) {
        // start 0 with 20 per page gives page 1, and a perPageCount of 0 throws
        // ArithmeticException. Here the page comes first and the callback second, the reverse of
        // FamilyDocListRequest.
        int page = start / perPageCount + 1;
        return new HospGuideRecordListRequest(page, getWebOperationCallback(start));
    }

    @Override
    protected void postProcessData(List<?> list){
        // Skips null and empty lists. The cast assumes the first item is a HospGuideData and
        // throws ClassCastException otherwise. Only index 0 is flagged.
        if (list != null && list.size() > 0) {
            ((HospGuideData)list.get(0)).mIsFirst = true;
        }
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(HospGuideData.class, HospGuideHistoryViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HospGuideHistoryItemClickListener(this);
    }
}
