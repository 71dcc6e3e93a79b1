/*
 * Chat screen for one problem. It fetches the problem detail and fills the list adapter with the
 * fetched posts, then with local posts still uploading and posts that failed to send. Input
 * arrives as events on a bus owned by this activity: text, voice and photo posts are added to the
 * list, redrawn, and committed through a short delayed runnable. Each commit result changes the
 * post's status, which decides whether it is counted as uploading or failed on the next reload.
 * mImageUrls holds every image in list order for the image viewer, and static fields record
 * whether a chat is in front and which problem it shows. Subclasses supply the header, footer,
 * bottom bar and the actual commit.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.askdoc.R2;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemPostAdapter;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.AudioUploadQueue;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemChoosePhotoDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.UnpostProblemStore;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.activity.RefreshableNLoadMoreListActivity40;
import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.utils.DialogUtils;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.model.data.ProblemDetail;
import me.garsavio.model.data.ProblemDetail2;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.data.ad.AdInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.ProblemDetailOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.widget.ListStatus;

public abstract class BaseChatActivity extends RefreshableNLoadMoreListActivity40<ProblemPost> implements
        NetworkOperation.OperationListener {

    /**
     * Tracks the result of committing one post. On success, if no media posts are still uploading,
     * the whole list is reloaded; otherwise the post's local path is swapped for its remote URI in
     * place and the list is redrawn without fetching.
     */
    public final class CommitPostCallback implements NetworkOperation.OperationListener {
        private ProblemPost commitPost;

        public CommitPostCallback(ProblemPost commitPost) {
            this.commitPost = commitPost;
        }

        @Override
        public final void operationExecutedSuccess(NetworkOperation operation,
                NetworkOperation.OperationResult result) {
            // 65 is the status parseProblemDetail gives every fetched post, so neither
            // getFailedPosts nor getUploaddingMediaPosts picks this post up any more.
            commitPost.setStatus(65);
            if (("image".equals(commitPost.getContentTypeText()) || "audio"
                    .equals(commitPost.getContentTypeText()))) {
                List<ProblemPost> uploaddingMediaPosts = getUploaddingMediaPosts();
                if (uploaddingMediaPosts.isEmpty()) {
                    loadDataList(false, true);
                } else {
                    if ("image".equals(commitPost.getContentTypeText())) {
                        // Example: mImageUrls = [r1, /sdcard/x.jpg] and this post has local
                        // /sdcard/x.jpg and remote r2, giving [r1, r2]. If the local path was
                        // never recorded, the remote URI is appended instead.
                        int imageIndex = mImageUrls.indexOf(commitPost.getMediaURI());
                        if (imageIndex >= 0) {
                            mImageUrls.set(imageIndex, commitPost.getRemoteURI());
                        } else {
                            mImageUrls.add(commitPost.getRemoteURI());
                        }
                    }
                    // The media URI must change only after the indexOf above, because that lookup
                    // needs the old local path.
                    commitPost.setMediaURI(commitPost.getRemoteURI());
                    updateContentList();
                }
            } else {
                loadDataList(false, true);
            }
        }

        @Override
        public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
            // 119 is the failed status. The whole current failed list, including this post, is
            // then saved under the problem id.
            commitPost.setStatus(119);
            updateContentList();
            UnpostProblemStore.saveUnpostProblem(BaseChatActivity.this, getProblemId(),
                    getFailedPosts());
        }
    }

    private static final int LOADING_LINK_DIALOG = 71;

    private static final int COPY_DIALOG = 77;

    public static final String AD_SP = "ad_sp";

    public static final String AD_FORBIDDEN_TIME = "ad_forbidden_time";
    /**
     * These static fields are shared by every instance. onResume sets them and onPause clears
     * them, and isShow and getCurrentId read them.
     */
    private static boolean sIsShow = false;
    private static String sCurrentId = "";
    private String mDoctorId;
    private String mDoctorName;
    protected View mGiveInsuranceView;
    /**
     * Image URIs in list order, passed to the image viewer. Each successful load replaces the
     * list: fetched images first, then uploading images, then failed ones.
     */
    protected ArrayList<String> mImageUrls = new ArrayList<>();
    /**
     * Filled from the intent by the processor's parseExtrasInternal. Either flag set makes finish
     * open the my-service screen.
     */
    @IntentArgs(key = "new_created_problem")
    protected boolean mIsNewCreated = false;
    @IntentArgs(key = "myservice_tab")
    protected boolean mGoMyserviceTab = false;
    private boolean mIsProblemMine;
    protected ProblemDetail mProblemDetail = new ProblemDetail();
    private String mProblemId;
    /**
     * Stays -1 until a detail is parsed; mClinicId is also -1 when the "f2" extra is missing.
     */
    private int mProblemStatus = -1;
    private boolean mIsNeedAssess = true;
    private int mClinicId = -1;

    @IntentArgs(key = "z7")
    protected String mSearchKey;

    public static boolean isShow() {
        return sIsShow;
    }

    public static String getCurrentId() {
        return sCurrentId;
    }

    /**
     * A bus owned by this activity rather than a shared one. Sub-modules, the adapter and this
     * activity all exchange events through it. onDestroy drops it.
     */
    private EventBus mEventBus = new EventBus();

    public EventBus getProblemEventBus() {
        return mEventBus;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    protected String getDoctorName() {
        return mDoctorName;
    }

    public String getProblemId() {
        return mProblemId;
    }

    protected void setProblemId(String problemId) {
        mProblemId = problemId;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    protected void setProblemStatus(int problemStatus) {
        mProblemStatus = problemStatus;
    }

    public void setIsNeedAssess(boolean isNeedAssess) {
        mIsNeedAssess = isNeedAssess;
    }

    protected boolean isProblemMine() {
        return mIsProblemMine;
    }

    protected int getClinicId() {
        return mClinicId;
    }

    /**
     * parseProblemDetail resets these to false and 0 on every load; -1 means no detail has been
     * parsed yet.
     */
    protected boolean mIsUserAsked = false;

    protected long mLastUserAskTime = -1;

    /**
     * Runs from onContinueCreate before this activity registers on the bus. initListHeader and
     * initListFooter receive the ids that setAdapter gives the header and footer containers.
     */
    protected void initSubModules() {
        EventBus eventBus = getProblemEventBus();
        AudioUploadQueue.addToEventBus(eventBus);
        ProblemActionHandler.init(this, getString(R2.string.myproblem_share_prefix), eventBus);
        initListHeader(R2.id.listview_header, eventBus);
        initListFooter(R2.id.listview_footer, eventBus);
        initInputBottomBar(getBottomBarId(), mSearchKey, eventBus);
    }

    protected abstract void initListHeader(int listHeaderId, EventBus eventBus);

    protected abstract void initListFooter(int listFooterId, EventBus eventBus);

    /**
     * The fragment goes into the container given by getBottomBarId. It gets the search key from
     * the "z7" extra and the list view.
     */
    protected void initInputBottomBar(int bottomBarId, String searchKey, EventBus eventBus) {
        InputBottomBarFragment fragment = InputBottomBarFragment.init(
                getSupportFragmentManager(), bottomBarId, searchKey, eventBus);
        fragment.setListView(getListView());
    }

    protected abstract int getBottomBarId();

    /**
     * Called from onEvent(UploadResultEvent) once an upload has succeeded.
     */
    protected abstract void commitProblems(ProblemPost post);

    public ProblemDetail getProblemDetail() {
        return mProblemDetail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sIsShow = true;
        sCurrentId = getProblemId();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so isShow is already false while the pause proceeds.
        sIsShow = false;
        sCurrentId = "";
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Warns only when the subclass enables needShowPostUnsentAlert and at least one post has
        // the failed status. ConfirmDialogClickListener handles the stay or drop buttons.
        if (needShowPostUnsentAlert() && getFailedPosts().size() > 0) {
            CYAlertDialogFragment alertDialog = new CYAlertDialogFragment();
            alertDialog.setTitle(getString(R2.string.myproblem_has_unsent_post_title))
                    .setMessage(getString(R2.string.myproblem_has_unsent_post_msg))
                    .setButtons(getString(R2.string.myproblem_stay_here),
                            getString(R2.string.myproblem_drop_post))
                    .setOnButtonClickListener(new ConfirmDialogClickListener(this, alertDialog));
            showDialog(alertDialog, "");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The base screen never blocks leaving; subclasses override this to turn the warning on.
     */
    protected boolean needShowPostUnsentAlert() {
        return false;
    }

    /**
     * The user chose to drop the posts that failed to send: they are forgotten and the screen is
     * left.
     */
    final void gotoCommitProblem() {
        UnpostProblemStore.clearUnpostProblem(this, getProblemId());
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one from gotoCommitProblem, and opens the my-service
        // screen at tab index 0.
        if (mIsNewCreated || mGoMyserviceTab) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE",
                    "myservice_tab_index",
                    Integer.valueOf(0));
        }
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // A missing "f1" key gives an empty problem id, and a missing "f2" gives clinic id -1.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("f1")) {
                mProblemId = data.getString("f1");
            } else {
                mProblemId = "";
            }
            mClinicId = data.getInt("f2", -1);
        }

        // A data URI with any query overrides the extras. Example: ...?problem_id=42 sets the id
        // to "42" even when "f1" was given. A query without that parameter makes the id null,
        // because getQueryParameter returns null.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQuery() != null) {
            mProblemId = uri.getQueryParameter("problem_id");
        }
    }

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initSubModules();
        // Registration comes after initSubModules, so events the sub-modules post after setup
        // reach the onEvent methods below.
        getProblemEventBus().register(this);
        getListView().setLoadMoreEnabled(isLoadMoreEnable());
        getListView().setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().getLoadMoreFooterView().hideHint();
        getListView().setOnItemLongClickListener(new ProblemPostLongClickListener(this));
    }

    protected boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus = null;
    }

    /**
     * isFirstFetched is read from whatever mProblemDetail holds at call time. In
     * operationExecutedSuccess that is the detail that was just parsed.
     */
    protected ProblemDetailEvent createProblemUpdateEvent() {
        ProblemDetailEvent event = new ProblemDetailEvent();
        event.activity = this;
        event.isFirstFetched = getProblemDetail().isNoneProblemDetail();
        return event;
    }

    /**
     * Subclasses can override this to send load results elsewhere; by default this activity
     * handles them.
     */
    protected NetworkOperation.OperationListener getWebOperationCallback() {
        return this;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // A null payload is handled as a failure with a null exception.
        ProblemDetail problemDetail = (ProblemDetail) result.getData();
        if (problemDetail == null) {
            operationExecutedFailed(operation, null);

        } else {
            // Both lists must be captured before clearItems, because the two helpers scan the
            // adapter. Example: the adapter holds fetched P1, uploading image U and failed text F;
            // after the reload it holds the new P1, then U, then F.
            List<ProblemPost> unsentPosts = getFailedPosts();
            List<ProblemPost> uploadingMediaPosts = getUploaddingMediaPosts();
            mAdapter.clearItems();

            // A new empty list, so parseProblemDetail's appends start from nothing and earlier
            // entries are not duplicated.
            mImageUrls = new ArrayList<>();
            parseProblemDetail(problemDetail);

            ProblemDetailEvent updatedEvent = createProblemUpdateEvent();
            updatedEvent.problemDetail = mProblemDetail;
            // Posted after parsing, so listeners receive the new detail.
            getProblemEventBus().post(updatedEvent);

            // Uploading posts are re-added before failed ones, and their image paths follow the
            // fetched images in mImageUrls in the same order.
            if (uploadingMediaPosts != null && !uploadingMediaPosts.isEmpty()) {
                mAdapter.addGroup(uploadingMediaPosts, "");
                for (ProblemPost uploadingPost : uploadingMediaPosts) {
                    if ("image".equals(uploadingPost.getContentTypeText())) {
                        mImageUrls.add(uploadingPost.getMediaURI());
                    }
                }
            }

            if (unsentPosts != null && !unsentPosts.isEmpty()) {
                mAdapter.addGroup(unsentPosts, "");

                for (ProblemPost unsentPost : unsentPosts) {
                    if ("image".equals(unsentPost.getContentTypeText())) {
                        mImageUrls.add(unsentPost.getMediaURI());
                    }
                }
            }
            updateContentList();
            // Both spinners are stopped whichever one started the load.
            mCommonListView.setStatus(ListStatus.STATE_IDLE);
            getListView().onRefreshComplete();
            getListView().onLoadMoreComplete();
        }
    }

    /**
     * Scans every adapter item, skipping any that is not a ProblemPost. It returns a new list in
     * adapter order, which is empty when nothing has failed.
     */
    protected List<ProblemPost> getFailedPosts() {
        List<ProblemPost> postGroups = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) instanceof ProblemPost) {
                ProblemPost groupItem = (ProblemPost) mAdapter.getItem(i);
                int groupItemType = groupItem.getStatus();
                // 119 marks a post that failed to send
                if (groupItemType == 119) {
                    postGroups.add(groupItem);
                }
            }
        }
        return postGroups;
    }

    /**
     * A post counts only if it has status 49, is an image or audio post, and its local file still
     * exists. A post whose file is gone is left out and is not re-added after the next reload.
     */
    protected List<ProblemPost> getUploaddingMediaPosts() {
        List<ProblemPost> uploadingPosts = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) instanceof ProblemPost) {
                ProblemPost postItem = (ProblemPost) mAdapter.getItem(i);
                // 49 marks a post that is still being sent
                if (postItem != null
                        && postItem.getStatus() == 49
                        && (("image".equals(postItem.getContentTypeText()) || "audio".equals(postItem
                                .getContentTypeText())))
                        && new File(postItem.getMediaURI()).exists()) {
                    uploadingPosts.add(postItem);
                }
            }
        }
        return uploadingPosts;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Shows the list's error state with a retry message. operationExecutedSuccess also calls
        // this when the payload is null.
        mCommonListView.setStatus(ListStatus.STATE_ERROR, R2.string.listview_load_data_failed_and_retry);
        getListView().onRefreshComplete();
        getListView().onLoadMoreComplete();
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int pageSize, int pageNumber, boolean refresh) {
        // Page size, page number and refresh are ignored: every load fetches the whole problem,
        // which is why a successful load clears the adapter first.
        return new ProblemDetailOperation(mProblemId, getWebOperationCallback());
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        return new ProblemPostAdapter(this, getProblemEventBus());
    }

    @Override
    protected void setAdapter(G7BaseAdapter adapter) {
        // These containers carry the ids that initSubModules hands to initListHeader and
        // initListFooter. They are added as unselectable header and footer views before the
        // adapter is set.
        LinearLayout headerView = new LinearLayout(this);
        headerView.setId(R2.id.listview_header);
        headerView.setOrientation(LinearLayout.VERTICAL);
        getListView().addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(this);
        footerView.setId(R2.id.listview_footer);
        footerView.setOrientation(LinearLayout.VERTICAL);
        getListView().addFooterView(footerView, null, false);

        super.setAdapter(adapter);
    }

    /**
     * Requires mAdapter to be the ProblemPostAdapter that getListAdapter creates. It copies the
     * problem's fields, then appends each non-empty group's posts with status 65, recording image
     * URIs along the way.
     */
    protected void parseProblemDetail(ProblemDetail problemDetail) {
        ProblemPostAdapter adapter = (ProblemPostAdapter) mAdapter;
        mProblemDetail = problemDetail;
        mProblemId = problemDetail.getProblemId();
        setProblemStatus(problemDetail.getProblemStatus());
        setIsNeedAssess(problemDetail.isNeedAssess());
        mIsProblemMine = problemDetail.isMine();
        mClinicId = problemDetail.getClinicId();
        mDoctorId = problemDetail.getDoctorId();
        mDoctorName = problemDetail.getDoctorName();

        List<ProblemDetail2> postGroups = problemDetail.getPostList();
        mIsUserAsked = false;

        // Each post gets its group's time as current and the previous post's time as last,
        // starting from 0. Example: group A at 100 with two posts and group B at 200 with one
        // gives (100,0), (100,100), (200,100).
        long lastTimeCreated = 0;
        mLastUserAskTime = 0;
        for (int i = 0; i < postGroups.size(); i++) {
            ProblemDetail2 groupItem = postGroups.get(i);
            List<ProblemPost> postList = groupItem.getPostList();
            if (!postList.isEmpty()) {
                for (ProblemPost post : postList) {
                    post.setStatus(65);
                    if ("image".equals(post.getContentTypeText())) {
                        mImageUrls.add(post.getMediaURI());
                    }
                    post.mCurrentCreateTime = groupItem.getCreatedTime().getTime();
                    post.mLastCreateTime = lastTimeCreated;
                    lastTimeCreated = post.mCurrentCreateTime;
                }
                adapter.addGroup(postList, "", null);
            }
        }

        // Audio posts take their duration from a local file named by AudioUploadQueue. When that
        // file is missing, the duration is 0 and the URI is collected.
        List<String> weakNetworkAudios = new ArrayList<>();
        for (ProblemDetail2 detail : mProblemDetail.getPostList()) {
            for (ProblemPost post : detail.getPostList()) {
                if ("audio".equals(post.getContentTypeText())) {
                    String audioFilePath = AudioUploadQueue.getAudioFileName(post.getMediaURI());
                    if (new File(audioFilePath).exists()) {
                        post.setAudioSeconds(AudioUploadQueue.getAudioSeconds(audioFilePath));
                    } else {
                        post.setAudioSeconds(0);
                        weakNetworkAudios.add(post.getMediaURI());
                    }
                }
            }
        }
        // All missing audio URIs go out as one AudioTask, tagged with this activity's string form,
        // to the queue registered in initSubModules.
        if (!weakNetworkAudios.isEmpty()) {
            mEventBus.post(new AudioUploadQueue.AudioTask(String.valueOf(this), weakNetworkAudios));
        }
    }

    /**
     * Called on every updateContentList, so any previous footer is removed first to stop ads
     * stacking. The first matching rule wins: a bare image URL gives the new banner (only if
     * canShowAd allows it), extraInfo with a title or description gives the image ad, and a
     * message gives the text ad.
     */
    final void setAdInfo() {
        if (mGiveInsuranceView != null) {
            getListView().removeFooterView(mGiveInsuranceView);
        }
        AdInfo adInfo;
        if (mProblemDetail != null && mProblemDetail.getAdInfo() != null) {
            adInfo = mProblemDetail.getAdInfo();
            if (adInfo.extraInfo == null && !TextUtils.isEmpty(adInfo.imgurl)) {
                if (canShowAd()) {
                    mGiveInsuranceView = LayoutInflater.from(this).inflate(
                            R2.layout.layout_ask_ad_new, null);
                    getListView().addFooterView(mGiveInsuranceView);
                    renderNewImageAdView(this, mGiveInsuranceView, adInfo);
                }
            } else if (adInfo.extraInfo != null
                    && (!TextUtils.isEmpty(adInfo.extraInfo.title) || !TextUtils.isEmpty(adInfo.extraInfo.desc))) {
                mGiveInsuranceView = LayoutInflater.from(this).inflate(
                        R2.layout.layout_ask_ad, null);
                getListView().addFooterView(mGiveInsuranceView);
                renderImageAdView(this, mGiveInsuranceView, adInfo);
            } else if (!TextUtils.isEmpty(adInfo.msg)) {
                mGiveInsuranceView = LayoutInflater.from(this).inflate(
                        R2.layout.layout_give_insurance, null);
                // 10 dp converted to pixels for this display; at density 2.0 this is 20 px.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());
                mGiveInsuranceView.setPadding(padding, padding, padding, padding);
                getListView().addFooterView(mGiveInsuranceView);
                renderView(this, mGiveInsuranceView, adInfo);
            } else {
                mGiveInsuranceView = null;
            }
        } else {
            mGiveInsuranceView = null;
        }
    }

    public void renderView(Context context, View view, AdInfo adInfo) {
        TextView adView = (TextView) view.findViewById(R2.id.msg);
        adView.setText("" + adInfo.msg);
        view.setOnClickListener(new AdBottomTextClickListener(this, adInfo, context));
    }

    /**
     * True once the current time is past the time stored in the "ad_sp" preferences. A missing
     * value reads as 0, so the ad shows until some time is stored there.
     */
    private boolean canShowAd() {
        SharedPreferences sharedPreferences = getSharedPreferences(AD_SP, MODE_PRIVATE);
        long adForbiddenTime = sharedPreferences.getLong(AD_FORBIDDEN_TIME, 0);
        return System.currentTimeMillis() > adForbiddenTime;
    }

    /**
     * The close button and the image each get their own listener; the image URL loads only when it
     * is non-empty.
     */
    public void renderNewImageAdView(Context context, View view, AdInfo adInfo) {
        WebImageView adImageView = (WebImageView) view.findViewById(R2.id.ask_ad_new_imageview);
        ImageUtils.adjustHeight(adImageView, 580, 100, "problem_ad_banner");
        View adView = view.findViewById(R2.id.ask_ad_new_cancel);
        adView.setOnClickListener(new AdBannerCloseListener(this, adInfo));

        if (!TextUtils.isEmpty(adInfo.imgurl)) {
            adImageView.setImageURL(adInfo.imgurl, context);
        }
        adImageView.setOnClickListener(new AdBannerClickListener(this, adInfo, context));
    }


    /**
     * Reached only from setAdInfo's branch where extraInfo is non-null.
     */
    public void renderImageAdView(Context context, View view, AdInfo adInfo) {
        WebImageView adImageView = (WebImageView) view.findViewById(R2.id.ask_ad_imageview);
        TextView adTitle = (TextView) view.findViewById(R2.id.ask_ad_textview_title);
        TextView adText = (TextView) view.findViewById(R2.id.ask_ad_textview_desc);
        TextView leftText = (TextView) view.findViewById(R2.id.ask_ad_textview_left);
        TextView rightText = (TextView) view.findViewById(R2.id.ask_ad_textview_right);

        if (!TextUtils.isEmpty(adInfo.extraInfo.image)) {
            adImageView.setImageURL(adInfo.extraInfo.image, context);
        }
        adTitle.setText(adInfo.extraInfo.title);
        adText.setText(adInfo.extraInfo.desc);
        leftText.setText(adInfo.extraInfo.info1);
        rightText.setText(adInfo.extraInfo.info2);

        view.setOnClickListener(new AdBannerWebClickListener(this, adInfo, context));
    }

    protected void setAd() {
        // Ads appear only when both resource flags are true.
        boolean isShowAds = getResources().getBoolean(R2.bool.show_ads);
        boolean isShowProblemAds = getResources().getBoolean(R2.bool.show_problem_ads);
        if (isShowAds && isShowProblemAds) {
            setAdInfo();
        }
    }

    /**
     * Redraws the ad footer, refreshes the rows, then scrolls to the last row.
     */
    protected void updateContentList() {
        setAd();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() > 0) {
            // Header views count as positions. Example: one header and 5 items give
            // setSelection(5), which is the last item.
            getListView().setSelection(mAdapter.getCount() + getListView().getHeaderViewsCount() - 1);
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // 71 builds a progress dialog and 77 builds a copy-menu dialog; any other id goes to the
        // superclass.
        if (id == LOADING_LINK_DIALOG) {
            return DialogUtils.createProgressDialog(this,
                    getString(R2.string.loading), new EmptyCancelListener(this));
        } else if (id == COPY_DIALOG) {
            return new AlertDialog.Builder(this)
                    .setItems(R2.array.copy, new CopyTextDialogListener(this))
                    .setTitle(getString(R2.string.copy_hint)).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new ProblemPostClickListener(this);
    }

    /**
     * Package-private so the helper listeners in this package can share it; null while nothing is
     * pending.
     */
    String mToCopyText = null;

    /**
     * Before opening the viewer, paths of uploading and failed images that are not already listed
     * are appended, so pending images can be paged too.
     */
    public void onEventMainThread(QAEvents.PostImageEvent event) {
        ProblemPost post = event.post;
        List<ProblemPost> unsentPosts = getFailedPosts();
        List<ProblemPost> uploadingMediaPosts = getUploaddingMediaPosts();
        if (uploadingMediaPosts != null && !uploadingMediaPosts.isEmpty()) {
            for (ProblemPost uploadingPost : uploadingMediaPosts) {
                if ("image".equals(uploadingPost.getContentTypeText())
                        && !mImageUrls.contains(uploadingPost.getMediaURI())) {
                    mImageUrls.add(uploadingPost.getMediaURI());
                }
            }
        }
        if (unsentPosts != null && !unsentPosts.isEmpty()) {
            for (ProblemPost unsentPost : unsentPosts) {
                if ("image".equals(unsentPost.getContentTypeText())
                        && !mImageUrls.contains(unsentPost.getMediaURI())) {
                    mImageUrls.add(unsentPost.getMediaURI());
                }
            }
        }

        // The start index comes from indexOf and is -1 when the clicked post's URI is not in the
        // list.
        NV.o(this, ImageViewPagerActivity.class,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", mImageUrls,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_TAB_INDEX", mImageUrls.indexOf(post.getMediaURI()),
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_CLICK_TO_DISAPPARED", true);
    }

    /**
     * Returns early for user type 119 and for text posts. Each other listed content type opens a
     * screen or posts an action event; any unlisted type does nothing.
     */
    protected void viewProblemPost(ProblemPost post) {
        if (post.getUserType() == 119) {
            return;
        }

        if ("text".equals(post.getContentTypeText())) {
            return;

        } else if ("coupon".equals(post.getContentTypeText())) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST",
                    "activity_from", 1041);

        } else if ("topic".equals(post.getContentTypeText())) {
            NV.o(this, TopicRepliesActivity.class,
                    "topic_id", Integer.toString(post.mTopicId));

        } else if ("reward_tip".equals(post.getContentTypeText())) {
            EventLogger.getInstance(this).addEvent("QAMsgStreamRewardDoctorClick");
            getProblemEventBus().post(new ProblemActionHandler.ProblemActionEvent(
                    ProblemActionHandler.ActionType.ThankDoctor, "QaStream"));

        } else if ("clinic_appoint".equals(post.getContentTypeText())) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC_INTRO",
                    "clinic_doctor_id", post.mDocID,
                    "k1", 1,
                    "recommend_doctor_id", mDoctorId);

        } else if ("special_service".equals(post.getContentTypeText())) {
            NV.o(this, CommonWebViewActivity40.class,
                    "z5", post.mServiceURL,
                    "z6", post.mServiceTitle,
                    "ARG_AUTO_SET_TITLE", true);
        }
    }

    /**
     * Lets sub-modules start a load or a forced refresh through the bus.
     */
    public void onEventMainThread(ProblemEvents.LoadDataEvent event) {
        loadDataList(event.loadingMore, event.force);
    }

    /**
     * Each new post is added and the list redrawn before it is committed, so it shows while
     * sending.
     */
    public void onEventMainThread(BaseInputBarFragment.TextEvent event) {
        final ProblemPost post = ProblemPost.createTextPost(event.text);
        mAdapter.addItems(post);
        updateContentList();
        postContent(post);
    }

    public void onEventMainThread(MyProblemVoiceFragment.RecordedVoice event) {
        // A voice post on an empty list must last at least 5 seconds. Example: a 3-second first
        // recording is rejected and its file deleted, while the same recording after another post
        // is accepted.
        if (mAdapter.getItemCount() == 0 && event.seconds < 5) {
            showToast("首次提问语音长度需要至少5秒");
            FlurryLogger.logFlurry("AskUsageAlert", "type", "audio_short");
            new File(event.audioPath).delete();// 秒数不够就删除文件

        } else {
            ProblemPost post = ProblemPost.createAudioPost(
                    String.format(Locale.CHINA, "%d", event.seconds), event.audioPath);
            mAdapter.addItems(post);
            updateContentList();
            postContent(post);
        }
    }

    public void onEventMainThread(MyProblemChoosePhotoDialog.PickedPhotoResult event) {
        Uri imageUri = event.imageUri;
        // The post is created with a null remote URI and the local file path resolved from the
        // picked URI.
        final ProblemPost post = ProblemPost.createImagePost(null,
                ImageUtils.imageUri2Path(this, imageUri));
        mAdapter.addItems(post);
        updateContentList();
        postContent(post);
    }

    protected void postContent(final ProblemPost post) {
        // Runs CommitProblemRunnable on the main thread no sooner than 20 ms later, after the
        // caller has already added and redrawn the post.
        new Handler(getMainLooper()).postDelayed(new CommitProblemRunnable(this, post), 20);
    }

    /**
     * A successful upload hands the post to the subclass's commitProblems. A failure only marks it
     * failed and redraws; unlike CommitPostCallback, it does not save the failed list here.
     */
    public void onEvent(ProblemActionHandler.UploadResultEvent event) {
        ProblemPost post = event.post;
        if (event.success) {
            commitProblems(event.post);
        } else {
            post.setStatus(119);
            updateContentList();
        }
    }

    /**
     * The post's status is not changed here; the redraw and the commit follow in the same order as
     * for a new post.
     */
    public void onEvent(ProblemEvents.ResendPostEvent event) {
        updateContentList();
        postContent(event.post);
    }

    /**
     * Removes the post, then saves the remaining failed posts, so the stored list no longer holds
     * it; the log records op "del".
     */
    public void onEvent(ProblemEvents.ViewPostEvent event) {
        deletePostFromAdapter(event.post);
        updateContentList();

        UnpostProblemStore.saveUnpostProblem(this, getProblemId(), getFailedPosts());

        FlurryLogger.logFlurry("AskContentResend", "msg_type", event.post.getContentTypeText(),
                "op", "del");
    }

    /**
     * Assumes every adapter item is a ProblemPost.
     */
    private void deletePostFromAdapter(ProblemPost post) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ProblemPost adapterPost = (ProblemPost) mAdapter.getItem(i);
            // Compares by identity, not equals, and removes only the first match.
            if (post == adapterPost) {
                mAdapter.removeItems(adapterPost);
                break;
            }
        }
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        String problemId = intent.getStringExtra("problem_id");
        if (problemId.equals(mProblemDetail.getProblemId())) {
            loadDataList(false, true);
        }
    }

    /**
     * A plain redraw, with no ad refresh or scroll, unlike updateContentList.
     */
    public void onEventMainThread(QAEvents.AdapterRefreshEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
