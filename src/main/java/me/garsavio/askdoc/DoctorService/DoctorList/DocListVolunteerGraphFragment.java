/*
 * Shows a paged list of volunteer doctors for one clinic and sort order. A header about a
 * well-reviewed doctor comes first, then a copy of the host's filter bar as a second header. Pages
 * are requested through DoctorListRequest with mClinicNo and mSort, and each result goes to
 * DoctorListCallback2, flagged by whether the load starts past the first item. A blank footer is
 * sized so the copied filter can reach the top of the list. refresh reloads only after initView
 * has run and only when the clinic or sort changed.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.ListStatus;
import me.garsavio.widget.widget.RefreshableListView;
import me.garsavio.widget.widget.XListViewFooter;

public class DocListVolunteerGraphFragment extends RemoteDataList2Fragment {
    private View headerView;
    private String mSort = "default";
    /**
     * -1 until setClinicNo or refresh supplies a clinic; it is sent in requests as is.
     */
    private int mClinicNo = -1;
    /**
     * Set in initView; before that, refresh only stores the new values.
     */
    private boolean mInited = false;
    private View.OnClickListener onCopyFilterClick = new FilterClickListener(this);
    /**
     * List position of the copied filter, the last header added; scrollFilterTop selects it.
     */
    int COPY_FILTER_POSITION_IN_LIST;
    private View copyFilter = null;
    /**
     * Blank footer placed before the load-more footer; setFootHeightBy sets its height, and an
     * empty list sets it to 0.
     */
    private View emptyView = null;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.mInited = true;
        setEmptyContent(getResources().getString(AppResourceIds.string.no_content_simple));
        addHeader();
        addFooter();
        setListListener();
        RefreshableListView listView = getListView();
        listView.setDivider(new ColorDrawable(getResources().getColor(AppResourceIds.color.gray_e7e7e7)));
        // Rows are separated by a 1-pixel gray divider.
        listView.setDividerHeight(1);
    }

    private void setListListener() {
        getListView().setOnScrollListener(new ListScrollListener(this));
    }

    public VolunteerDoctorListActivity getHostActivity() {
        // Returns null when detached; hosting by any other activity type makes the cast throw.
        return (VolunteerDoctorListActivity) getActivity();
    }

    private void addHeader() {
        RefreshableListView listView = getListView();
        this.headerView = LayoutInflater.from(getContext()).inflate(AppResourceIds.layout.header_volunteer, listView, false);
        listView.addHeaderView(this.headerView);
        this.copyFilter = View.inflate(getContext(), AppResourceIds.layout.fragment_filter, null);
        initCopyFilter();
        listView.addHeaderView(this.copyFilter);
        // The copy is the last header, so its position is the header count minus one. With three
        // headers, it is 2.
        this.COPY_FILTER_POSITION_IN_LIST = listView.getHeaderViewsCount() - 1;
    }

    private void addFooter() {
        RefreshableListView listView = getListView();
        XListViewFooter footerView = listView.getLoadMoreFooterView();
        // The load-more footer is removed and added back after the spacer, so the spacer sits
        // between the rows and that footer.
        listView.removeFooterView(footerView);
        this.emptyView = new View(getContext());
        listView.addFooterView(this.emptyView);
        listView.addFooterView(footerView);
    }

    private void initCopyFilter() {
        // The copy keeps only the clinic and sort filters, both routed to onCopyFilterClick.
        this.copyFilter.findViewById(AppResourceIds.id.filter_layout_goot_at).setVisibility(View.GONE);
        this.copyFilter.findViewById(AppResourceIds.id.filter_layout_province).setVisibility(View.GONE);
        this.copyFilter.findViewById(AppResourceIds.id.filter_layout_clinic).setOnClickListener(this.onCopyFilterClick);
        this.copyFilter.findViewById(AppResourceIds.id.filter_layout_sort).setOnClickListener(this.onCopyFilterClick);
        if (getHostActivity() != null) {
            getHostActivity().synchronizeCopyFilterState();
        }
    }

    final void invokeRealFilterClick(View v) {
        // A zero delay still defers the real filter click to a later message on the current
        // thread's looper, after this click returns.
        new Handler().postDelayed(new FilterHeaderRunnable(this, v), 0L);
    }

    public void scrollFilterTop() {
        getListView().setSelection(this.COPY_FILTER_POSITION_IN_LIST);
    }

    public void synchronizeCopyFilter(String clinic, String sort) {
        ((TextView) this.copyFilter.findViewById(AppResourceIds.id.filter_tv_clinic)).setText(clinic);
        ((TextView) this.copyFilter.findViewById(AppResourceIds.id.filter_tv_sort)).setText(sort);
    }

    public void adjustFooterHeight() {
        View the_view = findLastViewInList();
        setFootHeightBy(the_view);
    }

    // Sizes the empty footer so the list can scroll the given view up to the top.
    public void setFootHeightBy(View the_view) {
        int height = getListView().getMeasuredHeight();
        // Worked example: a list 1000 high, a view at y 301 and 150 tall, and a header 200 tall.
        // That gives 300, then 700 remaining, 550 useful, and a footer of 750.
        int listViewHeight = (int) (the_view.getY() - 1.0F);
        int remainingHeight = height - listViewHeight;
        int viewHeight = the_view.getMeasuredHeight();
        int usefulHeight = remainingHeight - viewHeight;
        int footHeight = usefulHeight + this.headerView.getMeasuredHeight();
        // The footer is a list child, so it needs AbsListView params; only the height is set here.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(1, 0);
        param.height = footHeight;
        this.emptyView.setLayoutParams(param);
    }

    @NonNull
    private View findLastViewInList() {
        View the_view;
        RefreshableListView listView = getListView();
        int count = listView.getChildCount();
        int i = count - 1;
        // Scans visible children from the bottom for the last doctor cell; if none is visible, the
        // copied filter is used.
        while (true) {
            if (i < 0) {
                the_view = this.copyFilter;
                break;
            }
            the_view = listView.getChildAt(i);
            int id = the_view.getId();
            int cellId = AppResourceIds.id.cell_clinic_doctors_list;
            if (id == cellId) {
                break;
            }
            i--;
        }
        return the_view;
    }

    @Override
    public void setListStatus(ListStatus listStatus, String errorMessage) {
        super.setListStatus(listStatus, errorMessage);
        // An empty list stays visible with the spacer at 0 height, so the headers show without
        // extra blank space below.
        if (listStatus == ListStatus.STATE_EMPTY) {
            getListView().setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams param = this.emptyView.getLayoutParams();
            param.height = 0;
            this.emptyView.setLayoutParams(param);
        }
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Only ClinicDoctorDetail items have a holder registered.
        adapter.setHolderForObject(ClinicDoctorDetail.class, VolunteerDoctorViewHolder.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // Converts the offset to a 1-based page using integer division. With count 20, start 0 is
        // page 1, start 40 is page 3, and start 30 is page 2.
        int current_page = (start / count) + 1;
        return new DoctorListRequest(this.mClinicNo, null, this.mSort, "volunteer", current_page, getWebOperationCallback(start));
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new DoctorItemClickListener2(this);
    }

    @Override
    protected NetworkOperation.OperationListener getWebOperationCallback(int start) {
        return new DoctorListCallback2(this, start > 0);
    }

    final void processHeaderData(GetDoctorListResult data) {
        // Header texts change only when goodOpinionDoctorInfo is present, and the image only when
        // its URL is non-empty.
        if (data.goodOpinionDoctorInfo != null) {
            if (!TextUtils.isEmpty(data.goodOpinionDoctorInfo.image)) {
                ((WebImageView) this.headerView.findViewById(AppResourceIds.id.icon)).setImageURL(data.goodOpinionDoctorInfo.image, getContext());
            }
            ((TextView) this.headerView.findViewById(AppResourceIds.id.title)).setText(data.goodOpinionDoctorInfo.title);
            ((TextView) this.headerView.findViewById(AppResourceIds.id.desc)).setText(data.goodOpinionDoctorInfo.desc);
            ((TextView) this.headerView.findViewById(AppResourceIds.id.hint)).setText(data.goodOpinionDoctorInfo.hint);
        }
        // A new click listener replaces the old one on every call, whether or not info was
        // present.
        this.headerView.setOnClickListener(new GoodReviewClickListener(this));
    }

    public void setSort(String mSort) {
        this.mSort = mSort;
    }

    public void setClinicNo(int mClinicNo) {
        this.mClinicNo = mClinicNo;
    }

    /**
     * Example: on a fresh fragment, refresh(3, "default") changes mClinicNo from -1 and reloads. A
     * second identical call does nothing.
     */
    public void refresh(int clinicNo, String sort) {
        boolean needUpdate = false;
        if (this.mClinicNo != clinicNo) {
            this.mClinicNo = clinicNo;
            needUpdate = true;
        }
        if (!TextUtils.equals(this.mSort, sort)) {
            this.mSort = sort;
            needUpdate = true;
        }
        if (needUpdate && this.mInited) {
            // Scrolls to the top first, then reloads through ReloadRunnable after 50 ms.
            getListView().setSelection(0);
            getListView().postDelayed(new ReloadRunnable(this), 50L);
        }
    }
}
