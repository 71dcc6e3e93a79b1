/*
 * Lists the user's current services from the shared ServiceListModel singleton, with
 * CurrentServiceListHolder rows and no load-more. On resume, when the fragment is visible and its
 * 3000 ms RefreshTimer allows, it reloads on the first visit and refreshes after that. A tap is
 * routed by serviceType, and sometimes by status, subType or action, to a detail, start or chat
 * screen, and then the row's badge is cleared. A long-press on a deletable row opens
 * ServiceDeleteHelper's delete window with callbacks bound to this fragment. deleteServiceSucceded
 * and deleteServiceFailed handle the outcome. Broadcasts for deletion elsewhere, login change and
 * service-type switch either remove rows or reload.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.CurrentServiceListHolder;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDeleteHelper;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceListModel;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskFamousActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.WatchAdActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceWaitingActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.Data4G7ListModelFragment;
import me.garsavio.base.throttle.RefreshTimer;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.family.appoint.AppointDetailActivity;
import me.garsavio.family.startup.VipBoundActivity;
import me.garsavio.family.trycard.ClinicDoctorTrycardHomeActivity;
import me.garsavio.family.unlimit.ui.ChatActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.ToastManager;

public class CurrentServiceListFragment extends Data4G7ListModelFragment
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Created in initView. onResume uses it without a null check, so initView must run before the
	 * first onResume.
	 */
	RefreshTimer mRefreshLimitManger;
	private String tag = this.getClass().getSimpleName();
	/**
	 * Picks reload over refresh in onResume while it is still true.
	 */
	boolean isFirstVisit = true;

	@Override
	protected void initView(View container) {
		mRefreshLimitManger = new RefreshTimer(3000);
		this.initEmptyView();
		super.initView(container);
		// The model is a process-wide singleton, so its data outlives this fragment. This fragment
		// registers as its status listener.
		ServiceListModel model = ServiceListModel.getInstance();
		setModel(model);
		model.setOnModelStatusChangedListener(this);

		G7BaseAdapter adapter = new G7BaseAdapter(getActivity());
		// Only ServiceDetail.ServiceData items get a row holder.
		adapter.setHolderForObject(ServiceDetail.ServiceData.class, CurrentServiceListHolder.class);
		setListAdapter(adapter);
		getListView().setOnItemClickListener(this);
		getListView().setOnItemLongClickListener(this);
		getListView().setDividerHeight(0);

		// Status changes of the list are passed to CurrentServiceListStatusListener, which is
		// given this fragment.
		this.setOnStatusChangeListener(new CurrentServiceListStatusListener(this));
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	protected void initEmptyView(){
		LayoutInflater inflate = getActivity().getLayoutInflater();
		View emptyView = inflate.inflate(R.layout.list_empty_view_with_bottom, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		emptyView.setLayoutParams(layoutParams);

		ImageView iconView = (ImageView) emptyView.findViewById(R.id.list_empty_view_icon);
		TextView emptyTips1 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip1);
		TextView emptyTips2 = (TextView) emptyView.findViewById(R.id.list_empty_view_tip2);
		TextView bootomTip = (TextView) emptyView.findViewById(R.id.list_empty_view_content);
		TextView tag = (TextView) emptyView.findViewById(R.id.list_empty_view_badge);
		View bottomLayout = emptyView.findViewById(R.id.list_empty_view_bottom_layout);

		iconView.setImageResource(R.drawable.current_service_empty);
		emptyTips1.setText(R.string.current_service_empty_tip);
		emptyTips2.setVisibility(View.GONE);
		bootomTip.setText(R.string.quick_ask);
		tag.setVisibility(View.VISIBLE);
		tag.setText(R.string.free);

		// The empty view's bottom area starts a quick question through QuickQuestionClickListener.
		bottomLayout.setOnClickListener(new QuickQuestionClickListener(this));

		setEmptyView(emptyView);
	}

	@Override
	public void onResume() {
		super.onResume();
        // Both checks must pass. A fragment hidden from the user, or one resumed before
        // RefreshTimer allows it, does not load.
        if (this.getUserVisibleHint() && mRefreshLimitManger.isCanRefresh()) {
			if (isFirstVisit) {
				reload();
			} else {
				refresh();
			}
        }
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Every path out of this method calls onItemClickExit to match this enter, including the
		// early return for special_service.
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (getListView() != null && getListView().getAdapter() != null) {
			// getItemAtPosition counts header and footer positions, and returns footer or
			// non-service rows that are skipped below.
			Object one = getListView().getItemAtPosition(position);
			if (one != null && (one instanceof ServiceDetail.ServiceData)) {
				ServiceDetail.ServiceData data = (ServiceDetail.ServiceData) one;
				// Dispatch uses serviceType. A type not listed here opens nothing, but its badge
				// is still cleared.
				if ("family_doctor".equals(data.serviceType)) {
					NV.of(getActivity(),
							Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
							ClinicDoctorHomeActivity.class, "f4", data.doctorInfo.id, "f5", data.doctorInfo.name);
				} else if ("personal_doctor".equals(data.serviceType)) {
					doActionByPersoanlStatus(data);
				} else if ("family_doctor_trial".equals(data.serviceType)) {
					NV.or(getActivity(), (int) id,
							ClinicDoctorTrycardHomeActivity.class, "f4", data.doctorInfo.id);
				} else if ("graph".equals(data.serviceType)) {
					// "show_qa_ad" opens the ad screen, which is given the service id and this
					// class name as its source.
					if ("show_qa_ad".equals(data.serviceAction)) {
						NV.o(getActivity(), WatchAdActivity.class, "f1", data.serviceId, "k1", "CurrentServiceListFragment");
					} else {
						//点击图文后隐藏Toast
						ToastManager.getInstance(getActivity()).hideToast(data.serviceId, "graph");
						// A blank problem opens a start-ask screen. Otherwise the existing problem
						// is opened through the ACTION_VIEW_MY_PROBLEM intent action.
						if (ClinicDoctorDetail.isBlankProblem(data.status)) {
							if (data.isFamousService) {
								NV.o(getActivity(), StartAskFamousActivity.class, "f1", data.serviceId);
							} else {
								String doctorName = data.doctorInfo.name;
								// For a doctor name "A" the title is "A医生图文咨询". An empty name
								// gives the generic "图文咨询".
								String title = TextUtils.isEmpty(doctorName) ? "图文咨询" : String.format(Locale.getDefault(), "%s医生图文咨询", doctorName);
								NV.o(getActivity(), StartDoctorAskActivity.class,
										"f1", data.serviceId, "d5", title);
							}
						} else {
							NV.or(getActivity(), (int) id, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM",
									"f1", data.serviceId);
						}
					}
				} else if ("inquiry".equals(data.serviceType)) {

					// For the famous_doctor subtype, the problem id goes under "f1" and the
					// service id under "h18". The detail screen is started from the fragment
					// (this) rather than from the activity.
					if (TextUtils.equals(data.subType, "famous_doctor")) {
						if (ClinicDoctorDetail.isBlankProblem(data.status)) {
							NV.o(getActivity(), StartAskFamousActivity.class, "f1", data.problemId, "h18", data.serviceId);
						} else {
							NV.o(this, MineProblemDetailActivity.class, "ARG_PHONE_ID", data.serviceId, "f1", data.problemId);
						}
					} else {
						// A phone inquiry in "ing" state opens the waiting screen with its calling
						// flag set. Any other state opens the detail screen.
						if ("ing".equals(data.status)) {
							NV.o(getActivity(), PhoneServiceWaitingActivity.class, "h14", data.serviceId, "f5", data.doctorInfo.name, "Arg.ARG_PHONE_WAITING_CALLING", true);
						} else {
							NV.o(getActivity(), PhoneServiceDetailActivity.class, "h18", data.serviceId, "is_from_list", true);
						}
					}

				} else if ("fast_phone".equals(data.serviceType)) {
					NV.o(getActivity(), FastPhoneServiceDetailActivity.class, "h18", data.serviceId, "is_from_list", true);
				} else if ("register_apply".equals(data.serviceType)) {
					NV.o(getActivity(), AddRegStatusActivity.class, "add_reg_id", data.serviceId);
				} else if ("personal_appointment".equals(data.serviceType)) {
					NV.o(getActivity(), AppointDetailActivity.class, "h0", data.status, "z0", data.serviceId, "z5", data.url);
				} else if ("video".equals(data.serviceType)) {
					// 视频服务跳转详情页
					NV.o(getActivity(), VideoServiceDetailActivity.class, "z0", data.serviceId, "is_appoint", true);
				} else if ("hospital_guide".equals(data.serviceType)) {
					//点击陪就医后隐藏Toast
					ToastManager.getInstance(getActivity()).hideToast(data.serviceId, "hospital_guide");
					NV.o(getActivity(), HospGuideProblemDetailActivity.class, "f1", data.serviceId, "f5", data.doctorInfo.name);
				} else if ("special_service".equals(data.serviceType)) {
					// Without a url there is nothing to open. The method returns early, and the
					// badge stays set.
					if (TextUtils.isEmpty(data.url)) {
						NBSEventTraceEngine.onItemClickExit();
						return;
					}
					NV.o(getActivity(), CommonWebViewActivity40.class, "z5", data.url, "z6", data.h5Title);
				} else if ("medicine_sale".equals(data.serviceType)) {
					NV.o(getActivity(),
							"me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT", "conversation_id", data.conversationId);
				}

				// Runs after navigation for every service row that did not return early.
				changeBadge(data);
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	/**
	 * Redraws the list only when the badge was actually set, and changes only the in-memory item.
	 */
	private void changeBadge(ServiceDetail.ServiceData data) {
		if (data.badge) {
			data.badge = false;
			getListAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Same status rules as the older fragment, with two differences: "vip_expired" also opens the
	 * chat, and VipBoundActivity also receives the doctor id and subtype. Other statuses do
	 * nothing.
	 */
	private void doActionByPersoanlStatus(ServiceDetail.ServiceData data) {
		if ("to_select_doctor".equals(data.status) || "to_create_record".equals(data.status)
				|| "to_create_archive".equals(data.status)) {
			if ("quanke".equals(data.serviceSubType)) {
				NV.o(getActivity(), VipBoundActivity.class, "f4", data.doctorInfo.id
						, "vertical_type", data.serviceSubType);
				UserAccount.getUser(getAppContext()).setServiceStatus(data.status);
			} else {
				PatientDataManager.getProfileDataToJump(getActivity(), data.doctorInfo.id, data.serviceSubType,
						new CurrentServiceListProfileListener(this));
			}
		} else if ("vip".equals(data.status) || "vip_expired".equals(data.status)) {
			NV.o(getActivity(), ChatActivity.class, "f4", data.doctorInfo.id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Reads the item straight from the clicked adapter. Rows that are not deletable services
		// ignore the long-press.
		Object one =  adapterView.getAdapter().getItem(position);
		if (one != null && one instanceof ServiceDetail.ServiceData) {
			ServiceDetail.ServiceData data = (ServiceDetail.ServiceData) one;
			if(data.canDelete) {
				ServiceDeleteHelper.getInstance().showDeleteWindow(getActivity(), data, new ServiceDeleteCallback(this, data), new ServiceDeleteConfirmListener(this,data));
			}
		}

		return true; // return this event, don't let the event bubbling
	}

	/**
	 * Tells the history list over a local broadcast which service id was deleted. It then shows a
	 * toast, removes the row here and re-fetches the list.
	 */
	public void deleteServiceSucceded(ServiceDetail.ServiceData data) {
		Intent intent = new Intent();
		intent.setAction("me.garsavio.GarsavioIntent.ACTION_DELETE_HISTORY_SERVICE");
		intent.putExtra("DELETE_SERVICE_ID", data.serviceId);
		LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(intent);

		showToast(R.string.delete_service_succeded);
		removeAndRefreshData(data);
	}

	private void removeAndRefreshData(ServiceDetail.ServiceData data) {
		getListAdapter().removeItems(data);
		getListAdapter().notifyDataSetChanged();
		// After the local removal, the list is re-fetched from the server.
		refresh();
	}

	/**
	 * The server's errorMsg is shown when present. A null result or an empty message falls back to
	 * the default text.
	 */
	public void deleteServiceFailed(CommonResult result) {
		String failTip = getString(R.string.delete_service_failed);
		if(result != null && !TextUtils.isEmpty(result.errorMsg)) {
			failTip = result.errorMsg;
		}
		ToastHelper.getInstance(GarsavioApp.getInstance().getApplicationContext()).showToast(failTip);
	}

	@BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_DELETE_CURRENT_SERVICE")
	protected void onDeleteService(Context context, Intent intent) {
		String serviceId = intent.getStringExtra("DELETE_SERVICE_ID");

		// An empty id or an empty model list leaves the screen unchanged.
		if(!TextUtils.isEmpty(serviceId) && getModel().getDataAsList() != null && !getModel().getDataAsList().isEmpty()) {
			// Each entry whose serviceId matches is removed, and each removal starts its own
			// refresh.
			for(ServiceDetail.ServiceData serviceData : (List<ServiceDetail.ServiceData>) getModel().getDataAsList()) {
				if(serviceId.equals(serviceData.serviceId)) {
					removeAndRefreshData(serviceData);
				}
			}
		}
	}

	@BroadcastResponder(action = "login_changed")
	protected void onLogout(Context context, Intent intent) {
		try {
			// When the user is logged out, this handler leaves the current list on screen.
			if(UserAccount.getUser(getAppContext()).isLoggedIn()) { // 如果是登陆了，就去加载数据
				reload();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@BroadcastResponder(action = {"me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE", "me.garsavio.GarsavioIntent.ACTION_CHOOSE_CURRENT_SERVICE"})
	protected void onServiceTypeChoose(Context context, Intent intent) { // 切换服务类型后刷新列表
		// Either service-type broadcast reloads from the start. A null intent is ignored.
		if(intent != null) {
			reload();
		}
	}
}
