/*
 * Loads famous-doctor news page by page into a list with pull-to-refresh and load-more. The base
 * class asks getLoadDataWebOperation for each request. getListAdapter picks the row holder:
 * FamousSingleDocNewsViewHolder when a doctor id is set, FamousDocNewsViewHolder otherwise.
 * setDoctorId and setDoctorName must be called before the list is built, because the id shapes
 * both the request and the adapter.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.network.NetworkOperation;

public class FamousDocNewsListFragment
        extends RemoteDataList2Fragment {
    private String mDoctorId;
    private String mDoctorName;

    protected void initView(View contentView) {
        super.initView(contentView);
        enableLoadMore(true);
        enablePullRefresh(true);
    }

    protected NetworkOperation getLoadDataWebOperation(int offset, int limit) {
        // The offset becomes a 1-based page number: with limit 20, offset 0 gives page 1 and
        // offset 40 gives page 3. Integer division assumes offsets are multiples of limit, and
        // limit must not be 0.
        return new FamousDocNewsRequest(offset / limit + 1, this.mDoctorId, getWebOperationCallback(offset));
    }

    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getAppContext());
        Class viewHolderClass = FamousDocNewsViewHolder.class;
        if (!TextUtils.isEmpty(this.mDoctorId)) {
            viewHolderClass = FamousSingleDocNewsViewHolder.class;
        }
        adapter.setHolderForObject(FamousDocNewsDetail.class, viewHolderClass);
        return adapter;
    }

    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new FamousDocNewsItemClickListener(this);
    }

    public void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    /**
     * Builds a new map on each call; either value is null if its setter was never called.
     */
    final Map<String, String> getCommonStatisticMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("doctor_name", this.mDoctorName);
        map.put("doctor_id", this.mDoctorId);
        return map;
    }

    public void setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
    }
}
