/*
 * Shows a paged, remotely loaded list of appointment records rendered by SeeDoctorViewHolder, with
 * empty-state text, header and footer spacers, and a transparent divider. The base list fragment
 * calls getLoadDataWebOperation for each page, getListAdapter for rendering and
 * getOnItemClickListener for taps. onResume reloads the list every time the fragment resumes.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class SeeDoctorFragment extends RemoteDataList2Fragment {
    @Override
    protected void initView(View view) {
        super.initView(view);
        setEmptyContent(getResources().getString(AppResourceIds.StringRes2.myservice_seedoc_empty_tip));
        this.getListView().setDivider(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        this.getListView().addFooterView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().addHeaderView(this.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.myservice_listview_footerview, null));
        this.getListView().setBackgroundColor(this.getResources().getColor(AppResourceIds.ColorIds.myservice_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, and passes two false flags to the base
        // loader.
        this.loadDataList(false, false);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset, int count) {
        // Offset 30 with count 15 gives page 3; this request takes the page before the callback.
        int page = offset / count + 1;
        return new AppointmentHistoryRequest(page, this.getWebOperationCallback(offset));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(this.getActivity());
        adapter.setHolderForObject(SeeDoctorData.class, SeeDoctorViewHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new SeeDoctorItemClickListener(this);
    }
}
