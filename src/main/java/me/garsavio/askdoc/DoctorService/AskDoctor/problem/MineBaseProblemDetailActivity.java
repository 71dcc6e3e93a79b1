/*
 * Problem-detail screen for the user's own question, where new text, voice and image posts are
 * shown in the list at once and then sent. Input arrives as EventBus events from the bottom input
 * bar and dialogs; each handler builds a ProblemPost, adds it to the adapter, refreshes the list
 * and queues the send. Network and action results set the post's status and persist the failed
 * posts per problem id; the store is cleared on destroy. Static fields let other code ask whether
 * such a screen is in the foreground and for which problem.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.InputBottomBarFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemChoosePhotoDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.UnpostProblemStore;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.analytics.flurry.FlurryLogger;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation;

public abstract class MineBaseProblemDetailActivity extends ProblemDetailActivity361 {

    @IntentArgs(key = "z7")
    protected String mSearchKey;

    @IntentArgs(key = "d5")
    protected String mTitle;

    @IntentArgs(key = "new_created_problem")
    protected boolean mIsNewCreated = false;

    @IntentArgs(key = "myservice_tab")
    protected boolean mGoMyserviceTab = false;

    @IntentArgs(key = "ARG_PHONE_ID")
    protected String mPhoneId;

    @IntentArgs(key = "ARG_PHONE_TYPE_FOR_POINT")
    protected String mPointPhoneType = "";

    protected abstract void commitProblems(ProblemPost post);
    protected abstract int getBottomBarId();
    protected abstract void initListFooter(int actFooterRelative, EventBus problemEventBus);
    protected abstract void initListHeader(int listviewHeader, EventBus problemEventBus);

    private InputBottomBarFragment mInputBarFragment;

    /**
     * Shared by all instances: set in onResume and reset in onPause, so they describe only the
     * currently resumed screen.
     */
    private static boolean sIsShow = false;
    private static String sCurrentId = "";

    public static boolean isShow() {
        return sIsShow;
    }

    public static String getCurrentId() {
        return sCurrentId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sIsShow = true;
        sCurrentId = getProblemId();
    }

    @Override
    protected void onPause() {
        sIsShow = false;
        sCurrentId = "";
        super.onPause();
    }

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getListView().setLoadMoreEnabled(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the activity is finishing, opening the my-service tab at index 0 when the
        // problem was just created or the caller asked for that tab.
        if (mIsNewCreated || mGoMyserviceTab) {
            gotoMyserviceTab();
        }
    }

    private void gotoMyserviceTab() {
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
    }

    @Override
    protected void initSubModules() {
        super.initSubModules();
        EventBus problemEventBus = getProblemEventBus();
        ProblemActionHelper.init(this, getString(AppResourceIds.string.problem_share_title), "", problemEventBus);
        initListHeader(AppResourceIds.id.listview_header, problemEventBus);
        initListFooter(AppResourceIds.id.listview_footer, problemEventBus);
        initInputBottomBar(getBottomBarId(), mSearchKey, problemEventBus);
    }

    @Override
    protected boolean needToBottom() {
        // Without an input bar the list is not scrolled to the bottom.
        return mInputBarFragment != null ? mInputBarFragment.isNormalStatus() : false;
    }

    @Override
    protected boolean needShowAd() {
        // Ads show when no input bar exists; otherwise only while the keyboard is hidden and the
        // bar allows it.
        return mInputBarFragment == null || (!mIsKeyBoardVisible && mInputBarFragment.isShowAd());
    }

    protected void initInputBottomBar(int bottomBarId, String searchKey, EventBus problemEventBus) {
        mInputBarFragment = InputBottomBarFragment.init(getSupportFragmentManager(), bottomBarId, searchKey,
                problemEventBus);
        mInputBarFragment.setListView(getListView());
    }

    @Override
    protected void setAdapter(G7BaseAdapter adapter) {
        // These empty containers carry the same ids passed to initListHeader and initListFooter,
        // so subclasses can fill them; they are added before super.setAdapter because older
        // ListView versions reject header views added after an adapter is set. Passing false makes
        // them unselectable.
        LinearLayout headerView = new LinearLayout(this);
        headerView.setId(AppResourceIds.id.listview_header);
        headerView.setOrientation(LinearLayout.VERTICAL);
        getListView().addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(this);
        footerView.setId(AppResourceIds.id.listview_footer);
        footerView.setOrientation(LinearLayout.VERTICAL);
        getListView().addFooterView(footerView, null, false);

        super.setAdapter(adapter);
    }

    public void onEventMainThread(ProblemEvents.LoadDataEvent event) {
        loadDataList(event.loadingMore, event.force);
    }

    public void onEventMainThread(BaseInputBarFragment.TextEvent event) {
        ProblemPost post = ProblemPost.createTextPost(event.text);
        // The post is shown before it is sent, so the user sees it at once and its status can be
        // updated later.
        mAdapter.addItems(post);
        updateContentList();
        postContent(post);
    }

    public void onEventMainThread(MyProblemVoiceFragment.RecordedVoice event) {
        // The length rule applies only when the list is empty. For example, a 3-second first
        // recording shows a toast, logs the event and deletes the audio file without posting,
        // while a 3-second recording with items already in the list is posted normally.
        if (mAdapter.getItemCount() == 0 && event.seconds < 5) {
            showToast("首次提问语音长度需要至少5秒");
            FlurryLogger.logFlurry("AskUsageAlert", "type", "audio_short");
            File file = new File(event.audioPath);
            file.delete();
        } else {
            // Seconds become a plain decimal string, e.g. 12 gives "12".
            ProblemPost post = ProblemPost.createAudioPost(String.format(Locale.CHINA, "%d", event.seconds),
                    event.audioPath);
            mAdapter.addItems(post);
            updateContentList();
            postContent(post);
        }
    }

    public void onEventMainThread(MyProblemChoosePhotoDialog.PickedPhotoResult event) {
        ProblemPost post = ProblemPost.createImagePost(null,
                ImageUtils.imageUri2Path(this, event.imageUri));
        mAdapter.addItems(post);
        updateContentList();
        postContent(post);
    }

    protected void postContent(ProblemPost post) {
        // Handler.post defers the commit to a later pass of the main message loop, so it runs
        // after the current event handler has returned.
        Handler mainHandler = new Handler(getMainLooper());
        mainHandler.post(new CommitPostRunnable(this, post));
    }

    /**
     * Bound to one post, it updates that post's status once the network operation ends.
     */
    public class CommitResultListener implements NetworkOperation.OperationListener {

        private ProblemPost commitPost;

        public CommitResultListener(ProblemPost commitPost) {
            this.commitPost = commitPost;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            // The post is marked with status 65 and the failed posts are saved again, so the store
            // no longer needs to include this post; then the list is force-reloaded.
            commitPost.setStatus(65);
            UnpostProblemStore.saveUnpostProblem(MineBaseProblemDetailActivity.this,
                    getProblemId(), getFailedPosts());
            refreshByPostContentType(commitPost.getContentTypeText());
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            commitPost.setStatus(119);
            updateContentList();
            UnpostProblemStore.saveUnpostProblem(MineBaseProblemDetailActivity.this,
                    getProblemId(), getFailedPosts());
        }

        /**
         * The content type is not used here; every successful post triggers a forced, non-paged
         * reload.
         */
        protected void refreshByPostContentType(String contentType) {
            loadDataList(false, true);
        }
    }

    public void onEventMainThread(ProblemActionHelper.ProblemSuccessEvent event) {
        ProblemPost post = event.post;
        // On success the subclass sends the problem; otherwise the post gets status 119 and the
        // list is redrawn to show it.
        if (event.success) {
            commitProblems(event.post);
        } else {
            post.setStatus(119);
            updateContentList();
        }
    }

    /**
     * 重新发送
     */
    public void onEvent(ProblemEvents.ResendPostEvent event) {
        // The same post object is re-sent, so its entry stays in the adapter.
        updateContentList();
        postContent(event.post);
    }

    /**
     * 删除此 ProblemPost
     */
    public void onEvent(ProblemEvents.ViewPostEvent event) {
        deletePostFromAdapter(event.post);
        updateContentList();
        // Saved after the removal so the stored failed posts no longer include the deleted one.
        UnpostProblemStore
                .saveUnpostProblem(this, getProblemId(), getFailedPosts());
        FlurryLogger.logFlurry("AskContentResend",
                "msg_type", event.post.getContentTypeText(),
                "op", "del");
    }

    private void deletePostFromAdapter(ProblemPost post) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ProblemPost p = (ProblemPost) mAdapter.getItem(i);
            // Matches by identity rather than equals, and removes only the first match; if the
            // post is absent nothing happens.
            if (post == p) {
                mAdapter.removeItems(p);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsent posts for this problem are discarded when the screen is destroyed, so they last
        // only for the activity's lifetime.
        UnpostProblemStore.clearUnpostProblem(this, getProblemId());
    }

    // Broadcast Receiver {
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        // Broadcasts about other problems are ignored.
        if (intent.getStringExtra("problem_id").equals(mProblemDetail.getProblemId())) {
            // Reload only once the first load has completed; before that the first load fetches it.
            if (!mFirstLoaded) {
                loadDataList(false, true);
            }
        }
    }
    // } Broadcast Receiver
}
