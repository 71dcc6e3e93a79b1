/*
 * Shows the signed-in user's service history as a list that can be filtered by service type.
 * initView builds the empty view, the loader model, the adapter and the list listeners, then reads
 * the initial type from the arguments and reloads. The current filter lives in mType. The popup
 * filter and the choose-type broadcast both write it, push it into the loader and reload. Tapping
 * a row picks the next screen from its service type and status. Long-pressing a deletable row
 * offers deletion; success broadcasts the id, drops the row and may refresh. Broadcast handlers
 * are reached through the generated processor, which matches the @BroadcastResponder actions.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.HistoryServiceListHolder;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.HistoryServiceListLoader;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDeleteHelper;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegPayActivity;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemLimitActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskFamousActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceWaitingActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.family.startup.VipBoundActivity;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.ToastManager;
import me.garsavio.widget.d.PopupHelper;

@ContentView(id = R.layout.fragment_history_service_list)
public class HistoryServiceListFragment extends Data4G7ListModelFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final static int LIST_MAX_COUNT = 100;
    /**
     * Tip views inside the empty view, assigned in initEmptyView.
     */
    TextView mEmptyTipView1;
    TextView mEmptyTipView2;
    /**
     * Per-activity toast manager. Opening a graph or hospital_guide row hides that service's
     * toast, and onDestroy releases the manager.
     */
    private ToastManager mDoctorReplayManager;

    /**
     * Inflated on first use and then cached by getFooterView.
     */
    private View mFooterView;
    /**
     * Created on the first showTypeSelectedWindow call and reused on every later call.
     */
    private PopupWindow mTypeSelectedWindow;

    @ViewBinding(id = R.id.service_type_selected_button)
    protected TextView mTypeSelectedButton;
    private HistoryServiceListLoader mModel;
    /**
     * Current filter key. The empty string is the "all types" choice used by the popup.
     */
    String mType = "";

    /**
     * Stores the type under the same "z4" key that initView reads back. A null or empty type
     * leaves the loader's type untouched.
     */
    public static HistoryServiceListFragment newInstance(String serviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("z4", serviceType);
        HistoryServiceListFragment fragment = new HistoryServiceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignores a null intent or an empty type extra. This broadcast can switch to a specific type
     * but cannot clear the filter back to all.
     */
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE")
    protected void onServiceTypeChoose(Context context, Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra("Arg.ARG_HISTORY_SERVICE_TYPE");
            if (!TextUtils.isEmpty(type)) {
                mType = type;
                mModel.setServiceType(mType);
                reload();
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        // The empty view is installed before the base class sets up the list.
        initEmptyView();
        super.initView(rootView);
        mTypeSelectedButton.setOnClickListener(new ShowTypeSelectListener(this));

        mDoctorReplayManager = ToastManager.getInstance(getActivity());
        // initModel must run before the argument block below, because that block calls
        // mModel.setServiceType.
        initModel();
        initAdapter();
        iniListView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("z4");
            if (!TextUtils.isEmpty(mType)) {
                mModel.setServiceType(mType);
            }
        }
        reload();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Released against the same activity it was obtained for in initView.
        if (mDoctorReplayManager != null) {
            mDoctorReplayManager.destroy(this.getActivity());
        }
    }

    protected void initEmptyView() {
        // Inflating with a null parent drops layout params from the XML, so fill-parent params are
        // set explicitly.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_history_service_empty, null);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mEmptyTipView1 = (TextView) emptyView.findViewById(R.id.history_service_empty_tip1);
        mEmptyTipView2 = (TextView) emptyView.findViewById(R.id.history_service_empty_tip2);
        setEmptyView(emptyView);
    }

    private void initModel() {
        mModel = new HistoryServiceListLoader();
        setModel(mModel);
        // The fragment itself listens for model status changes. A separate listener object
        // observes the list status.
        mModel.setOnModelStatusChangedListener(this);
        setOnStatusChangeListener(new ListStatusListener(this));
    }

    final View getFooterView() {
        if (mFooterView == null) {
            mFooterView = getActivity().getLayoutInflater().inflate(R.layout.layout_service_history_footer, null);
        }
        // The span is rebuilt on every call. Because setClickablePart reads getText().toString(),
        // which drops existing spans, repeated calls do not stack spans.
        setClickablePart((TextView) mFooterView.findViewById(R.id.service_history_bottom_tip));
        return mFooterView;
    }

    /**
     * Makes the last occurrence of "全部" in the text clickable. For example, a 4-character tip
     * whose marker starts at index 2 gives start 2 and end 4, so characters 2 and 3 get the span.
     * LinkMovementMethod is required for a ClickableSpan to receive taps. Highlight color 0
     * suppresses the tap highlight.
     */
    final void setClickablePart(TextView textView) {
        String orignTip = textView.getText().toString();
        if (!TextUtils.isEmpty(orignTip)) {
            int start = orignTip.lastIndexOf("全部");
            int end = start + "全部".length();
            SpannableString clickableSp = new SpannableString(orignTip);
            clickableSp.setSpan(new FilterClickableSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
            textView.setText(clickableSp);
        }
    }

    private void initAdapter() {
        G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
        // Rows of type ServiceData are rendered by HistoryServiceListHolder. The click handlers
        // below rely on items being this type.
        adapter.setHolderForObject(ServiceDetail.ServiceData.class, HistoryServiceListHolder.class);
        setListAdapter(adapter);
    }

    protected void iniListView() {
        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);
        getListView().setDividerHeight(0);
        // No dividers and a transparent selector, so pressed rows show no list highlight.
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    final void showTypeSelectedWindow() {
        // The popup is built once. Binding the holder attaches the filter click listeners. The
        // focusable flag, the background drawable and outside-touchable together let a tap outside
        // dismiss the window.
        if (mTypeSelectedWindow == null) {
            View popView = getActivity().getLayoutInflater().inflate(R.layout.popup_history_service_filter, null);
            new PopupContentViewHolder().bind(popView);
            mTypeSelectedWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mTypeSelectedWindow.setBackgroundDrawable(new BitmapDrawable());
            mTypeSelectedWindow.setOutsideTouchable(true);
        }
        // Offsets are scaled from 10dp. On a density-2 screen extraOffset is 20px, so xoff is
        // (int)(-20*3.5) = -70 and yoff is -20, shifting the popup left of and above the button.
        int extraOffset = AppUtils.dpToPx(getActivity(), 10.0f);
        int xoff = (int) (-extraOffset * 3.5);
        int yoff = -1 * extraOffset;
        PopupHelper.showPopupWindow(mTypeSelectedWindow, mTypeSelectedButton, xoff, yoff);
    }

    private void setServiceText(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "graph":
                    mTypeSelectedButton.setText(R.string.myservice_graph);
                    break;
                case "inquiry":
                    mTypeSelectedButton.setText(R.string.myservice_inquriy);
                    break;
                case "hospital_guide":
                    mTypeSelectedButton.setText(R.string.myservice_hospital_guide);
                    break;
                case "family_doctor":
                    mTypeSelectedButton.setText(R.string.myservice_famliy_doctor);
                    break;
                case "register_apply":
                    mTypeSelectedButton.setText(R.string.myservice_addreg);
                    break;
                case "video":
                    mTypeSelectedButton.setText(R.string.myservice_video_title);
                    break;
                case "personal_doctor":
                    mTypeSelectedButton.setText(R.string.myservice_personal_title);
                    break;
                case "personal_appointment":
                    mTypeSelectedButton.setText(R.string.hospital_clinic);
                    break;
                case "special_service":
                    mTypeSelectedButton.setText(R.string.myservice_special_service);
                    break;
                default:
                    mTypeSelectedButton.setText(R.string.clinic_home_service_all);
                    break;
            }
        } else {
            mTypeSelectedButton.setText(R.string.clinic_home_service_all);
        }
    }

    /**
     * Inner, non-static class so its handlers can read and write the fragment's mType, mModel, the
     * button and the popup window.
     */
    public class PopupContentViewHolder {
        public void bind(View view) {
            // Looks up the processor registered for this holder's runtime class and lets it attach
            // click listeners inside view.
            GeneralProcessor processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
            processor.bindViews(this, view);
        }

        /**
         * Keeps mType and the loader's type in step before reloading. mTypeSelectedWindow is
         * non-null here, since clicks can only arrive after showTypeSelectedWindow has assigned
         * it.
         */
        private void refreshServices(String type) {
            mType = type;
            mModel.setServiceType(mType);
            reload();
            mTypeSelectedWindow.dismiss();
        }

        /**
         * Each handler sets the button label and then passes its type key. The keys match the ones
         * tested in setServiceText and onItemClick. The all handler passes "" to clear the filter.
         */
        @ClickResponder(id = R.id.service_history_filter_tv_all)
        void onClickAll(View view) {
            mTypeSelectedButton.setText(R.string.clinic_home_service_all);
            refreshServices("");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_graph)
        void onClickGraph(View view) {
            mTypeSelectedButton.setText(R.string.myservice_graph);
            refreshServices("graph");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_inquiry)
        void onClickInquiry(View view) {
            mTypeSelectedButton.setText(R.string.myservice_inquriy);
            refreshServices("inquiry");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_hospital_guide)
        void onClickHospitalGuide(View view) {
            mTypeSelectedButton.setText(R.string.myservice_hospital_guide);
            refreshServices("hospital_guide");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_family_doctor)
        void onClickFamilyDoctor(View view) {
            mTypeSelectedButton.setText(R.string.myservice_famliy_doctor);
            refreshServices("family_doctor");
        }

        /**
         * The appoint entry filters by the "register_apply" key.
         */
        @ClickResponder(id = R.id.service_history_filter_tv_appoint)
        void onClickAppoint(View view) {
            mTypeSelectedButton.setText(R.string.myservice_addreg);
            refreshServices("register_apply");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_video)
        void onClickVideo(View view) {
            mTypeSelectedButton.setText(R.string.myservice_video_title);
            refreshServices("video");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_pd)
        void onClickPD(View view) {
            mTypeSelectedButton.setText(R.string.myservice_personal_title);
            refreshServices("personal_doctor");
        }

        /**
         * The clinic entry filters by the "personal_appointment" key.
         */
        @ClickResponder(id = R.id.service_history_filter_tv_hopital_clinic)
        void onClickClinic(View view) {
            mTypeSelectedButton.setText(R.string.hospital_clinic);
            refreshServices("personal_appointment");
        }

        @ClickResponder(id = R.id.service_history_filter_tv_special_service)
        void onClickSpecailService(View view) {
            mTypeSelectedButton.setText(R.string.myservice_special_service);
            refreshServices("special_service");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Bails out before logging if the list or its adapter is not yet set.
        if (getListView() == null || getListView().getAdapter() == null) {
            return;
        }
        EventLogger.getInstance(getActivity()).addEvent("HistoryServicePage",
                "click_position", "Service_List");
        // getItemAtPosition resolves the position against the ListView itself, which counts any
        // header or footer views. Non-ServiceData items are ignored.
        Object item = getListView().getItemAtPosition(position);

        if (item != null && item instanceof ServiceDetail.ServiceData) {
            ServiceDetail.ServiceData service = (ServiceDetail.ServiceData) item;
            if ("graph".equals(service.serviceType)) {
                UserAccount user = UserAccount.getUser(getActivity().getApplicationContext());
                boolean isVip = user.isVip();
                // Famous-doctor graph services take their own route by blank status and then
                // return, so the VIP and status checks below never apply to them.
                if (service.isFamousService) {
                    if (isBlank(service)) {
                        NV.o(getActivity(), StartAskFamousActivity.class,
                                "f1", service.serviceId);
                    } else {
                        NV.or(getActivity(), (int) id, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                                "f1", service.serviceId);
                    }
                    return;
                }
                // The order matters: the "w" and "f" checks apply only to non-VIP users, while
                // "bl" applies to everyone. A VIP with status "w" passes all three checks and
                // falls through to the hideToast path below.
                if ("w".equals(service.status) && !isVip) {
                    NV.o(getActivity(), ProblemLimitActivity.class,
                            "hp19", service.serviceId,
                            "hp15", 1,
                            "hp16", 0);
                    return;
                } else if ("f".equals(service.status) && !isVip) {
                    NV.o(getActivity(), ProblemLimitActivity.class,
                            "hp19", service.serviceId,
                            "hp16", 1,
                            "normal_flag_key", false);
                    return;
                } else if ("bl".equals(service.status)) {
                    NV.o(getActivity(), StartDoctorAskActivity.class,
                            "f1", service.serviceId,
                            "d5",
                            TextUtils.isEmpty(service.doctorInfo.name) ? getString(R.string.text_problem)
                                    : getString(R.string.doctor_text_order_title, service.doctorInfo.name));
                    return;
                }

                mDoctorReplayManager.hideToast(service.serviceId, "graph");
                NV.or(this, (int) id, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
                        "f1", service.serviceId);
            } else if ("inquiry".equals(service.serviceType)) {
                // Famous-doctor inquiries branch on blank status and pass both the problem id and
                // the service id. Other inquiries branch on whether the status is "ing".
                if (TextUtils.equals(service.subType, "famous_doctor")) {
                    if (isBlank(service)) {
                        NV.o(getActivity(), StartAskFamousActivity.class,
                                "f1", service.problemId,
                                "h18", service.serviceId);
                    } else {
                        NV.o(this, MineProblemDetailActivity.class,
                                "ARG_PHONE_ID", service.serviceId,
                                "f1", service.problemId);
                    }
                } else {
                    if ("ing".equals(service.status)) {
                        NV.o(getActivity(), PhoneServiceWaitingActivity.class,
                                "h14", service.serviceId,
                                "f5", service.doctorInfo.name,
                                "Arg.ARG_PHONE_WAITING_CALLING", true);
                    } else {
                        NV.o(getActivity(), PhoneServiceDetailActivity.class,
                                "h18", service.serviceId,
                                "is_from_list", true);
                    }
                }
            } else if ("fast_phone".equals(service.serviceType)) {
                NV.o(getActivity(), FastPhoneServiceDetailActivity.class,
                        "h18", service.serviceId,
                        "is_from_list", true);
            } else if ("hospital_guide".equals(service.serviceType)) {
                // Clears any pending toast for this service before moving on, as the graph path
                // does.
                mDoctorReplayManager.hideToast(service.serviceId, "hospital_guide");
                NV.o(getActivity(), HospGuideProblemDetailActivity.class,
                        "f1", service.serviceId,
                        "f5", service.doctorInfo.name);
            } else if ("family_doctor".equals(service.serviceType)) {
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target
                // activity to the front instead of stacking a new one.
                NV.of(getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                        ClinicDoctorHomeActivity.class, "f4",
                        service.doctorInfo.id, "f5", service.doctorInfo.name);
            } else if ("register_apply".equals(service.serviceType)) {
                // Status "i" passes the doctor's id, image and name along with the registration
                // id. Every other status passes only the registration id.
                if ("i".equals(service.status)) {
                    NV.o(getActivity(), AddRegPayActivity.class,
                            "add_reg_id", service.serviceId,
                            "f4", service.doctorInfo.id,
                            "g8", service.doctorInfo.image,
                            "f5", service.doctorInfo.name);
                } else {
                    NV.o(getActivity(), AddRegStatusActivity.class,
                            "add_reg_id", service.serviceId);
                }
            } else if ("video".equals(service.serviceType)) {
                NV.o(getActivity(), VideoServiceDetailActivity.class,
                        "z0", service.serviceId,
                        "is_from_list", true);
            } else if ("personal_doctor".equals(service.serviceType)) {
                doActionByPersoanlStatus(service);
            } else if ("personal_appointment".equals(service.serviceType)) {
                // The target is named by a class-name string rather than a class literal.
                NV.or(getActivity(), 1047,
                        "me.garsavio.family.appoint.AppointDetailActivity",
                        "h0", service.status, "z5", service.url, "z0", service.serviceId);
            } else if ("special_service".equals(service.serviceType)) {
                NV.o(getActivity(), CommonWebViewActivity40.class,
                        "z5", service.url, "z6", service.h5Title);
            }
        }
    }

    private boolean isBlank(ServiceDetail.ServiceData data) {
        // A service counts as blank when its status is "bl".
        return TextUtils.equals(data.status, "bl");
    }

    /**
     * Personal-doctor rows route by status. The three setup statuses split on sub-type: "quanke"
     * also records the status on the user account, while other sub-types go through
     * PatientDataManager with a ProfileDataListener. "vip" and "vip_expired" take another route.
     * Any other status does nothing.
     */
    private void doActionByPersoanlStatus(ServiceDetail.ServiceData service) {
        if ("to_select_doctor".equals(service.status)
                || "to_create_record".equals(service.status)
                || "to_create_archive".equals(service.status)) {
            if("quanke".equals(service.serviceSubType)){
                NV.o(getActivity(), VipBoundActivity.class,
                        "f4", service.doctorInfo.id,
                        "vertical_type", service.serviceSubType);
                UserAccount.getUser(getAppContext()).setServiceStatus(service.status);
            }else {
                PatientDataManager.getProfileDataToJump(getActivity(), service.doctorInfo.id, service.serviceSubType, new ProfileDataListener(this));
            }
        } else if ("vip".equals(service.status)
                || "vip_expired".equals(service.status)) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT",
                    "f4", service.doctorInfo.id,
                    "f5", service.doctorInfo.name,
                    "z4", service.serviceSubType);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike onItemClick, the item is read straight from the adapter by position.
        Object item = parent.getAdapter().getItem(position);
        if (item != null && item instanceof ServiceDetail.ServiceData) {
            final ServiceDetail.ServiceData service = (ServiceDetail.ServiceData) item;
            // Only rows marked canDelete open the delete window. The listeners receive both this
            // fragment and the service.
            if (service.canDelete) {
                ServiceDeleteHelper.getInstance().showDeleteWindow(getActivity(), service,
                        new DeleteServiceResultListener(this, service),
                        new DeleteConfirmListener(this, service));
            }
        }
        // Returning true consumes the long press, so no normal click follows even when the row
        // cannot be deleted.
        return true;
    }

    /**
     * Announces the deletion over a local broadcast, then removes the row here. The action sent
     * differs from ACTION_DELETE_HISTORY_SERVICE, which this fragment handles, so onDeleteService
     * is not triggered by this broadcast.
     */
    public void deleteServiceSucceded(ServiceDetail.ServiceData service) {
        Intent intent = new Intent();
        intent.setAction("me.garsavio.GarsavioIntent.ACTION_DELETE_CURRENT_SERVICE");
        intent.putExtra("DELETE_SERVICE_ID", service.serviceId);
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(intent);

        showToast(R.string.delete_service_succeded);
        removeDataAndRefresh(service);
    }

    private void removeDataAndRefresh(ServiceDetail.ServiceData service) {
        getListAdapter().removeItems(service);
        getListAdapter().notifyDataSetChanged();

        // Refreshes only when the model holds at most one page. With a page size of 20, a count of
        // 20 triggers a refresh, while a count of 35 just leaves the shrunken list.
        if (getModel().getCount() <= getModel().getPageSize()) {
            refresh();
        }
    }

    public void deleteServiceFailed(CommonResult result) {
        String toastMsg = getString(R.string.delete_service_failed);
        // A non-empty server error message from the result takes precedence over the local failure
        // text. A null result uses the local text.
        toastMsg = result != null && !TextUtils.isEmpty(result.errorMsg) ? result.errorMsg : toastMsg;
        ToastHelper.getInstance(GarsavioApp.getInstance().getApplicationContext()).showToast(toastMsg);
    }

    @BroadcastResponder(action = "login_changed")
    protected void onLoginReload(Context context, Intent intent) {
        // Reloads only while a user is logged in. Any exception is printed and swallowed, so a
        // failure here leaves the list as it was.
        try {
            UserAccount user = UserAccount.getUser(getAppContext());
            if (user.isLoggedIn()) {
                initServiceTypeSelectedButton();
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initServiceTypeSelectedButton() {
        // Clears the filter key and shows the default selector label.
        mType = "";
        mTypeSelectedButton.setText(R.string.history_service_type_selected);
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_DELETE_HISTORY_SERVICE")
    protected void onDeleteService(Context context, Intent intent) {
        // Does nothing for a missing id or when no data is loaded.
        String serviceId = intent.getStringExtra("DELETE_SERVICE_ID");
        if (TextUtils.isEmpty(serviceId)) {
            return;
        }
        if (getModel().getDataAsList() == null || getModel().getDataAsList().isEmpty()) {
            return;
        }
        // The cast assumes every loaded row is ServiceData, matching the adapter mapping in
        // initAdapter. Each row whose id matches is removed.
        List<ServiceDetail.ServiceData> list = (List<ServiceDetail.ServiceData>) getModel().getDataAsList();
        for (ServiceDetail.ServiceData service : list) {
            if (serviceId.equals(service.serviceId)) {
                removeDataAndRefresh(service);
            }
        }
    }
}
