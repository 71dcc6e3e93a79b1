/*
 * Shows a question-and-answer thread as a refreshable list of ProblemPost items and keeps it in
 * step with the server and with local uploads. getLoadDataWebOperation builds a
 * ProblemDetailOperation to load the thread. On success the list is rebuilt from the server posts,
 * and then in-progress media posts and status-119 posts held before the reload are added back. The
 * ad controller and the scroll position are updated after that. A private EventBus, given to the
 * adapter and the audio upload queue, carries update and audio tasks. Layout changes track the
 * soft keyboard, and item clicks open pages chosen by each post's content type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency.EmergencyDoctorPresenter;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.model.ProblemDetailOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels.QAAssistantHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.AudioUploadQueue;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.PhotoTipHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemDetailEvent;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ScrollToBottomEvent;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.activity.RefreshableNLoadMoreListActivity40;
import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.base.utils.DialogUtils;
import me.garsavio.base.utils.VersionUpdater;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemDetail2;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.ListStatus;

public abstract class ProblemDetailActivity361 extends RefreshableNLoadMoreListActivity40<ProblemPost> implements View.OnLayoutChangeListener, NetworkOperation.OperationListener {
    /**
     * Dialog id that onCreateDialog matches as the literal 77 to build the copy menu.
     */
    private static final int COPY_DIALOG = 77;
    /**
     * Dialog id that onCreateDialog matches as the literal 71 to show a loading progress dialog.
     */
    private static final int LOADING_LINK_DIALOG = 71;
    private String mDoctorId;
    private String mDoctorName;
    private String mDoctorPortrait;
    /**
     * Smallest change, in pixels, in the content view's bottom that counts as the keyboard opening
     * or closing. initKeyBoardHeight sets it.
     */
    private int mKeyHeight;
    private String mProblemId;
    /**
     * Created on the first setAdInfo call and then reused, so later loads only push new data into
     * it.
     */
    protected ProblemAdController mQAAdManager;

    public EventBus getProblemEventBus() {
        return this.mEventBus;
    }

    public String getDoctorPortrait() {
        return this.mDoctorPortrait;
    }

    protected String getDoctorId() {
        return this.mDoctorId;
    }

    protected String getDoctorName() {
        return this.mDoctorName;
    }

    protected String getProblemId() {
        return this.mProblemId;
    }

    protected void setProblemId(String problemId) {
        this.mProblemId = problemId;
    }

    public int getProblemStatus() {
        // Returns 0 when no detail or no problem info is loaded yet.
        return getProblemDetail() == null || getProblemDetail().getProblemInfo() == null ? 0 : getProblemDetail().getProblemInfo().mStatus;
    }

    @Override
    public void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        initSubModules();
        getListView().setLoadMoreEnabled(false);
        getListView().setOnItemLongClickListener(this.mLongClickListener);
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        initKeyBoardHeight();
    }

    /**
     * Starts as an empty detail and is replaced by parseProblemDetail on every successful load.
     */
    protected ProblemDetail mProblemDetail = new ProblemDetail();
    /**
     * Stays true until the first successful load finishes. adjustListSelection uses it to choose
     * the initial positioning over later refreshes, and it keeps the first load from overwriting
     * loadMore.
     */
    protected boolean mFirstLoaded = true;

    protected boolean mIsKeyBoardVisible = false;
    /**
     * Image URIs in list order, passed to the image viewer. A clicked image's index in this list
     * becomes the viewer's starting tab.
     */
    protected ArrayList<String> mImageUrls = new ArrayList<>();
    private EventBus mEventBus = new EventBus();
    private AdapterView.OnItemLongClickListener mLongClickListener = new CopyMenuLongClickListener(this);
    String mToCopyText = null;
    /**
     * The load-more flag of the latest reload after the first. It is passed to updateContentList.
     */
    private boolean loadMore = true;

    private void initKeyBoardHeight() {
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
        // The threshold is a third of the display height. For example, a 1920-pixel display gives
        // 640.
        this.mKeyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // The refresh event is posted before the bus reference is dropped. After this,
        // getProblemEventBus returns null.
        mEventBus.post(new ProblemEvents.RefreshEvent());
        this.mEventBus = null;
    }

    /**
     * Registers the audio queue on this activity's bus. It also adds an empty FrameLayout footer
     * with a fixed id, so other code can find that container by id.
     */
    protected void initSubModules() {
        AudioUploadQueue.addToEventBus(getProblemEventBus());
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(AppResourceIds.IdRes2.problem_listview_footerview);
        getListView().addFooterView(frameLayout);
    }

    public ProblemDetail getProblemDetail() {
        return this.mProblemDetail;
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("f1")) {
                this.mProblemId = extras.getString("f1");
            } else {
                this.mProblemId = "";
            }
        }
        Uri data = getIntent().getData();
        if (data != null && data.getQuery() != null) {
            this.mProblemId = data.getQueryParameter("problem_id");
        }
    }

    /**
     * Bundles the detail with this activity, so bus subscribers can reach both.
     */
    protected ProblemDetailEvent createProblemUpdateEvent(ProblemDetail problemDetail) {
        ProblemDetailEvent problemDetailEvent = new ProblemDetailEvent();
        problemDetailEvent.problemDetail = problemDetail;
        problemDetailEvent.activity = this;
        return problemDetailEvent;
    }

    protected NetworkOperation.OperationListener getWebOperationCallback() {
        return this;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        ProblemDetail problemDetail = (ProblemDetail) operationResult.getData();
        if (problemDetail == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        // The operation's load-more flag is kept only for reloads after the first. The first load
        // leaves loadMore at its initial true.
        if ((networkOperation instanceof ProblemDetailOperation) && !this.mFirstLoaded) {
            this.loadMore = ((ProblemDetailOperation) networkOperation).isLoadMore();
        }
        // Both lists must be read before clearItems, because these local posts exist only in the
        // adapter and would be lost otherwise.
        List<ProblemPost> failedPosts = getFailedPosts();
        List<ProblemPost> uploaddingMediaPosts = getUploaddingMediaPosts();
        this.mAdapter.clearItems();
        // The image list is rebuilt in list order: first server images from parsing, then
        // uploading ones, then status-119 ones.
        this.mImageUrls = new ArrayList<>();
        parseProblemDetail(problemDetail);
        // The update event is posted after parsing, so subscribers see the new doctor and problem
        // fields.
        this.mEventBus.post(createProblemUpdateEvent(this.mProblemDetail));
        if (uploaddingMediaPosts != null && !uploaddingMediaPosts.isEmpty()) {
            this.mAdapter.addGroup(uploaddingMediaPosts, "");
            for (ProblemPost problemPost : uploaddingMediaPosts) {
                if ("image".equals(problemPost.getContentTypeText())) {
                    this.mImageUrls.add(problemPost.getMediaURI());
                }
            }
        }
        if (failedPosts != null && !failedPosts.isEmpty()) {
            this.mAdapter.addGroup(failedPosts, "");
            for (ProblemPost problemPost2 : failedPosts) {
                if ("image".equals(problemPost2.getContentTypeText())) {
                    this.mImageUrls.add(problemPost2.getMediaURI());
                }
            }
        }
        setAd();
        adjustListSelection();
        this.mCommonListView.setStatus(ListStatus.STATE_IDLE);
        getListView().onRefreshComplete();
        // Cleared only after positioning, so the first load goes through setListviewSelection.
        this.mFirstLoaded = false;
    }

    public void adjustListSelection() {
        // Any exception from positioning is printed and swallowed, so a failed scroll never breaks
        // a load.
        try {
            if (this.mFirstLoaded) {
                setListviewSelection();
            } else {
                updateContentList(this.loadMore, needToBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(QAEvents.AdapterChangeEvent adapterChangeEvent) {
        adjustListSelection();
    }

    protected void setListviewSelection() {
        // Jumps to the end when problem info is missing or the current user is the asker.
        // Otherwise it shows the top.
        ProblemDetail problemDetail = this.mProblemDetail;
        if (problemDetail == null || problemDetail.getProblemInfo() == null || UserAccount.getUser(GarsavioApp.getInstance().getApplicationContext()).getUserId() == this.mProblemDetail.getProblemInfo().mUserId) {
            getListView().setSelection(Integer.MAX_VALUE);
        } else {
            getListView().setSelection(0);
        }
    }

    /**
     * Hook for subclasses. With false, reloads do not force the list to the bottom.
     */
    protected boolean needToBottom() {
        return false;
    }

    /**
     * Hook for subclasses. It decides whether a closing keyboard sends the event that shows the
     * input bar again.
     */
    protected boolean needShowAd() {
        return true;
    }

    /**
     * Collects every adapter item that is a ProblemPost with status 119, keeping adapter order.
     * Returns an empty list, never null, when there are none.
     */
    protected List<ProblemPost> getFailedPosts() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.mAdapter.getCount(); i++) {
            if ((this.mAdapter.getItem(i) instanceof ProblemPost) && ((ProblemPost) this.mAdapter.getItem(i)).getStatus() == 119) {
                arrayList.add((ProblemPost) this.mAdapter.getItem(i));
            }
        }
        return arrayList;
    }

    protected List<ProblemPost> getUploaddingMediaPosts() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.mAdapter.getCount(); i++) {
            if (this.mAdapter.getItem(i) instanceof ProblemPost) {
                ProblemPost problemPost = (ProblemPost) this.mAdapter.getItem(i);
                // Only image or audio posts with status 49 whose local file still exists are
                // carried over as in-progress uploads; a text post, which has no file, is not.
                if (problemPost != null && problemPost.getStatus() == 49 && ("image".equals(problemPost.getContentTypeText()) || "audio".equals(problemPost.getContentTypeText())) && new File(problemPost.getMediaURI()).exists()) {
                    arrayList.add(problemPost);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        // The default retry message is replaced by the HttpResponseException's text when that text
        // is not empty. Then the list shows the error and the refresh indicator stops.
        String string = getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry);
        if (exc != null && (exc instanceof NetworkOperation.HttpResponseException)) {
            NetworkOperation.HttpResponseException httpResponseException = (NetworkOperation.HttpResponseException) exc;
            if (!TextUtils.isEmpty(httpResponseException.toString())) {
                string = httpResponseException.toString();
            }
        }
        this.mCommonListView.setStatus(ListStatus.STATE_ERROR, string);
        getListView().onRefreshComplete();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start, int count, boolean isLoadMore) {
        // start and count are ignored. Only the problem id and the load-more flag reach the
        // operation.
        return new ProblemDetailOperation(this.mProblemId, isLoadMore, getWebOperationCallback());
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        return new ProblemPostAdapter(this, getProblemEventBus());
    }

    /**
     * Copies the header fields. It marks each server post with status 65 and links each post to
     * the creation time of the previous post. For example, group t1 with posts A and B, then group
     * t2 with post C, gives A (t1, last 0), B (t1, last t1) and C (t2, last t1). Groups with no
     * posts are skipped.
     */
    protected void parseProblemDetail(ProblemDetail problemDetail) {
        ProblemPostAdapter problemPostAdapter = (ProblemPostAdapter) this.mAdapter;
        this.mProblemDetail = problemDetail;
        this.mProblemId = problemDetail.getProblemId();
        this.mDoctorPortrait = problemDetail.getDoctorImageUrl();
        this.mDoctorId = problemDetail.getDoctorId();
        this.mDoctorName = problemDetail.getDoctorName();
        List<ProblemDetail2> postList = problemDetail.getPostList();
        long lastCreateTime = 0;
        for (int i = 0; i < postList.size(); i++) {
            ProblemDetail2 problemDetail2 = postList.get(i);
            List<ProblemPost> postList2 = problemDetail2.getPostList();
            if (!postList2.isEmpty()) {
                for (ProblemPost problemPost : postList2) {
                    problemPost.setStatus(65);
                    if ("image".equals(problemPost.getContentTypeText())) {
                        this.mImageUrls.add(problemPost.getMediaURI());
                    }
                    problemPost.mCurrentCreateTime = problemDetail2.getCreatedTime().getTime();
                    problemPost.mLastCreateTime = lastCreateTime;
                    lastCreateTime = problemPost.mCurrentCreateTime;
                }
                problemPostAdapter.addGroup(postList2, "", null);
            }
        }
        ArrayList arrayList = new ArrayList();
        // Second pass over audio posts. A positive duration is divided by 1000. Otherwise the
        // seconds come from an existing local file. If there is no file, the seconds are set to 0
        // and the URI is queued.
        for (ProblemDetail2 problemDetail22 : this.mProblemDetail.getPostList()) {
            for (ProblemPost problemPost2 : problemDetail22.getPostList()) {
                if ("audio".equals(problemPost2.getContentTypeText())) {
                    if (problemPost2.getAudioDuration() > 0) {
                        problemPost2.setAudioSeconds(problemPost2.getAudioDuration() / 1000);
                    } else {
                        String audioFileName = AudioUploadQueue.getAudioFileName(problemPost2.getMediaURI());
                        if (new File(audioFileName).exists()) {
                            problemPost2.setAudioSeconds(AudioUploadQueue.getAudioSeconds(audioFileName));
                        } else {
                            problemPost2.setAudioSeconds(0);
                            arrayList.add(problemPost2.getMediaURI());
                        }
                    }
                }
            }
        }
        if (!arrayList.isEmpty()) {
            // All missing audio URIs go out as one task, tagged with this activity's string form.
            this.mEventBus.post(new AudioUploadQueue.AudioTask(String.valueOf(this), arrayList));
        }
    }

    private void setAdInfo() {
        if (this.mQAAdManager == null) {
            this.mQAAdManager = new ProblemAdController(this, this.mProblemDetail, this.mProblemId);
            this.mQAAdManager.showAd();
            return;
        }
        this.mQAAdManager.updateData(this.mProblemDetail);
    }

    protected void setAd() {
        // Ads run only when both boolean resources are true.
        if (getResources().getBoolean(AppResourceIds.BoolRes.show_ads) && getResources().getBoolean(AppResourceIds.BoolRes.show_problem_ads)) {
            setAdInfo();
        }
    }

    /**
     * Defaults to load-more on and no forced scroll to the bottom.
     */
    protected void updateContentList() {
        updateContentList(true, false);
    }

    private void updateContentList(boolean loadMore, boolean toBottom) {
        // Posted to the UI thread, so it is safe to call from network callbacks.
        runOnUiThread(new ListRefreshRunnable(this, loadMore, toBottom));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 71 gives a progress dialog, 77 gives the copy list titled with the copy hint, and any
        // other id goes to the base class.
        if (id == 71) {
            return DialogUtils.createProgressDialog(this, getString(AppResourceIds.StringRes2.loading), new NoopCancelListener(this));
        }
        if (id != 77) {
            return super.onCreateDialog(id);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(AppResourceIds.ArrayRes.copy, new CopyTextClickListener(this)).setTitle(getString(AppResourceIds.StringRes2.copy_hint));
        return builder.create();
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemItemClickListener(this);
    }

    protected void viewProblemPost(ProblemPost problemPost) {
        // Posts with user type 119 and text posts are ignored. Any other post opens a target
        // chosen by content type, and an unknown type does nothing.
        if (problemPost.getUserType() != 119 && !"text".equals(problemPost.getContentTypeText())) {
            if ("coupon".equals(problemPost.getContentTypeText())) {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST", "activity_from", 1041);
            } else if ("topic".equals(problemPost.getContentTypeText())) {
                NV.o(this, TopicRepliesActivity.class, "topic_id", Integer.toString(problemPost.mTopicId));
            } else if ("reward_tip".equals(problemPost.getContentTypeText())) {
                EventLogger.getInstance(this).addEvent("QAMsgStreamRewardDoctorClick");
                getProblemEventBus().post(new ProblemActionHelper.ProblemActionEvent(ProblemActionHelper.ActionType.ThankDoctor, "QaStream"));
            } else if ("clinic_appoint".equals(problemPost.getContentTypeText())) {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC_INTRO", "clinic_doctor_id", "" + problemPost.mClinicDocID, "k1", 1);
            } else if ("special_service".equals(problemPost.getContentTypeText())) {
                NV.o(this, CommonWebViewActivity40.class, "z5", problemPost.mServiceURL, "z6", problemPost.mServiceTitle, "ARG_AUTO_SET_TITLE", true);
            } else if ("info".equals(problemPost.getContentTypeText()) || "health".equals(problemPost.getContentTypeText()) || "similar_problem".equals(problemPost.getContentTypeText())) {
                clickCommonCardToWeb(problemPost);
                EventLogger.getInstance(this).addEvent("QAReplaceCardClick", "type", problemPost.getContentTypeText());
            } else if ("special_service_intro".equals(problemPost.getContentTypeText())) {
                NV.o(this, CommonWebViewActivity40.class, "z5", problemPost.mUrl, "z6", problemPost.mTitle, "ARG_AUTO_SET_TITLE", true);
            } else if ("survey_table".equals(problemPost.getContentTypeText())) {
                clickCommonCardToWeb(problemPost);
                EventLogger.getInstance(this).addEvent("QASurveyClick", "problem_id_str", this.mProblemId);
            } else if ("photo_tip".equals(problemPost.getContentTypeText())) {
                PhotoTipHelper.getInstance().goToTip(this, "graph", true);
            } else if ("buy_emergency_graph".equals(problemPost.getContentTypeText())) {
                // The progress-dialog listener shows loading state while the emergency doctor
                // request runs.
                new EmergencyDoctorPresenter().inquireEmergencyDoctor(this, this.mProblemId, new ProgressDialogWebListener(this));
            } else if ("doctor_summary".equals(problemPost.getContentTypeText())) {
                clickCommonCardToWeb(problemPost);
                // The summary click is logged with the problem id, the doctor id and a fixed
                // source type.
                HashMap hashMap = new HashMap();
                hashMap.put("problem_id_str", this.mProblemId);
                hashMap.put("doctor_id", this.mDoctorId);
                hashMap.put("source_type", "garsavio_app");
                EventLogger.getInstance(this).addEvent("QASummaryCardClick", hashMap);
            }
        }
    }

    public void onEventMainThread(QAEvents.PostImageEvent postImageEvent) {
        ProblemPost problemPost = postImageEvent.post;
        // Images from uploading and status-119 posts are added if not already present, so the
        // clicked image can be found by indexOf. A URI that is not in the list gives -1 as the tab
        // index.
        List<ProblemPost> failedPosts = getFailedPosts();
        List<ProblemPost> uploaddingMediaPosts = getUploaddingMediaPosts();
        if (uploaddingMediaPosts != null && !uploaddingMediaPosts.isEmpty()) {
            for (ProblemPost problemPost2 : uploaddingMediaPosts) {
                if ("image".equals(problemPost2.getContentTypeText()) && !this.mImageUrls.contains(problemPost2.getMediaURI())) {
                    this.mImageUrls.add(problemPost2.getMediaURI());
                }
            }
        }
        if (failedPosts != null && !failedPosts.isEmpty()) {
            for (ProblemPost problemPost3 : failedPosts) {
                if ("image".equals(problemPost3.getContentTypeText()) && !this.mImageUrls.contains(problemPost3.getMediaURI())) {
                    this.mImageUrls.add(problemPost3.getMediaURI());
                }
            }
        }
        NV.o(this, ImageViewPagerActivity.class, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", this.mImageUrls, "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", Integer.valueOf(this.mImageUrls.indexOf(problemPost.getMediaURI())), "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", true);
    }

    protected void clickCommonCardToWeb(ProblemPost problemPost) {
        // Opens the card's URL only when card info and a non-empty URL exist. Otherwise the click
        // does nothing.
        if (problemPost.mCommonCardInfo != null && !TextUtils.isEmpty(problemPost.mCommonCardInfo.mUrl)) {
            NV.o(this, CommonWebViewActivity40.class, "z5", problemPost.mCommonCardInfo.mUrl, "ARG_AUTO_SET_TITLE", true);
        }
    }

    public void onEventMainThread(InputBarStateEvent inputBarStateEvent) {
        // Ignored until an ad controller has been created by setAd.
        ProblemAdController problemAdController = this.mQAAdManager;
        if (problemAdController != null) {
            problemAdController.showAdVisibility(inputBarStateEvent);
        }
    }

    public void onEventMainThread(ScrollToBottomEvent scrollToBottomEvent) {
        // Selecting Integer.MAX_VALUE scrolls the list to its last item.
        getListView().setSelection(Integer.MAX_VALUE);
    }

    public void onEventMainThread(ProblemEvents.CommitPostEvent commitPostEvent) {
        // After a post is committed, the "drug_card" assistant is loaded for the current problem.
        new QAAssistantHelper().loadQAAssistant(this, getProblemId(), "drug_card", new AltProgressDialogWebListener(this));
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on first layout, are ignored. With mKeyHeight 640, a bottom going from
        // 1800 to 1000 (shrinks by 800) marks the keyboard shown and hides the input bar. Going
        // back up by more than 640 marks it hidden and shows the bar again if needShowAd allows.
        // Smaller changes do nothing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > this.mKeyHeight) {
            this.mIsKeyBoardVisible = true;
            getProblemEventBus().post(new InputBarStateEvent(false));
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > this.mKeyHeight) {
            this.mIsKeyBoardVisible = false;
            if (needShowAd()) {
                getProblemEventBus().post(new InputBarStateEvent(true));
            }
        }
    }

    /**
     * The processor calls this when the update-tip broadcast arrives. It starts an update search
     * with both flags true.
     */
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_QA_SHOW_UPDATE_TIP")
    public void showUpdateTip(Context context, Intent intent) {
        VersionUpdater.searchUpdate(this, true, true);
    }

    public void onEventMainThread(QAEvents.AdapterRefreshEvent adapterRefreshEvent) {
        // Redraws the list without rebuilding it, and only once the adapter exists.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }
}
