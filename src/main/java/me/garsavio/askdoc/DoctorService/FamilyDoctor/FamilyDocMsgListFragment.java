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

	protected ClinicDoctorDetail mDoctorDetail;

	/**
	 * Response body: the doctor plus the message list. The callback keeps the doctor and passes
	 * only the list on to the base list handling.
	 */
	public static class MessageListDetail extends JSONableObject {
		@JSONDict(key = { "doctor" })
		public ClinicDoctorDetail mDoctorDetail;

		@JSONDict(key = { "message_list" })
		public ArrayList<FamilyDocMsgDetail> mMessageList = new ArrayList<FamilyDocMsgDetail>();
	}

	protected final class MessageListCallback extends
			DataRequestCallback {
		public MessageListCallback(boolean paramBoolean) {
			super(paramBoolean);
		}

		/**
		 * A null result or null data is treated as a failure. Otherwise mDoctorDetail is set
		 * before the data is swapped for the bare list, so rows can read the avatar.
		 */
		@Override
		public final void operationExecutedSuccess(NetworkOperation paramNetworkOperation,
				NetworkOperation.OperationResult paramOperationResult) {
			if ((paramOperationResult == null) || (paramOperationResult.getData() == null))
				operationExecutedFailed(paramNetworkOperation, null);
			else {
				MessageListDetail localMessageListDetail = (MessageListDetail) paramOperationResult.getData();
				mDoctorDetail = localMessageListDetail.mDoctorDetail;
				paramOperationResult.setData(localMessageListDetail.mMessageList);
				super.operationExecutedSuccess(paramNetworkOperation, paramOperationResult);
			}
		}
	}

	public final class MessageListAdapter extends G7BaseAdapter {
		public MessageListAdapter(Context context) {
			super(context);
		}

		@Override
		public final View viewForObject(Object paramObject,
				View paramView, ViewGroup paramViewGroup) {
			FamilyDocMsgDetail localFamilyDocMsgDetail = (FamilyDocMsgDetail) paramObject;
			// Every row takes its image from the doctor's avatar and its doctor id from this
			// fragment. mDoctorDetail must already be loaded when rows are drawn.
			if (localFamilyDocMsgDetail != null){
				localFamilyDocMsgDetail.mImage=mDoctorDetail.mAvatar;
				localFamilyDocMsgDetail.mDoctorId=mDoctorId;
			}
			// only reuse a row view whose layout matches the message type
			if ((localFamilyDocMsgDetail == null)
					|| (paramView == null)
					|| ((localFamilyDocMsgDetail.mType.equals("doctor_topic")) && (paramView
							.getId() != AppResourceIds.IdRes2.topic_detail_layout))
					|| ((!localFamilyDocMsgDetail.mType.equals("doctor_topic")) && (paramView
							.getId() != AppResourceIds.IdRes2.family_doc_msg_layout)))
				paramView = null;
			return super.viewForObject(paramObject, paramView, paramViewGroup);
		}
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
	}

	@Override
	protected void initView(View paramView) {
		super.initView(paramView);
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		View localView = paramView.findViewById(AppResourceIds.IdRes2.family_doc_msg_list_ll_tabbar);
		if (localView != null)
			localView.setVisibility(8);
		// Marks the data as loaded and starts the first load at once; pull-refresh and load-more
		// are both off, so this is the only load.
		this.mDataInited = true;
		loadDataList(true, false);
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		MessageListAdapter localMessageListAdapter = new MessageListAdapter(getActivity());
		localMessageListAdapter.setHolderForObject(FamilyDocMsgDetail.class, FamilyDocMsgViewHolder.class);
		return localMessageListAdapter;
	}

	@Override
	protected NetworkOperation getLoadDataWebOperation(int paramInt1, int paramInt2) {
		 String url = String.format(Locale.getDefault(), "/api/v5/doctor/%s/message_list", mDoctorId);
		 // The callback flag comes from the current row count: an empty list gives false.
		 return new GenericJsonOperation(url, MessageListDetail.class, getWebOperationCallback(mDataArray.size()));
	}

	@Override
	protected NetworkOperation.OperationListener getWebOperationCallback(int paramInt) {
		boolean bool = true;
		// Zero or a negative count gives false; any existing rows give true.
		if (paramInt <= 0)
			bool = false;
		return new MessageListCallback(bool);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	final Map<String, String> getCommonStatisticMap() {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("doctor_name", mDoctorName);
		localHashMap.put("doctor_id", mDoctorId);
		return localHashMap;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new MsgItemClickListener(this);
	}

	@ClickResponder(idStr = "topic_button_specialservice")
	protected void onClickMoreService(View paramView) {
		View localView1 = (LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.view_topic_detail_menu, null));
		View localView2 = findViewById(AppResourceIds.IdRes2.topic_button_specialservice);
		
		// measure(0, 0) is UNSPECIFIED in both directions, giving the menu its natural height
		// before it is shown.
		localView1.measure(0, 0);
		
		// The height is the menu plus the button plus margin5. Passing it as a negative y offset
		// puts the popup above the button, shifted left by margin10.
		int menuheight =localView1.getMeasuredHeight()+ localView2.getHeight()+ getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin5);
		
		int xOffsets = -getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin10);
		
		
		// -2 is WRAP_CONTENT. The focusable popup, together with a background drawable and outside
		// touch, closes when the user taps outside it.
		PopupWindow localPopupWindow = new PopupWindow(localView1, -2, -2, true);
		localView1.findViewById(AppResourceIds.IdRes2.topic_menu_family_doc).setOnClickListener(new FamilyDoctorMenuClickListener(this,localPopupWindow));
		localView1.findViewById(AppResourceIds.IdRes2.topic_menu_add_reg).setOnClickListener(new AddRegClickListener(this,localPopupWindow));
		localView1.findViewById(AppResourceIds.IdRes2.topic_menu_history).setOnClickListener(new HistoryTopicsClickListener(this,localPopupWindow));
		localPopupWindow.setOutsideTouchable(true);
		localPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		
		PopupHelper.showPopupWindow(localPopupWindow, findViewById(AppResourceIds.IdRes2.topic_button_specialservice),
				xOffsets, -menuheight);

	}

	final void gotoHistoryTopics() {
		// CLEAR_TOP reuses a TopicListActivity already on the stack and removes the screens above
		// it.
		NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP,
				TopicListActivity.class, new Object[] { "f4",
						mDoctorId, "f5", mDoctorName });
	}

	final void gotoAddReg() {
		NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
				ClinicDoctorHomeActivity.class, new Object[] {
						"arg_service_type", "register_apply",
						"f4", mDoctorId, "f5",
						mDoctorName });
	}

	final void gotoFamilyDoctor() {
		NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
				ClinicDoctorHomeActivity.class, new Object[] {
						"arg_service_type", "personal_doc",
						"f4", mDoctorId });
	}

	@ClickResponder(idStr = "topic_button_textask")
	protected void onViewTextAsk(View paramView) {
		NV.o(this, ClinicDoctorHomeActivity.class,
				new Object[] { "arg_service_type",
						"graph",
						"f4", this.mDoctorId, "f5",
						this.mDoctorName, "z4", Boolean.valueOf(true) });
	}

	@ClickResponder(idStr = "topic_button_phoneask")
	protected void onViewPhoneAsk(View paramView) {
		NV.o(this, ClinicDoctorHomeActivity.class, new Object[]{"arg_service_type", "inquiry" ,"f4", mDoctorId});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refreshListView(boolean paramBoolean,
			List paramList) {
		super.refreshListView(paramBoolean, paramList);
	}

}
