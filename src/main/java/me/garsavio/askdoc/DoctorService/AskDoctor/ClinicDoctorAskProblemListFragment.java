/*
 * Shows a doctor's problems as a paged list, fetched from /api/v4/doctor/{id}/problems with start,
 * count and star parameters. A G7BaseAdapter renders the list, mapping DoctorClassicProblem rows
 * to ClinicDoctorProblemViewHolder. Load-more is on and pull-to-refresh is off. A user-comments
 * header, inflated lazily once and then reused, holds the empty-state text and divider that
 * refreshListView toggles. The doctor ID goes into the URL as is, so it must be set through the
 * "f4" argument or setDoctorId before a load; a null ID appears as the text "null".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.DoctorClassicProblem;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;
import me.garsavio.widget.widget.RefreshableListView;

public class ClinicDoctorAskProblemListFragment extends RemoteDataList2Fragment {
    private View mDivider;

    @IntentArgs(key = "f4")
    protected String mDoctorId;
    private View mEmptyText;
    private View mProblemTitleView;
    /**
     * Sent as the star query parameter; it is 1 unless setStar changes it before a load.
     */
    protected int mStar = 1;

    public void setStar(int star) {
        this.mStar = star;
    }

    public void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A bare View serves as the empty view, so the empty state comes from the header's text
        // instead.
        setEmptyView(new View(getActivity()));
        getListView().setDividerHeight(getResources().getDimensionPixelSize(AppResourceIds.DimenRes.bkg_stroke));
    }

    @Override
    public boolean silenceLoad() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshListView(boolean loadMore, List listData) {
        super.refreshListView(loadMore, listData);
        RefreshableListView listView = getListView();
        listView.setVisibility(View.VISIBLE);
        this.mEmptyText = getUserCommentsTitleHeader().findViewById(AppResourceIds.IdRes2.user_comments_tv_empty);
        this.mDivider = getUserCommentsTitleHeader().findViewById(AppResourceIds.IdRes2.divider);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Shows the empty text and divider when the list passed in has no items and hides them
        // otherwise. The height is -1 (MATCH_PARENT) in both branches.
        if (listData.size() == 0) {
            layoutParams.height = -1;
            listView.setLayoutParams(layoutParams);
            this.mEmptyText.setVisibility(View.VISIBLE);
            this.mDivider.setVisibility(View.VISIBLE);
            return;
        }
        layoutParams.height = -1;
        listView.setLayoutParams(layoutParams);
        this.mEmptyText.setVisibility(View.GONE);
        this.mDivider.setVisibility(View.GONE);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count) {
        // For example, ID "abc", start 20, count 10 and star 1 give
        // "/api/v4/doctor/abc/problems/?start_num=20&count=10&star=1". Locale.US keeps the digits
        // ASCII.
        String url = String.format(Locale.US, "/api/v4/doctor/%s/problems/?start_num=%d&count=%d&star=%d", this.mDoctorId, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(this.mStar));
        return new GenericJsonOperation2(url, DoctorClassicProblem.class, getWebOperationCallback(start));
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter;
        ListAdapter lv_adapter = getListView().getAdapter();
        // Reuses the list's adapter when it already is a G7BaseAdapter; otherwise a fresh one is
        // built with the row mapping.
        if (lv_adapter == null || !(lv_adapter instanceof G7BaseAdapter)) {
            adapter = new G7BaseAdapter(getActivity());
            adapter.setHolderForObject(DoctorClassicProblem.class, ClinicDoctorProblemViewHolder.class);
        } else {
            adapter = (G7BaseAdapter) lv_adapter;
        }
        return adapter;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemListItemClickListener(this);
    }

    public View getUserCommentsTitleHeader() {
        if (this.mProblemTitleView == null) {
            this.mProblemTitleView = LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.layout_user_comments_header, (ViewGroup) null);
        }
        return this.mProblemTitleView;
    }

    public void addHeader(View... views) {
        // Clearing first makes repeated calls replace headers rather than stack them. Caller
        // headers come first and the title header last.
        getListAdapter().clearHeaders();
        getListAdapter().addHeader(views);
        View titleHeader = getUserCommentsTitleHeader();
        if (titleHeader != null) {
            getListAdapter().addHeader(titleHeader);
        }
        getListAdapter().notifyDataSetChanged();
    }

}
