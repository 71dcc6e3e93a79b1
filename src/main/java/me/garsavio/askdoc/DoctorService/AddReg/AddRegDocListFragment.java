/*
 * Loads the doctor list page by page for a province and clinic filter, and shows it as hospital
 * header rows each followed by its doctor rows. Each response is a list of AddRegDocDetail groups.
 * addAdapter flattens these groups into the adapter and drops a header when a page starts with the
 * same hospital and tag as the previous data ended with. refresh reloads from the top only when
 * the filter changes.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.ListStatus;

/**
 * 加号医生列表
 */
public class AddRegDocListFragment extends RemoteDataList2Fragment {
	/**
	 * Default filter values, kept until setProvice, setClinicId or refresh changes them. The
	 * clinic id of -1 is sent unless one is set.
	 */
	protected String mProvice = "北京";
	protected int mClinicId = -1;

	@Override
    protected void initView(View view) {
        super.initView(view);
        enableLoadMore(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset, int batchSize) {
        // Turns the item offset into a 1-based page number, e.g. offset 40 with batch size 20
        // requests page 3.
        return new GetAddRegDocListOperation(offset / batchSize + 1, mClinicId, mProvice, getWebOperationCallback(offset));
    }

    @Override
    protected NetworkOperation.OperationListener getWebOperationCallback(int offset) {
        // Tells the callback whether this is a later page (offset above 0) or the first one.
        return new AddRegDocListCallback(this, offset > 0);
    }

    @Override
	protected G7BaseAdapter getListAdapter() {
		// Reuses the adapter already on the list if it is an AddRegDocAdapter. Otherwise it builds
		// a new one with both row types registered.
		ListAdapter listAdapter = getListView().getAdapter();
		G7BaseAdapter adapter;
		if (listAdapter instanceof AddRegDocAdapter) {
			adapter = (AddRegDocAdapter) listAdapter;
		} else {
			adapter = new AddRegDocAdapter(getActivity());
			adapter.setHolderForObject(AddRegDocDetail.class, AddRegDocAdapter.TitleViewHolder.class);
			adapter.setHolderForObject(ClinicDoctorDetail.class, AddRegDocAdapter.DoctorViewHolder.class);
		}
		return adapter;
	}

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DocListItemClickListener(this);
    }

    @Override
    public void refreshListView(boolean clear, List newData) {
        // Saves the first visible position and its pixel offset so the scroll position can be
        // restored after the adapter is set again.
        int lastIndex = getListView().getFirstVisiblePosition();
        View v = getListView().getChildAt(0);
        int top = v == null ? 0 : v.getTop();
        // The adapter is detached while its items are rebuilt, then set again below.
        getListView().setAdapter(null);
        preProcessData(newData);
        // With clear false, the stored data and the adapter rows are emptied first. With clear
        // true, the new page is appended to them.
        if (!clear) {
            mDataArray.clear();
            mAdapter.clearItems();
        }

        mDataArray.addAll(newData);
        postProcessData(mDataArray);
        // addAdapter runs after newData is already in mDataArray, which its index arithmetic
        // relies on.
        this.addAdapter(newData);

        getListView().setAdapter(mAdapter);
        getListView().setSelectionFromTop(lastIndex, top);

        if (mAdapter.getCount() > 0) {
            setListStatus(ListStatus.STATE_IDLE);
        } else {
            setListStatus(ListStatus.STATE_EMPTY, StringRes2.no_content);
        }
        // Load-more stays on only while a page brings at least a full batch of doctors, with
        // headers not counted. For example, groups of 8 and 11 doctors give 19, which is below a
        // batch of 20 and ends loading.
        enableLoadMore(isLoadMoreEnabled() && getRealSize(newData) >= getBatchSize());
    }

    /**
     * Add new data
     */
    protected void addAdapter(List data) {
        boolean needIgnoreFirst = false;
        if (data != null) {
            try {
                //get the last item before adding new data
                AddRegDocDetail oldAddRegDocDetail = (AddRegDocDetail) mDataArray.get(mDataArray.size()-1 - data.size());
                AddRegDocDetail addRegDocDetail = (AddRegDocDetail) data.get(0);
                if (addRegDocDetail!=null && oldAddRegDocDetail!=null) {
                    //ignore the data with the same hospital and tag info, especially when load more are invoked.
                    if (TextUtils.equals(addRegDocDetail.mHospName, oldAddRegDocDetail.mHospName)
                            && TextUtils.equals(addRegDocDetail.mHospTag, oldAddRegDocDetail.mHospTag)) {
                        needIgnoreFirst = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each group adds its header row, unless it is the skipped first one, and then all its
            // doctors. Doctors that continue a hospital from the previous page therefore sit under
            // the earlier header.
            for (Object item : data) {
                if (item instanceof AddRegDocDetail) {
                    AddRegDocDetail addRegDocDetail = (AddRegDocDetail) item;
                    if (!needIgnoreFirst) {
                        mAdapter.addItems(addRegDocDetail);
                    } else {
                        needIgnoreFirst = false;
                    }
                    mAdapter.addAllItems(addRegDocDetail.mDocList);
                }
            }
        }
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getRealSize(List data) {
        // Counts doctors rather than groups. This is the figure refreshListView compares with the
        // batch size.
        int size = 0;
        if (data != null) {
            for (Object item : data) {
                if (item instanceof AddRegDocDetail) {
                    AddRegDocDetail itemData = (AddRegDocDetail) item;
                    if (itemData.mDocList != null) {
                        size += itemData.mDocList.size();
                    }
                }
            }
        }
        return size;
    }

    public void setProvice(String provice) {
        this.mProvice = provice;
    }

    public void setClinicId(int clinicId) {
        this.mClinicId = clinicId;
    }

    /**
     * Compares both values with the current ones and reloads only if either one changed. A call
     * with the same values does nothing.
     */
    public void refresh(int clinicId, String provice) {
        boolean needRefresh = false;

        if (clinicId != this.mClinicId) {
            needRefresh = true;
            this.mClinicId = clinicId;
        }

        if (!TextUtils.equals(this.mProvice, provice)) {
            needRefresh = true;
            this.mProvice = provice;
        }

        if (needRefresh) {
            forceReload();
            // After forceReload, selecting position 0 puts the list at its top for the new filter.
            getListView().setSelection(0);
        }
    }
}
