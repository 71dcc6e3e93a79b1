/*
 * Shows a paged, remotely loaded list of PhoneHistory entries, with empty-state text, header and
 * footer spacers, and a flat background. The base list fragment asks getLoadDataWebOperation for
 * each page's request, getListAdapter to render items with PhoneHistoryViewHolder, and
 * getOnItemClickListener for taps. Before the data reaches the base class, postProcessData marks
 * only the final item of each loaded batch as last.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistory;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistoryListOperation;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistoryViewHolder;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class PhoneHistoryFragment extends RemoteDataList2Fragment {
    @Override
    public boolean silenceLoad() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_phone_empty_tip));
        this.getListView().setDividerHeight(0);
        this.getListView().setSelector(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        this.getListView().addFooterView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().addHeaderView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().setBackgroundColor(this.getResources().getColor(AppResourceIds.ColorIds.myservice_bg));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int index, int number) {
        // The page number is 1-based: offset 0 with 20 per page gives page 1, and offset 40 gives
        // page 3.
        return new PhoneHistoryListOperation(this.getWebOperationCallback(index), index / number + 1);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(PhoneHistory.class, PhoneHistoryViewHolder.class);
        return adapter;
    }

    @Override
    protected void postProcessData(List<?> data) {
        int count = data.size();

        int index = 0;
        while ( index < count ) {
            // Every element is cast to PhoneHistory, so the list must hold only that type or a
            // ClassCastException is thrown.
            PhoneHistory historyObject = (PhoneHistory)data.get(index);
            // For a batch of three, indices 0 and 1 get isLast false and index 2 gets true; an
            // empty list sets nothing.
            if ( index == (count - 1) ) {
                historyObject.isLast = true;
            }
            else {
                historyObject.isLast = false;
            }

            ++index;
        }

        super.postProcessData(data);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new PhoneHistoryItemClickListener(this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
