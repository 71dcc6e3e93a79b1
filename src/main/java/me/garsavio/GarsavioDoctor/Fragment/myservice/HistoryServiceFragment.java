/*
 * Shows the user's service history as a remote-loaded list that a popup can filter by service
 * type. The selected type lives in mType. When it is empty, all services load in one batch of 100
 * with load-more off and a history footer appended. When it is set, the list loads in pages of 20
 * with load-more on. Picking a popup option sets mType and the button label, reloads through
 * loadDataList and closes the popup. Item clicks, long clicks and the login broadcast come back
 * into this fragment through listener classes and the generated processor;
 * popupDeleteProblemDialog and deleteProblem handle deleting an item's problem after confirmation.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.problem.delete.ProblemDeleter;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.ToastManager;
import me.garsavio.widget.d.PopupHelper;
import me.garsavio.widget.dialog.ChoiceDialogFragment;
import me.garsavio.widget.widget.ListStatus;

@ContentView(id = R.layout.fragment_history_service)
@Deprecated
public class HistoryServiceFragment extends RemoteDataList2Fragment {

    /**
     * Inflated lazily by getFooterView and reused, so every refresh adds the same footer instance.
     */
    private View mFooterView;
    /**
     * Set only in initView and released in onDestroy, hence the null check there.
     */
    ToastManager mDoctorReplayManager;

    /**
     * These views sit inside the custom empty view; refreshListView rewrites their text depending
     * on whether a filter is active.
     */
    TextView mEmptyTip1;
    TextView mEmptyTip2;

    /**
     * Filled by the generated processor. It serves as the popup anchor, and initView and the popup
     * handlers set its label.
     */
    @ViewBinding(id = R.id.history_service_tv_filter_btn)
    TextView mFilterBtn;

    /**
     * Built on the first showFilterPopup call and reused for later shows.
     */
    private PopupWindow mFilterWindow;

    /**
     * Is 100 for the unfiltered list and 20 for a filtered one. loadDataList sets it before each
     * load, and getBatchSize and refreshListView read it.
     */
    private int mBatchSize = 100;

    /**
     * Type value sent with each list request; the empty string means no filter.
     */
    private String mType = "";

    @Override
    protected void initView(View view) {

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_history_service_empty, null);
        mEmptyTip1 = (TextView) emptyView.findViewById(R.id.history_service_empty_tip1);
        mEmptyTip2 = (TextView) emptyView.findViewById(R.id.history_service_empty_tip2);

        this.setEmptyView(emptyView);
        super.initView(view);

        // Pull-to-refresh is turned off, so reloads come only from loadDataList, onRequestRefresh
        // or onRequestReload.
        this.getListView().setRefreshEnabled(false);
        // A ColorDrawable with color 0 is fully transparent, so pressed rows show no selector
        // highlight.
        this.getListView().setSelector(new ColorDrawable(0));

        mDoctorReplayManager = ToastManager.getInstance(getActivity());

        mFilterBtn.setText("筛选服务");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDoctorReplayManager != null) {
            mDoctorReplayManager.destroy(getActivity());
        }
    }

    /**
     * After the base refresh, rebuilds the footers and empty-state texts according to the filter
     * mode.
     */
    @Override
    public void refreshListView(boolean finishEndlessLoading, List list) {
        super.refreshListView(finishEndlessLoading, list);
        if (mBatchSize == 100) {
            getListView().setLoadMoreEnabled(false);
        }
        // Both kinds of footer are removed before any is re-added, so repeated refreshes don't
        // stack duplicates.
        this.mAdapter.clearFooters();
        getListView().removeFooterView(getListView().getLoadMoreFooterView());
        if (TextUtils.isEmpty(mType)) {
            // Unfiltered mode shows either the two "all" empty tips or the history footer, never
            // both.
            if (getStatus() == ListStatus.STATE_EMPTY) {
                this.mAdapter.clearFooters();
                mEmptyTip1.setText(R.string.history_service_empty_tip1);
                mEmptyTip2.setText(R.string.history_service_empty_tip2);
            } else {
                this.mAdapter.addFooter(getFooterView());
            }
        } else {
            // The load-more footer returns only while the list is idle and load-more is enabled;
            // an empty filtered result shows the third tip and clears the second.
            if (getStatus() == ListStatus.STATE_IDLE && isLoadMoreEnabled()) {
                getListView().addFooterView(getListView().getLoadMoreFooterView());
            }
            if (getStatus() == ListStatus.STATE_EMPTY) {
                mEmptyTip1.setText(R.string.history_service_empty_tip3);
                mEmptyTip2.setText(null);
            }
        }
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        adapter.setHolderForObject(ServiceHistoryRequest.ServiceHistoryItem.class, HistoryServiceItemHolder.class);
        return adapter;
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int startPos, int batchSize) {
        // Turns the start offset into a 1-based page number by integer division. With a batch of
        // 20, startPos 0 gives page 1 and startPos 40 gives page 3; with a batch of 100, startPos
        // 0 gives page 1.
        return new ServiceHistoryListRequest(startPos / batchSize + 1, mType, getWebOperationCallback(startPos));
    }

    @Override
    protected int getBatchSize() {
        return mBatchSize;
    }

    private View getFooterView() {
        if (this.mFooterView == null) {
            this.mFooterView = getActivity().getLayoutInflater().inflate(R.layout.layout_service_history_footer, null);
        }
        return this.mFooterView;
    }

    @Override
    public void loadDataList(boolean setRefresh, boolean setLoadMore) {
        // Does nothing when the UI can't be refreshed. Otherwise it creates the adapter if missing
        // and clears its footers. It then sets mBatchSize and load-more from mType before calling
        // super.loadDataList, so any getBatchSize call made during that load returns the size for
        // the new filter.
        if (this.isUIRefreshable()) {
            if (this.mAdapter == null) {
                this.mAdapter = getListAdapter();
            }
            this.mAdapter.clearFooters();
            if (TextUtils.isEmpty(mType)) {
                mBatchSize = 100;
                this.getListView().setLoadMoreEnabled(false);
            } else {
                this.getListView().setLoadMoreEnabled(true);
                mBatchSize = 20;
            }
            super.loadDataList(setRefresh, setLoadMore);
        }
    }

    @ClickResponder(id = R.id.history_service_tv_filter_btn)
    void onClickShowPopup(View view) {
        showFilterPopup();
    }

    private void showFilterPopup() {
        // The popup and its holder are built once. Making it focusable, giving it a background
        // drawable and making it outside-touchable lets a tap outside the popup dismiss it.
        if (mFilterWindow == null) {
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.popup_history_service_filter, null);
            PopupContentViewHolder viewHolder = new PopupContentViewHolder();
            viewHolder.bind(contentView);
            mFilterWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mFilterWindow.setBackgroundDrawable(new BitmapDrawable());
            mFilterWindow.setOutsideTouchable(true);
        }

        int margin = AppUtils.dpToPx(getActivity(), 10.0F);
        new StringBuilder()
                .append(mFilterBtn.getMeasuredWidth() - mFilterWindow.getContentView().getMeasuredWidth() - margin);
        // The offsets are multiples of margin. With a margin of 20 px, xoffset is (int)(-70.0) =
        // -70 and yoffset is -20.
        int xoffset = (int) (-margin * 3.5);
        int yoffset = -1 * margin;

        PopupHelper.showPopupWindow(mFilterWindow, mFilterBtn, xoffset, yoffset);
    }

    /**
     * This is an inner class so its handlers can write the fragment's mType, mFilterBtn and
     * mFilterWindow. bind runs the generated processor to attach the option listeners.
     */
    public class PopupContentViewHolder {
        public void bind(View rootView) {
            ((GeneralProcessor) ProcessorRegistry.adaptProcessor(this.getClass())).bindViews(this, rootView);
        }

        /**
         * mType must be set before loadDataList, because loadDataList picks the batch size and
         * load-more from it. mFilterWindow is non-null here because clicks can only come from a
         * popup that showFilterPopup has already assigned.
         */
        private void refreshServices(String type) {
            mType = type;
            HistoryServiceFragment.this.loadDataList(false, false);
            mFilterWindow.dismiss();
        }

        @ClickResponder(id = R.id.service_history_filter_tv_all)
        void onClickAll(View view) {
            mFilterBtn.setText(R.string.clinic_home_service_all);
            // The empty type selects unfiltered mode: a batch of 100 and no load-more.
            refreshServices("");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_graph)
        void onClickGraph(View view) {
            mFilterBtn.setText(R.string.myservice_graph);
            refreshServices("graph");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_inquiry)
        void onClickInquiry(View view) {
            mFilterBtn.setText(R.string.myservice_inquriy);
            refreshServices("inquiry");
        }


        @ClickResponder(id = R.id.service_history_filter_tv_hospital_guide)
        void onClickHospitalGuide(View view) {
            mFilterBtn.setText(R.string.myservice_hospital_guide);
            refreshServices("hospital_guide");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_family_doctor)
        void onClickFamilyDoctor(View view) {
            mFilterBtn.setText(R.string.myservice_famliy_doctor);
            refreshServices("family_doctor");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_appoint)
        void onClickAppoint(View view) {
            mFilterBtn.setText(R.string.myservice_addreg);
            // The request type here is "register_apply", which differs from the view id's wording.
            refreshServices("register_apply");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_video)
        void onClickVideo(View view) {
            mFilterBtn.setText("视频预约");
            refreshServices("video");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_pd)
        void onClickPD(View view) {
            mFilterBtn.setText(R.string.myservice_personal_title);
            refreshServices("personal_doctor");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_hopital_clinic)
        void onClickClinic(View view) {
            mFilterBtn.setText(R.string.hospital_clinic);
            // This clinic option filters by "personal_appointment".
            refreshServices("personal_appointment");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_special_service)
        void onClickSpecailService(View view) {
            mFilterBtn.setText(R.string.myservice_special_service);
            refreshServices("special_service");
        }

    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new HistoryServiceItemClickListener(this);
    }

    /**
     * Routes by card status. For the three setup statuses, verticalType chooses the screen:
     * "quanke" opens the bind screen and also stores the status on the user account, "baby" opens
     * baby health with the doctor id, and any other type opens health with the doctor id and the
     * type. "vip" and "vip_expired" open the chat screen with the doctor id, name and type. Any
     * other status does nothing.
     */
    final void doActionByPersoanlStatus(ServiceCardData cardData) {
        if ("to_select_doctor".equals(cardData.status) || "to_create_record".equals(cardData.status)
                || "to_create_archive".equals(cardData.status)) {
            if ("quanke".equals(cardData.verticalType)) {
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_PERSOANL_VIP_BIND");
                UserAccount.getUser(getAppContext()).setServiceStatus(cardData.status);
            } else if ("baby".equals(cardData.verticalType)) {
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_BABY_HEALTH", "f4", cardData.doctorId);
            } else {
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_HEALTH", "activity_from", true,
                        "f4", cardData.doctorId, "z4", cardData.verticalType);
            }
        } else if ("vip".equals(cardData.status) || "vip_expired".equals(cardData.status)) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT",
                    "f4", cardData.doctorId,
                    "f5", cardData.name,
                    "z4", cardData.verticalType);
        }
    }

    @Override
    protected AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        return new HistoryItemLongClickListener(this);
    }

    /**
     * Shows a centred confirmation dialog with a single button; DeleteProblemDialogListener
     * receives both the item and the dialog.
     */
    final void popupDeleteProblemDialog(ServiceHistoryRequest.ServiceHistoryItem item) {
        ChoiceDialogFragment dlg = new ChoiceDialogFragment();
        dlg.setTitle(getString(R.string.delete_problem_confirm_title))
                .addButton(0, "删除")
                .setOnButtonClickListener(new DeleteProblemDialogListener(this, item, dlg));
        Bundle args = new Bundle();
        args.putInt("hp10", Gravity.CENTER);
        args.putInt("hp11", R.style.cyDialogTheme);
        dlg.setArguments(args);
        dlg.show(getFragmentManager(), "");
    }

    /**
     * Shows a progress dialog, then deletes by the item's problem id; the callback is given the
     * progress dialog and the item.
     */
    final void deleteProblem(ServiceHistoryRequest.ServiceHistoryItem item) {
        ProgressDialogFragment pb = new ProgressDialogFragment();
        pb.show(getFragmentManager(), "");

        new ProblemDeleter(getActivity(), item.textHistory.getProblemId()).deleteProblem(new DeleteProblemCallback(this, pb, item));
    }

    private static final int DELETE_RECORD_REQUEST = 1047;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 1047 triggers a refresh; every other result is ignored
        // here.
        if (requestCode == DELETE_RECORD_REQUEST && resultCode == Activity.RESULT_OK) {
            onRequestRefresh();
        }
    }

    @BroadcastResponder(action = "login_changed")
    protected void onLoginChanged(Context context, Intent intent) {
        // Reloads only when the UI is refreshable and the user is logged in, so a broadcast sent
        // after logging out leaves the list as it is.
        if (this.isUIRefreshable() && UserAccount.getUser(getAppContext()).isLoggedIn()) {
            this.onRequestReload();
        }
    }
}
