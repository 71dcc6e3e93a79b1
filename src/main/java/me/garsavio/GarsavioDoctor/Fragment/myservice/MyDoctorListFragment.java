/*
 * Shows the user's doctors from the shared MyDoctorListLoader model, topped by a header entrance
 * that displays doctor-topic news. initView registers this fragment as the model's status
 * listener, attaches a G7BaseAdapter that draws rows with MyDoctorViewHolder, adds the header and
 * starts the first load. The topic header is requested again on every resume. Tapping a doctor
 * opens its home page and clears mIsRefresh, so the following onResume skips one refresh. A long
 * press on a follow or pay entry asks for confirmation, and deleteDoc then sends the matching
 * delete request.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteDoctorRecordRequest;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.MyDoctorListLoader;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.throttle.RefreshTimer;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

public class MyDoctorListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private String tag = getClass().getSimpleName();

    /**
     * While this is true, onResume never calls refresh().
     */
    boolean mIsFirstVisit = true;

    /**
     * Cleared when a doctor is opened. The next onResume that passes the visibility and throttle
     * checks skips refresh and sets this back to true.
     */
    private boolean mIsRefresh = true;

    /**
     * Inflated in initListView. renderHeaderView looks up the avatar, badge and dot inside it, so
     * it must exist before a topic result is rendered.
     */
    private View mHeadView;

    RefreshTimer mRefreshLimitManger;

    @Override
    protected void initView(View v) {

        // Created first because onResume reads it.
        mRefreshLimitManger = new RefreshTimer(3000L);

        initEmptyView();
        super.initView(v);

        // getInstance returns one shared loader, and this fragment registers itself as its status
        // listener.
        MyDoctorListLoader model = MyDoctorListLoader.getInstance();
        this.setModel(model);
        model.setOnModelStatusChangedListener(this);

        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(MyDoctorDetail.class, MyDoctorViewHolder.class);
        this.setListAdapter(adapter);

        initListView();

        // The first load happens here; onResume only refreshes on later visits.
        reload();

        loadDocTopic();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDocTopic();
        // Example, with visibility and throttle satisfied: after a plain return mIsRefresh is
        // true, so refresh() runs once it is no longer the first visit. After opening a doctor
        // mIsRefresh is false, so this resume only resets it to true and the next one refreshes.
        if (getUserVisibleHint() && mRefreshLimitManger.isCanRefresh()) {
            if (!mIsFirstVisit && mIsRefresh) {
                refresh();
            } else if (!mIsRefresh) {
                mIsRefresh = true;
            }
        }
    }

    protected void initEmptyView() {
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

        bottomLayout.setOnClickListener(new MyDoctorListFindDoctorClickListener(this));

        this.setEmptyView(emptyView);
    }

    private void initListView() {
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);

        getListView().setDividerHeight(0);

        mHeadView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_doc_topic_entrance, null);
        mHeadView.setOnClickListener(new MyDoctorListDynamicsClickListener(this));

        getListAdapter().addHeader(mHeadView);

        setOnStatusChangeListener(new MyDoctorListPageStatusListener(this));

    }

    final void loadDocTopic() {
        // Sent through the app-wide request queue using the application context. The result goes
        // to DocTopicRequestCallback, which holds this fragment.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext())
                .sendRequest(new DocTopicHeaderOperation(), new DocTopicRequestCallback(this));
    }

    /**
     * 把刚更新从网络得到的结果用广播同步到其他频道
     *
     * @param header 数据对象
     */
    final void notifyTopicUpdate(DocTopicHeaderOperation.DocTopicHeaderObject header) {
        // show_marker is true when the comment count is positive or the image URL is non-empty. A
        // null header or null doctor_news_info leaves the count at 0 and the URL null, which gives
        // false. A count of 0 with an image URL still gives true.
        String url = null;
        int numb = 0;

        Intent intent = new Intent("me.cunyu.GarsavioIntent.ACTION_DOCTOR_TOPIC_MARKER");

        if (header != null && header.doctor_news_info != null) {
            url = header.doctor_news_info.doctor_image;
            numb = header.doctor_news_info.new_comments_count;
        }

        if (numb > 0 || !TextUtils.isEmpty(url))
            intent.putExtra("show_marker", true);
        else
            intent.putExtra("show_marker", false);
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
    }

    final void renderHeaderView(DocTopicHeaderOperation.DocTopicHeaderObject header) {
        String url = null;
        int numb = 0;

        // A null header or missing news info leaves the header views as they were.
        if (header != null && header.doctor_news_info != null) {
            url = header.doctor_news_info.doctor_image;
            numb = header.doctor_news_info.new_comments_count;

            RoundedImageView avatar = (RoundedImageView) mHeadView.findViewById(R.id.dte_riv_avatar);
            TextView tvNumb = (TextView) mHeadView.findViewById(R.id.dte_tv_badge_num);
            View dot = mHeadView.findViewById(R.id.my_doc_trend_dot);

            if (!TextUtils.isEmpty(url)) {
                FragmentActivity activity = getActivity();
                // Without an attached activity the image is not loaded, and the avatar's
                // visibility stays unchanged.
                if (activity != null) {
                    avatar.setVisibility(View.VISIBLE);
                    avatar.setImageURL(url, activity);
                }
            } else {
                avatar.setVisibility(View.GONE);
            }

            // The badge appears only for a positive count: 5 shows "5", and 0 hides it.
            if (numb > 0) {
                tvNumb.setVisibility(View.VISIBLE);
                tvNumb.setText(String.valueOf(numb));
            } else {
                tvNumb.setVisibility(View.GONE);
            }

            // The dot is visible whenever an image URL is present, regardless of the activity
            // check applied to the avatar.
            if (!TextUtils.isEmpty(url)) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every exit path pairs this enter call with onItemClickExit, including both early
        // returns.
        NBSEventTraceEngine.onItemClickEnter(view,position,this);

        if (getListView() == null || getListView().getAdapter() == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // A null item, or any item that is not a MyDoctorDetail, falls through with no action.
        Object item = getListView().getItemAtPosition(position);
        if (item != null && item instanceof MyDoctorDetail) {
            final MyDoctorDetail doctor = (MyDoctorDetail) item;

            // Re-checkup doctors open the same home activity with re-checkup extras and a coupon
            // whose serviceType is "re_checkup". This path uses no reorder flag and logs no event.
            if (doctor.isReCheckup) {
                mIsRefresh = false;
                //访问复诊医生
                CouponContent coupon = new CouponContent();
                coupon.serviceType = "re_checkup";
                NV.o(getActivity(), ClinicDoctorHomeActivity.class,
                        "arg_service_type", "graph",
                        "f4", doctor.doctorId,
                        "f5", doctor.name,
                        "is_re_checkup", true,
                        "arg_coupon", coupon,
                        "k1", "我的医生");
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // Skip the next refresh in onResume when coming back from the doctor page
            mIsRefresh = false;
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the activity in the
            // task to the front instead of starting a new one.
            NV.of(getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class,
                    "f4", doctor.doctorId,
                    "f5", doctor.name,
                    "k1", "我的医生");
            EventLogger.getInstance(getActivity()).addEvent("MyServicePage", "click_position", "医生列表");
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only follow and pay entries get the delete dialog. The method returns true in every
        // case, which consumes the long press so no click follows it.
        Object item = getListView().getItemAtPosition(position);
        if (item != null && item instanceof MyDoctorDetail) {
            final MyDoctorDetail detailObj = (MyDoctorDetail) item;
            if (MyDoctorDetail.FOLLOW.equals(detailObj.type)
                    || MyDoctorDetail.PAY.equals(detailObj.type)) {

                ChoiceDialogFragment dialog = new ChoiceDialogFragment();
                // The single confirm button is added with id -1. MyDoctorListDeleteConfirmListener
                // receives this fragment and the pressed entry.
                dialog.setTitle(getString(R.string.myservice_delete_doctor_tip)).addButton(
                        -1,
                        getString(R.string.myservice_delete_doctor_confirm))
                        .setOnButtonClickListener(new MyDoctorListDeleteConfirmListener(this, detailObj));
                dialog.show(getActivity().getSupportFragmentManager(), "");
            }
        }

        return true;
    }

    /**
     * The request is chosen by entry type. Any other type returns before the progress dialog
     * appears, so nothing is sent.
     */
    protected void deleteDoc(MyDoctorDetail detailObj) {
        NetworkOperation op = null;
        // The follow request is built with a null callback; the outcome is reported through
        // MyDoctorListDeleteRequestCallback, which is handed to the queue below.
        if (MyDoctorDetail.FOLLOW.equals(detailObj.type)) {
            // 删除关注
            op = new DoctorFollowRequest(detailObj.doctorId, false, null);
        } else if (MyDoctorDetail.PAY.equals(detailObj.type)) {
            // 删除付费——“清除对此的记录”
            op = new DeleteDoctorRecordRequest(detailObj.doctorId);
        } else {
            return;
        }
        this.showProgressDialog();
        NetworkRequestQueue.getInstance(getAppContext()).sendRequest(op, new MyDoctorListDeleteRequestCallback(this, detailObj));
    }

    @BroadcastResponder(action = "login_changed")
    protected void onLogout(Context context, Intent intent) {
        try {
            // Refreshes only when the user is logged in after the change. An exception is printed
            // and otherwise ignored.
            if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
