/*
 * Lists doctors: each load builds one paged SubDocListOperation from the filter object the
 * activity passes in, and each SubDocItem is shown with SubDoctorItemHolder.
 */
package me.garsavio.family.subdoc;

import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class SubDocListFragment extends RemoteDataList2Fragment {
    /**
     * Holds the reference passed to newInstance, which is the same object the activity edits when
     * filters change.
     */
    SubDocFilterInfo mFilterInfo;

    public static SubDocListFragment newInstance(SubDocFilterInfo filterInfo) {
        SubDocListFragment fragment = new SubDocListFragment();
        fragment.mFilterInfo = filterInfo;
        return fragment;
    }

    /**
     * The item offset becomes a page number: with a batch size of 20, skip 0 gives page 1 and skip
     * 40 gives page 3. The callback's flag is true for every load past the first page.
     */
    @Override
    protected NetworkOperation getLoadDataWebOperation(int skip, int limit) {
        // pages requested from the server are 1-based
        return new SubDocListOperation(new SubDocListDataCallback(this, skip > 0), this.mFilterInfo, (skip / getBatchSize()) + 1);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(SubDocItem.class, SubDoctorItemHolder.class);
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new SubDocItemClickListener(this);
    }
}
