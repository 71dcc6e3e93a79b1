/*
 * Shows the message list for one family doctor. A single request to
 * /api/v5/doctor/{id}/message_list returns a MessageListDetail; its doctor detail is kept in
 * mDoctorDetail and its message list is handed on as result data for the base list fragment to
 * display. The adapter stamps each message with the doctor's avatar and id, and keeps topic and
 * plain messages in separate row layouts. Pull refresh and load more are off, so the list loads
 * once from initView, while the bottom buttons open a popup menu or pass service types with the
 * doctor's id and name as extras.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.ViewHolder.FamilyDocMsgViewHolder;
import me.garsavio.askdoc.DoctorService.Topic.TopicListActivity;
import me.garsavio.base.fragment.RemoteDataList2Fragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.d.PopupHelper;

@ContentView(idStr = "fragment_family_doc_msg_list")
public class FamilyDocMsgListFragment extends RemoteDataList2Fragment {
	@IntentArgs(key = "f5")
	protected String mDoctorName;
	@IntentArgs(key = "f4")
	protected String mDoctorId;
	@IntentArgs(key = "g8")
	protected String mDocAvatar;

	/**
	 * Set by MessageListCallback on each successful load; the adapter reads mAvatar from it when
	 * binding rows, so it must be set before any row is drawn.
	 */
	protected ClinicDoctorDetail mDoctorDetail;

	/**
	 * Response shape: the "doctor" object plus the "message_list" array; the list field is
	 * initialized empty.
	 */
	public static class MessageListDetail extends JSONableObject {
		@JSONDict(key = { "doctor" })
		public ClinicDoctorDetail mDoctorDetail;

		@JSONDict(key = { "message_list" })
		public ArrayList<FamilyDocMsgDetail> mMessageList = new ArrayList<FamilyDocMsgDetail>();
	}

	protected final class MessageListCallback extends
			DataRequestCallback {
		public MessageListCallback(boolean loadingMore) {
			super(loadingMore);
		}

		@Override
		public final void operationExecutedSuccess(NetworkOperation operation,
				NetworkOperation.OperationResult result) {
			// A null result or null data is reported as a failure, with no error object.
			if ((result == null) || (result.getData() == null))
				operationExecutedFailed(operation, null);
			else {
				MessageListDetail listDetail = (MessageListDetail) result.getData();
				// The doctor detail is pulled out before the data is replaced, because the base
				// callback only ever sees the message list.
				mDoctorDetail = listDetail.mDoctorDetail;
				result.setData(listDetail.mMessageList);
				super.operationExecutedSuccess(operation, result);
			}
		}
	}

	public final class MessageListAdapter extends G7BaseAdapter {
		public MessageListAdapter(Context context) {
			super(context);
		}

		@Override
		public final View viewForObject(Object object,
				View convertView, ViewGroup parent) {
			FamilyDocMsgDetail msgDetail = (FamilyDocMsgDetail) object;
			if (msgDetail != null){
				// Every bound message gets the doctor's avatar and this fragment's doctor id,
				// overwriting any image parsed from the JSON.
				msgDetail.mImage=mDoctorDetail.mAvatar;
				msgDetail.mDoctorId=mDoctorId;
			}
			// only reuse a row view whose layout matches the message type
			if ((msgDetail == null)
					|| (convertView == null)
					|| ((msgDetail.mType.equals("doctor_topic")) && (convertView
							.getId() != AppResourceIds.IdRes2.topic_detail_layout))
					|| ((!msgDetail.mType.equals("doctor_topic")) && (convertView
							.getId() != AppResourceIds.IdRes2.family_doc_msg_layout)))
				convertView = null;
			// For example, a "doctor_topic" message offered a row whose id is
			// family_doc_msg_layout arrives here with a null convertView, so the superclass is
			// given no mismatched row to reuse.
			return super.viewForObject(object, convertView, parent);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		// No dividers and a transparent selector, so rows draw without separators or a press
		// highlight.
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		View tabBar = rootView.findViewById(AppResourceIds.IdRes2.family_doc_msg_list_ll_tabbar);
		if (tabBar != null)
			tabBar.setVisibility(View.GONE);
		// The data is marked as inited, then the single load starts here, since refresh and load
		// more are both disabled.
		this.mDataInited = true;
		loadDataList(true, false);
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		MessageListAdapter adapter = new MessageListAdapter(getActivity());
		// Every FamilyDocMsgDetail row is built through FamilyDocMsgViewHolder.
		adapter.setHolderForObject(FamilyDocMsgDetail.class, FamilyDocMsgViewHolder.class);
		return adapter;
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(int offset, int limit) {
		 // The offset and limit are ignored and the whole list comes from one URL; for example,
		 // doctor "123" gives /api/v5/doctor/123/message_list. The callback receives the current
		 // item count as its offset.
		 String url = String.format(Locale.getDefault(), "/api/v5/doctor/%s/message_list", mDoctorId);
		 return new GenericJsonOperation(url, MessageListDetail.class, getWebOperationCallback(mDataArray.size()));
	}

	@Override
	protected NetworkOperation.OperationListener getWebOperationCallback(int offset) {
		// An offset of 0 or less means a fresh load, and any positive count means loading more;
		// for example, 5 existing rows give loadingMore true.
		boolean loadingMore = true;
		if (offset <= 0)
			loadingMore = false;
		return new MessageListCallback(loadingMore);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	/**
	 * Shared statistics entries keyed "doctor_name" and "doctor_id"; the values are null if the
	 * matching extras were absent.
	 */
	final Map<String, String> getCommonStatisticMap() {
		HashMap<String, String> statisticMap = new HashMap<String, String>();
		statisticMap.put("doctor_name", mDoctorName);
		statisticMap.put("doctor_id", mDoctorId);
		return statisticMap;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new MsgItemClickListener(this);
	}

	@ClickResponder(idStr = "topic_button_specialservice")
	protected void onClickMoreService(View view) {
		// The menu is inflated without a parent and measured with unspecified specs (0, 0) to get
		// its natural height before it is shown.
		View menuView = (LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.view_topic_detail_menu, null));
		View moreServiceButton = findViewById(AppResourceIds.IdRes2.topic_button_specialservice);
		
		menuView.measure(0, 0);
		
		// The sum is passed negated as the vertical offset; for example, a 120 px menu, a 48 px
		// button and a 5 px margin5 give -173.
		int menuheight =menuView.getMeasuredHeight()+ moreServiceButton.getHeight()+ getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin5);
		
		// Negated margin10, used as the horizontal offset.
		int xOffsets = -getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin10);
		
		
		// The focusable popup, together with a background drawable and outside
		// touch, closes when the user taps outside it.
		PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Each menu listener receives both this fragment and the popup window.
		menuView.findViewById(AppResourceIds.IdRes2.topic_menu_family_doc).setOnClickListener(new FamilyDoctorMenuClickListener(this,popupWindow));
		menuView.findViewById(AppResourceIds.IdRes2.topic_menu_add_reg).setOnClickListener(new AddRegClickListener(this,popupWindow));
		menuView.findViewById(AppResourceIds.IdRes2.topic_menu_history).setOnClickListener(new HistoryTopicsClickListener(this,popupWindow));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		
		PopupHelper.showPopupWindow(popupWindow, findViewById(AppResourceIds.IdRes2.topic_button_specialservice),
				xOffsets, -menuheight);

	}

	final void gotoHistoryTopics() {
		// Passes FLAG_ACTIVITY_CLEAR_TOP, TopicListActivity and the pairs "f4" with the doctor id
		// and "f5" with the doctor name.
		NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP,
				TopicListActivity.class, new Object[] { "f4",
						mDoctorId, "f5", mDoctorName });
	}

	final void gotoAddReg() {
		// Service type "register_apply" with the doctor id and name, using
		// FLAG_ACTIVITY_REORDER_TO_FRONT.
		NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
				ClinicDoctorHomeActivity.class, new Object[] {
						"arg_service_type", "register_apply",
						"f4", mDoctorId, "f5",
						mDoctorName });
	}

	final void gotoFamilyDoctor() {
		// Service type "personal_doc" with only the doctor id; no name is passed here.
		NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
				ClinicDoctorHomeActivity.class, new Object[] {
						"arg_service_type", "personal_doc",
						"f4", mDoctorId });
	}

	@ClickResponder(idStr = "topic_button_textask")
	protected void onViewTextAsk(View view) {
		// Service type "graph" with the doctor id, the name and "z4" set to true.
		NV.o(this, ClinicDoctorHomeActivity.class,
				new Object[] { "arg_service_type",
						"graph",
						"f4", this.mDoctorId, "f5",
						this.mDoctorName, "z4", Boolean.valueOf(true) });
	}

	@ClickResponder(idStr = "topic_button_phoneask")
	protected void onViewPhoneAsk(View view) {
		// Service type "inquiry" with only the doctor id.
		NV.o(this, ClinicDoctorHomeActivity.class, new Object[]{"arg_service_type", "inquiry" ,"f4", mDoctorId});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refreshListView(boolean more,
			List list) {
		super.refreshListView(more, list);
	}

}
