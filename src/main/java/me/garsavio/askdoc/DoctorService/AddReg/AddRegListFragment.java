/*
 * Paged list of registrations. The base class asks for a web operation per item range, and this
 * class turns the range into a page number for AddRegListRequest. It marks the last loaded item
 * and renders each AddRegDetail with AddRegDetailViewHolder. Item taps go to
 * AddRegItemClickListener.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.R;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

/**
 * 订单列表
 */
public class AddRegListFragment extends RemoteDataList2Fragment {

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setEmptyContent(getResources().getString(
                R.string.myservice_addreg_empty_tip));
        this.getListView().setDivider(new ColorDrawable(android.R.color.transparent));
        // The same myservice_listview_footerview layout is inflated twice, once as the footer and
        // once as the header.
        this.getListView().addFooterView(getActivity().getLayoutInflater().inflate(
                R.layout.myservice_listview_footerview, null));
        this.getListView().addHeaderView(getActivity().getLayoutInflater().inflate(
                R.layout.myservice_listview_footerview, null));
        this.getListView().setBackgroundColor(
                getResources().getColor(R.color.myservice_bg));
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // Pages are 1-based: start 0 with count 10 gives page 1, and start 20 gives page 3. A
        // count of 0 would throw ArithmeticException.
        int page = start / count + 1;
        AddRegListRequest request = new AddRegListRequest(
                page, getWebOperationCallback(start));
        return request;
    }

    @Override
    protected void postProcessData(List<?> data) {
        //是否是最后一条
        int size = data.size();
        // Sets isLast only on the final element and clears it on all the others. An empty list
        // skips the loop. Every element must be an AddRegDetail, or the cast throws.
        for (int i = 0; i < size; i++) {
            AddRegDetail detail = (AddRegDetail) data.get(i);
            if (i == size - 1) {
                detail.isLast = true;
            } else {
                detail.isLast = false;
            }
        }
        super.postProcessData(data);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(AddRegDetail.class,
                AddRegDetailViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AddRegItemClickListener(this);
    }
}
