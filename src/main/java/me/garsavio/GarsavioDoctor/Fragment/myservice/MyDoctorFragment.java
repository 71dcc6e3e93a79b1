/*
 * Shows the user's doctors as a paged list with pull-to-refresh and auto load-more. initView
 * builds the throttle, the custom empty view and the tappable header. The base class then fetches
 * pages through getLoadDataWebOperation, passes each result through postProcessData to flag the
 * last row, and draws rows with MyDoctorViewHolder. onResume reloads or refreshes only when the
 * fragment is visible and the throttle allows, and a login_changed broadcast refreshes it for a
 * logged-in user. Removing a followed or paid doctor sends a request whose callback receives this
 * fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.base.throttle.RefreshTimer;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation2;

@Deprecated
public class MyDoctorFragment extends RemoteDataList2Fragment {

    private String tag = getClass().getSimpleName();

    boolean isFirstVisit = true;

    RefreshTimer mRefreshLimitManger;

    private MainActivity mActivity;

    @Override
    protected void initView(View v) {
        // onResume reads this throttle, so it is created before anything else in initView.
        mRefreshLimitManger = new RefreshTimer(3000L);
        // The custom empty view goes in before super.initView; initListView, which uses
        // getListView(), runs only after it.
        initContentView();
        super.initView(v);

        this.setEmptyContent(getResources().getString(R.string.myservice_no_guanzhu));

        initListView();
        enablePullRefresh(true);
        enableAutoLoadMore(true);
    }

    private void initContentView() {

        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view_with_bottom, null);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        View bottomLayout = emptyView.findViewById(R.id.list_empty_view_bottom_layout);
        ImageView empty_icon = (ImageView) emptyView.findViewById(R.id.list_empty_view_icon);
        TextView tip1 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip1);
        TextView tip2 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip2);
        TextView content = (TextView) emptyView.findViewById(R.id.list_empty_view_content);

        empty_icon.setImageResource(R.drawable.my_doctor_empty);
        tip1.setText(R.string.mydoc_empty_tip1);
        tip2.setText(R.string.mydoc_empty_tip2);
        content.setText(R.string.mydoc_empty_find_doc);

        // Taps on the empty view's bottom area go to DoctorQuickFindClickListener, which holds
        // this fragment.
        bottomLayout.setOnClickListener(new DoctorQuickFindClickListener(this));

        setEmptyView(emptyView);
    }

    private void initListView() {
        getListView().setDivider(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));

        View headView = getActivity().getLayoutInflater().inflate(
                R.layout.view_my_doctors_head, null);
        headView.setOnClickListener(new DoctorQuickFindFragmentClickListener(this));

        // A ListView header takes position 0, so positions reported to the item listeners are
        // shifted by one from the data.
        getListView().addHeaderView(headView);

        setOnStatusChangeListener(new MyDoctorListStatusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing loads unless the fragment is visible and the throttle permits. isFirstVisit then
        // chooses onRequestReload over onRequestRefresh.
        if (getUserVisibleHint() && mRefreshLimitManger.isCanRefresh()) {
            if (isFirstVisit) {
                onRequestReload();
            } else {
                onRequestRefresh();
            }
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int offset, int limit) {
        // Converts the offset to a 1-based page: offset 0 with limit 20 gives page 1, and offset
        // 40 with limit 20 gives page 3. A limit of 0 throws ArithmeticException.
        return new GenericJsonOperation2("/api/v7/my_doctors/?page=" + ((offset / limit) + 1),
                MyDoctorDetail.class, getWebOperationCallback(offset));
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(MyDoctorDetail.class, MyDoctorViewHolder.class);
        return adapter;
    }

    @Override
    protected void postProcessData(List<?> dataList) {
        int len = dataList.size();
        // Only the final element is marked last, and every other element is cleared. For three
        // items, index 2 gets true and indices 0 and 1 get false. An empty list skips the loop.
        for (int i = 0; i < len; i++) {
            MyDoctorDetail detail = (MyDoctorDetail) dataList.get(i);
            if (i == len - 1) {
                detail.isLast = true;
            } else {
                detail.isLast = false;
            }
        }
        super.postProcessData(dataList);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do not save any instance.
    }

    /**
     * Caches the host activity cast to MainActivity and reports whether its tab host's current tab
     * index is 3. Any exception, including a failed cast or a null activity, yields false.
     */
    private boolean isMyserviceTab() {
        try {
            if (mActivity == null) {
                mActivity = (MainActivity) getActivity();
            }
            if (3 == mActivity.getTabHost().getCurrentTab()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new MyDoctorItemClickListener(this);
    }

    @Override
    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return new MyDoctorItemLongClickListener(this);
    }

    protected void deleteFollowDoc(MyDoctorDetail detail) {
        // Follow entries are removed with a DoctorFollowRequest for the doctor id, which reports
        // to MyDoctorRefreshOperationCallback.
        DoctorFollowRequest op = new DoctorFollowRequest(detail.doctorId, false,
                new MyDoctorRefreshOperationCallback(this));
        op.sendOperation(getScheduler());
    }

    protected void deletePayDoc(MyDoctorDetail detail) {
        // Paid entries are removed by an HTTP DELETE to the doctor's paid_record path; for
        // example, doctorId "42" gives /api/v7/doctor/42/paid_record.
        GenericJsonOperation op = new GenericJsonOperation(
                String.format("/api/v7/doctor/%s/paid_record", detail.doctorId), null, null,
                HttpMethod.DELETE, new MyDoctorRefreshOperationCallbackTwo(this));
        op.sendOperation(getScheduler());
    }

    @BroadcastResponder(action = "login_changed")
    protected void onLogout(Context context, Intent intent) {
        try {
            // Despite the method name, this refreshes only when the account is logged in after the
            // change. Any exception is printed and swallowed.
            if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
                onRequestRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
