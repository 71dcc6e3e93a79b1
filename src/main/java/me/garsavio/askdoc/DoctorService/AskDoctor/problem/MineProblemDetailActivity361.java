/*
 * Shows the user's own problem detail. It extends the base detail activity and adds header, footer
 * and bottom-bar fragment modules, each wired to one shared per-problem EventBus, then reacts to
 * that bus's events on the main thread. A reply goes out through commitProblems as a
 * CreateProblemContentOperation. Its callback may start an "ask more" action at once or, while the
 * triage modify fragment is attached, defer it behind mNeedFirstAskTriggered until a
 * PlaceholderEvent arrives. mFirstFetched stays true until the first successful load and survives
 * recreation through the saved-state bundle.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.BottomDetailHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.CountdownActionBarPresenter;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemAssistantFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemDocBottomFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemListHeaderFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemMoreFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemRecommendFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemThankDocFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.PlaceholderEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemDetailEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ReassessFooterFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.RecommendFeedbackFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.TriageModifyFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.UnpostProblemStore;
import me.garsavio.askdoc.DoctorService.ServicePay.DoctorServicePayActivity;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.ProblemInfo;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.AlertConstants.AlertTypes;
import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.CreateProblemContentOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.c.FloatToast;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "activity_my_problem_detail_361")
public class MineProblemDetailActivity361 extends MineBaseProblemDetailActivity{

	/**
	 * Message code for the refresh handler. It is queued only after an image post, and earlier
	 * queued copies are removed first.
	 */
	protected static final int MSG_REFRESH = 49;
	public static final int REFRESH_PAGE = 0;
	@ViewBinding(idStr = "myproblem_layout_assistant")
	protected LinearLayout mLayoutAssistant;
	
	@ViewBinding(idStr = "myproblem_view_bottom_tip_view")
	protected TextView mBottomTipView;
	
	/**
	 * Picks and shows the bottom tip for one alert type. It is created in onContinueCreate, so it
	 * is null before that runs.
	 */
	protected AlertTipHandler mQAAlertManager;

	/**
	 * Read from the "ask_add_comment" extra in parseExtras and copied into every
	 * ProblemDetailEvent built here.
	 */
	private boolean mIsAddComment = false;

	/**
	 * Set when an "ask more" action has to wait for the triage modify fragment. The
	 * PlaceholderEvent handler consumes and clears it, so the action is posted only once.
	 */
	private boolean mNeedFirstAskTriggered = false;

	/**
	 * True until the first successful detail load. Only that load marks the problem viewed in the
	 * message database, and the flag also travels in update events.
	 */
	protected boolean mFirstFetched = true;
	public static final String KEY_FIRST_FETCHED = "KEY_FIRST_FETCHED";

	/**
	 * Bound to the main looper, so delayed refresh messages run on the UI thread whichever thread
	 * sends them.
	 */
	protected Handler mHandler1 = new RefreshHandler(MineProblemDetailActivity361.this, Looper.getMainLooper());

	@Override
	public void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		// The default of true keeps fresh-start behaviour when the key is absent.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FIRST_FETCHED)) {
			mFirstFetched = savedInstanceState.getBoolean(KEY_FIRST_FETCHED, true);
		} 

		// Falls back to the literal title when mTitle is null or empty.
		setTitle(!TextUtils.isEmpty(mTitle) ? mTitle : "问题详情");

		// Registration lets the onEventMainThread handlers below receive events posted on the
		// problem bus.
		getProblemEventBus().register(this);
		getListView().setLoadMoreEnabled(true);
		getListView().getLoadMoreFooterView().hideHint();
		getListView().setOnItemLongClickListener(new MineProblemLongClickListener(this));

		// A non-null search key clears any unsent draft stored for this problem.
		if (mSearchKey != null) 
			UnpostProblemStore.clearUnpostProblem(this, getProblemId());
		
		mQAAlertManager = new AlertTipHandler();
	}

	@Override
	protected void initSubModules() {
		super.initSubModules();

		EventBus bus = getProblemEventBus();

		initActionBar();

		// The triage modify and assistant modules share the fixed header container.
		int resId = AppResourceIds.IdRes2.myproblem_layout_fixed_header;
		TriageModifyFragment.init(getSupportFragmentManager(), resId, bus);
		MyProblemAssistantFragment.init(resId, bus);

		// The doctor bottom, thank-doctor and recommend feedback modules share the bottom bar
		// container; only the thank-doctor module also gets mPointPhoneType.
		int footerId = getBottomBarId();
		MyProblemDocBottomFragment.init(getSupportFragmentManager(), footerId, bus);
		MyProblemThankDocFragment.init(getSupportFragmentManager(), footerId, bus, mPointPhoneType);
		RecommendFeedbackFragment.init(getSupportFragmentManager(), footerId, bus);
	}

	@Override
	protected int getBottomBarId() {
		return AppResourceIds.IdRes2.myproblem_layout_bottom_bar;
	}

	@Override
	protected void initListHeader(int headerId, EventBus bus) {
		MyProblemListHeaderFragment.init(headerId, bus);
	}

	@Override
	protected void initListFooter(int footerId, EventBus bus) {
		ReassessFooterFragment.init(footerId, bus);
		MyProblemRecommendFragment.init(this, footerId, bus);
	}

	protected void initActionBar() {
		CountdownActionBarPresenter.init(this, getProblemEventBus());
	}

	@Override
	protected void initInputBottomBar(int bottomBarId, String problemId, EventBus bus) {
		super.initInputBottomBar(bottomBarId, problemId, bus);

		// The voice, image, emoji and more panels share the expandable container under the input
		// bar. onBackPressed counts this container's children to tell whether a panel is open.
		int extraBarId = AppResourceIds.IdRes2.myproblem_layout_expand_bottom;
		MyProblemVoiceFragment.init(getSupportFragmentManager(), extraBarId, AppResourceIds.IdRes2.myproblem_layout_indicator, bus);
		MPImagePickerFragment.init(getSupportFragmentManager(), extraBarId, bus).setTipPointFrom("graph");
		MPEmojiPickerFragment.init(getSupportFragmentManager(), extraBarId, bus);
		MyProblemMoreFragment.init(getSupportFragmentManager(), extraBarId, bus);
	}

	/**
	 * Fires the deferred "ask more" action. When no request is pending, the flag check makes the
	 * event a no-op, and clearing the flag stops repeats.
	 */
	public void onEventMainThread(PlaceholderEvent event){
		if(mNeedFirstAskTriggered){
			ProblemActionHelper.ProblemActionEvent ev = new ProblemActionHelper.ProblemActionEvent(ProblemActionHelper.ActionType.AskMore);
			ev.mFromMoreBottomBar = false;
			getProblemEventBus().post(ev);
			mNeedFirstAskTriggered = false;
		}
	}

	@Override
	protected void parseExtras() {
		super.parseExtras();
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
			mIsAddComment = extras.getBoolean("ask_add_comment");
		
	}

	@Override
	protected ProblemDetailEvent createProblemUpdateEvent(ProblemDetail detail) {
		// The phone id is copied into the detail before the base class builds the event, so the
		// event's detail carries it.
		if(!TextUtils.isEmpty(mPhoneId)){
			detail.setPhoneId(mPhoneId);
		}

		ProblemDetailEvent event = super.createProblemUpdateEvent(detail);
		event.isNewCreated = mIsNewCreated;
		// Service type "inquiry" marks a phone ask and "video" a video problem; any other value
		// leaves both false.
		event.isPhoneAsk = "inquiry".equals(detail.getProblemInfo().mServiceType);
		event.isVideoProblem = "video".equals(detail.getProblemInfo().mServiceType);
		event.isAddComment = mIsAddComment;
		event.isFirstFetched = mFirstFetched;
		return event;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the first-fetch flag is written, for onContinueCreate to restore.
		outState.putBoolean(KEY_FIRST_FETCHED, this.mFirstFetched);
	}

	@Override
	public void onBackPressed() {
		// Checked in priority order. An open panel is closed and the input bar restored;
		// otherwise, failed posts bring up a stay-or-drop dialog; only when neither applies does
		// the activity leave.
		ViewGroup layout = (ViewGroup) findViewById(AppResourceIds.IdRes2.myproblem_layout_expand_bottom);
		if (layout.getChildCount() > 0) {
			getProblemEventBus().post(new CloseMoreEvent());
			getProblemEventBus().post(new InputBarStateEvent(true));
		} else if (getFailedPosts().size() > 0) {
			CYAlertDialogFragment f = new CYAlertDialogFragment();
			f.setTitle(getString(AppResourceIds.StringRes2.myproblem_has_unsent_post_title))
			.setMessage(getString(AppResourceIds.StringRes2.myproblem_has_unsent_post_msg))
			.setButtons(getString(AppResourceIds.StringRes2.myproblem_stay_here), getString(AppResourceIds.StringRes2.myproblem_drop_post))
			.setOnButtonClickListener(new ExitDialogClickListener(this, f));
			showDialog(f, "");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 reloads the list whatever the result code. Request 0x500 needs an OK result
		// and data, and shows the returned "z13" text as a three-second floating toast; an empty
		// text shows nothing. Anything else goes to the base class.
		if (requestCode == 0) {
			loadDataList(false, true);
		} else if (requestCode == 0x500 && (resultCode == RESULT_OK) && (data != null) ) {
			String message = data.getStringExtra("z13");
			if (!TextUtils.isEmpty(message)) 
				new FloatToast(this).setShowDuration(3000L).setAnimationDuration(3000L).setMessage(message).show();
			
		} else
			super.onActivityResult(requestCode, resultCode, data);
		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void commitProblems(ProblemPost post) {
		// The operation takes a list, so the single post is wrapped.
		ArrayList<ProblemPost> postContents = new ArrayList<ProblemPost>(0);
		postContents.add(post); 
		// The post's status is changed before the operation is queued, so it is already set when
		// any callback runs.
		post.setStatus(49);
		getScheduler().sendOperation(new CreateProblemContentOperation(getProblemId(), postContents, null, new PostProblemCallback(post)));
	}

	@Override
	protected boolean isMember() {
		// Status 0 re-reads the intent extras first; membership then means VIP or still having a
		// free ask.
		if(getProblemStatus() == 0){
			parseExtras();
		}
		UserAccount account = UserAccount.getUser(getApplicationContext());
		return account.isVip() || account.isHasFree();
	}

	/**
	 * Callback for one reply post. It adds toasts, duplicate reporting and the "ask more" trigger
	 * on top of the base commit listener.
	 */
	private final class PostProblemCallback extends CommitResultListener{

		PostProblemCallback(ProblemPost post) {
			super(post);
		}

		@Override 
		public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
			// Statuses 0 and 8 show the first-post toast, before the base success handling runs.
			if((getProblemStatus() == 0) || (getProblemStatus() == 8)){
				showToast(AppResourceIds.StringRes2.myproblem_first_post_toast);
			}
			super.operationExecutedSuccess(operation, result);

			// instanceof is false for null, so any result without CreateContentResult data skips
			// the rest.
			if(result != null && result.getData() != null && result.getData() instanceof CreateProblemContentOperation.CreateContentResult){
				CreateProblemContentOperation.CreateContentResult r = (CreateProblemContentOperation.CreateContentResult) result.getData();
				if (r.is_duplicated) 
					showToast(AppResourceIds.StringRes2.qa_duplicated_str);
				
				// Online referrals never trigger "ask more". Without an attached triage modify
				// fragment the action is posted now; otherwise only the flag is set, and a later
				// PlaceholderEvent fires it.
				if(r.mTriggerAskMore && !mProblemDetail.isOnlineReferral()){
					if(getSupportFragmentManager().findFragmentByTag(TriageModifyFragment.getTagName()) == null){
						ProblemActionHelper.ProblemActionEvent ev = new ProblemActionHelper.ProblemActionEvent(ProblemActionHelper.ActionType.AskMore);
						ev.mFromMoreBottomBar = false;
						getProblemEventBus().post(ev);
					} else {
						mNeedFirstAskTriggered = true;
					}
				}
			}
		}

		@Override
		public final void operationExecutedFailed(NetworkOperation operation, Exception error) {
			super.operationExecutedFailed(operation, error);
			showToast(error.toString());
		}

		@Override
		protected final void refreshByPostContentType(String contentType) {
			// Image posts refresh one second later through the handler. Removing pending messages
			// first means three image posts inside that second cause one refresh. Other content
			// types use the base refresh.
			if ("image".equals(contentType)) {
				mHandler1.removeMessages(MSG_REFRESH);
				mHandler1.sendEmptyMessageDelayed(MSG_REFRESH, 1000L);
			} else {
				super.refreshByPostContentType(contentType);
			}
		}
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		// Ends the load-more footer state before the base class handles the result.
		getListView().onLoadMoreComplete();
		super.operationExecutedSuccess(operation, result);

		// Sets the pending flag. When TriageModifyFragment.needShow says the fragment will not
		// show, a PlaceholderEvent is posted at once so the handler fires the action now;
		// otherwise the flag waits for a later PlaceholderEvent.
		if(mProblemDetail.isTriggerAskMore()){
			mNeedFirstAskTriggered = true;

			if(!TriageModifyFragment.needShow(mIsNewCreated, mFirstFetched, mProblemDetail.getProblemInfo())){
				getProblemEventBus().post(new PlaceholderEvent());
			}
		}

		// Only the first successful load updates the view state; clearing the flag afterwards
		// makes later loads skip it.
		if(mFirstFetched) 
			MessageDatabaseHelper.getInstance(getApplicationContext()).updateProblemViewState(mProblemDetail.getProblemId());
		
		mFirstFetched = false;
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation, Exception error) {
		super.operationExecutedFailed(operation, error);
		// Load-more is completed on failure too, after the base handling.
		getListView().onLoadMoreComplete();
	}

	/**
	 * Always logs the ask event. A bottom detail with a price of zero or more opens the pay
	 * activity with the doctor's id, name, image URL and the price; a missing detail or a negative
	 * price only logs.
	 */
	public void onEventMainThread(BottomDetailHolder data) {
		EventLogger.getInstance(this).addEvent("OthersProblemDetailAsk");

		// 去支付页面
		if(data.mBottomDetail != null && data.mBottomDetail.mPrice >= 0){
			NV.o(this, DoctorServicePayActivity.class, 
					"f4", mProblemDetail.getDoctorId(),
					"f5", mProblemDetail.getDoctorName(),
					"g8", mProblemDetail.getDoctorImageUrl(),
					"g9", Integer.valueOf(data.mBottomDetail.mPrice));
		}
	}

	private void updateAssistant(ProblemDetail problemDetail) {
		// Returns without touching the assistant area when the detail or its info is missing.
		if (problemDetail == null || problemDetail.getProblemInfo() == null) 
			return;

		ProblemInfo problemInfo = problemDetail.getProblemInfo();
		String csid = problemInfo.mAssistantConversitionId;
		String targetProblemId = problemInfo.mTargetProblemId;
		String problemId = problemDetail.getProblemId();

		AssistantHelper.getInstance().showAssiatant(this, mLayoutAssistant, problemId, targetProblemId, csid, "from_normal");
	}

	/**
	 * Each detail update refreshes both the assistant area and the bottom alert tip.
	 */
	public void onEventMainThread(ProblemDetailEvent event){
		updateAssistant(event.problemDetail);
		updateQAAlert(event.problemDetail);
	}

	/**
	 * Walks AlertTypes.ALERT_TYPE_LIST in order and shows only the first type that has a detail,
	 * so earlier types win. Example: with types [a, b, c] and details for b and c, b is shown and
	 * c is never checked. If none match, the tip is hidden at the last index; with an empty list
	 * the loop never runs and the tip keeps its current visibility.
	 */
	protected void updateQAAlert(ProblemDetail problemDetail) {
		if (problemDetail == null || problemDetail.getAlertInfo() == null) {
			mBottomTipView.setVisibility(View.GONE);
			return;
		}

		for (int i = 0; i < AlertTypes.ALERT_TYPE_LIST.length; ++i) {
			String alertType = AlertTypes.ALERT_TYPE_LIST[i];
			ProblemDetail.AlertDetail alertDetail = ProblemDetail.AlertDetail.getDetail(problemDetail, alertType);
			if (alertDetail != null) {
				mQAAlertManager.updateAlertDialog(this, mBottomTipView, problemDetail, AlertTypes.ALERT_TYPE_LIST[i], getProblemEventBus());
				return;
			} else if (i == AlertTypes.ALERT_TYPE_LIST.length - 1) {
				mBottomTipView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the tip for the event's alert type against the current detail, without walking the
	 * type list.
	 */
	public void onEventMainThread(ProblemEvents.AlertEvent alertEvent) {
		mQAAlertManager.updateAlertDialog(this, mBottomTipView, getProblemDetail(), alertEvent.alertType, getProblemEventBus());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 页面退出时，注销AudioPlayerHelper
		AudioPlayerHelper.getInstance().unregitsterAboutAudio(this);				
	}
	
	/**
	 * The title is set from the QA info before the base class parses the rest of the detail.
	 */
	@Override
	protected void parseProblemDetail(ProblemDetail detail) {
		// 获取QA的ProblemInfo
		setQATitle(detail.getProblemInfo());
		super.parseProblemDetail(detail);
	}

	/**
	 * Famous graph takes precedence over famous inquiry. With neither flag set, or null info, the
	 * current title stays.
	 */
	private void setQATitle(ProblemInfo problemInfo) {
		if(problemInfo != null){
			
			if(problemInfo.mIsFamousGraph)
				setTitle(getString(AppResourceIds.StringRes2.famous_graph_title));	
			else if(problemInfo.ismIsFamousInquiry)
				setTitle(getString(AppResourceIds.StringRes2.famous_inquiry_title));
		}
	}
}
