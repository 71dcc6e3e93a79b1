/*
 * Runs the assistant chat screen as a scripted conversation. Local tip lines are shown one at a
 * time, then archives and topic content are fetched and replayed with random delays that imitate
 * typing. On resume the flow runs through showSelfIntroduction, checkLogin, then the login or
 * archive checks and loadTopicDetail. That method's callbacks drive showTopicContent and
 * showTopicNext through a Handler until choices appear as buttons or a new topic is requested.
 * Flags such as mIsLoading, mIsShowLocalDocuments, mIsInLogin and mIsSessionFinished block
 * re-entry, and clearForInit resets them with the list data. Pedometer step and sleep files are
 * locked while uploading and cleared once a topic arrives.
 */
package me.garsavio.assistant.frag;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.assistant.R;
import me.garsavio.assistant.activity.HealthArchivesSettingActivity;
import me.garsavio.assistant.activity.SleepTimeSettingActivity;
import me.garsavio.assistant.adapter.TalkListAdapter;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.assistant.archives.model.ArchivesLoader;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.assistant.topic.model.dialogue.AssistantTips;
import me.garsavio.assistant.topic.model.topic.TalkContentDetail;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.topic.model.topic.TopicDetail;
import me.garsavio.assistant.topic.model.topic.TopicDetailLoader;
import me.garsavio.assistant.util.ViewUtils;
import me.garsavio.assistant.widget.WordWrapView;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.NetworkOperation.HttpResponseException;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.file.PedometerFileManager;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.widget.widget.pullrefresh.PullToRefreshListView;

/**
 * 与小助手的对话页面，用户通过点击小助手提供的选项进入对应的流程。
 */
@ContentView(idStr = "fragment_assistant_home")
public class AssistantHomeFragment extends CYDoctorNetworkFragment {


    private static final String TAG = "AssistantHomeFragment";

    /**
     * ANDed with false, so this is false whatever AppConfig.DEBUG holds; the debug branches do not
     * run, and loadTopicDetail sends mDialogueId rather than mTestID.
     */
    static final boolean DEBUG = AppConfig.DEBUG & false;

    /**
     * Also ANDed with false, so the EHR delete test button stays hidden.
     */
    private static final boolean DEBUG_DELETE_EHR = AppConfig.DEBUG & false;

    private static final boolean DEBUG_FOR_LOG = AppConfig.DEBUG & false;

    // 分享对话框的标签
    private static final String SHARE_TAG = "shareDialog";

    // 保存当前屏幕信息的文件地址
    private final String mScreenFilename = StorageUtils.getImageFile("assistant_screen.png").getAbsolutePath();

    // 当前对话的id，请求下一段话题时带上
    private Integer mDialogueId;

    /*------------------Message的What信息-----------------*/
    private static final int TYPE_SHOW_ROBOT = 1; // 显示小助手文字
    private static final int TYPE_SHOW_ROBOT_NEXT = 2; // 逐条显示小助手的多条表述
    private static final int TYPE_TO_USER_NEXT = 3;
    private static final int TYPE_SHOW_TOPIC_NEXT = 4; // 通知展示topic的下一步内容
    private static final int TYPE_ROBOT_FOR_LOCAL = 5; // 显示本地的小助手文字
    public static final int TYPE_SHOW_AUDIO = 6; // 语音播放

    // 按照顺序保存用户的选择
    ArrayList<String> mUserChoice;

    /**
     * Every delayed TYPE_ message and completion runnable in this class is posted to this handler,
     * which is built with a reference to the fragment.
     */
    Handler mHandler = new HomeHandler(this);

    // 用来保存请求接口数据后的聊天列表
    ArrayList<TalkDetail> mListData;

    // 聊天列表
    ListView mAssistantListView;

    // 小助手的Adapter
    TalkListAdapter mAssistantAdapter;

    // 用于测试的topicId
    Integer mTestID = 250;

    // sharedpreferences实例
    SharedPreferences mPref;

    // 以下为不在聊天列表展示的布局
    // 显示历史档案和体征数据的按钮
    @ViewBinding(idStr = "assistant_listview_visit_data")
    protected View mVisitDataButton;

    // 显示测试相关的布局
    @ViewBinding(idStr = "assistant_listview_test_data")
    protected View mTestDataLayout;

    // 用于ID测试的输入框
    @ViewBinding(idStr = "test_for_topic_edit")
    protected EditText mTestLoadTopicEditText;

    // 用于加载Topic的测试按钮
    @ViewBinding(idStr = "test_for_topic_load")
    protected Button mTestLoadTopicButton;

    // 用于删除EHR数据的测试按钮
    @ViewBinding(idStr = "test_for_delete_ehr")
    protected Button mDeleteEhrButton;

    // 聊天记录顶部添加刷新头部
    @ViewBinding(idStr = "assistant_listview_container")
    protected PullToRefreshListView mListViewContainer;

    // 显示底部按钮的布局，用来在此布局中更换底部按钮的样式，比如登陆，创建档案，修改档案入口，重新获取数据等
    @ViewBinding(idStr = "assistant_listview_bottom_button")
    protected View mBottomButton;

    // 底部登陆按钮
    @ViewBinding(idStr = "assistant_home_bottom_button_login")
    protected LinearLayout mBottomButtonLogin;
    // 底部登陆按钮：春雨登陆
    @ViewBinding(idStr = "assistant_home_bottom_button_login_with_garsavio")
    protected Button mLoginGarsavio;
    // 底部登陆按钮：qq登陆
    @ViewBinding(idStr = "assistant_home_bottom_button_login_with_qq")
    protected Button mLoginQQ;
    // 底部登陆按钮：weixin登陆
    @ViewBinding(idStr = "assistant_home_bottom_button_login_with_weixin")
    protected Button mLoginWeixin;

    // 底部创建档案、修改运动目标布局
    @ViewBinding(idStr = "assistant_home_bottom_button_layout")
    protected View mArchivesAndTargetLayout;

    // 底部重新获取数据布局
    @ViewBinding(idStr = "assistant_home_bottom_button_load_again_layout")
    protected View mBottomButtonLoadAgainLayout;

    // 底部重新获取数据布局的文字部分
    @ViewBinding(idStr = "assistant_home_bottom_button_load_again")
    protected TextView mBottomButtonLoadAgain;

    // 用户选择时的展示层
    @ViewBinding(idStr = "assistant_listview_user_select_layout")
    protected WordWrapView mUserSelectLayout;

    /**
     * Set when the stored isFirstVisit preference was still true. unLoginHandle and
     * showLocalDocumentsMain each consume it once, so the list is not cleared right after the
     * introduction.
     */
    boolean mIsFirstVisit; // 标记此次是否为第一次访问

    // 标记是否已经开始对话
    private boolean mIsBeginTalk;

    /**
     * While true, onResume re-shows the login buttons and unLoginHandle returns early.
     * loginHandle, loadTopicDetail and onLoginSuccess clear it.
     */
    private boolean mIsInLogin = false; // 标记是否在登陆状态

    // 标记是否在进行加载本地信息
    private boolean mIsShowLocalDocuments;

    // 标记是否已经点击过sleep相关的选中
    private boolean mIsClickSleep;

    // 标记session是否在接口中标记为end
    private boolean mIsSessionFinished = true;

    // 标记是否开始重新获取数据
    private boolean mIsNeedLoadAgain = false;

    // 标记上一次加载是否出现网络错误
    private boolean mIsNetError;

    // 标记此次在前台有没有已经上传过数据
    private boolean mHaveUploadData;

    // 标记是否已经开始上传数据
    boolean mUploadingData;

    // 修改睡眠时相关参数
    private Long mSleepTime, mAwakeTime;

    // 上一次显示的网络错误提示序号
    private int mNetErrorNumber = 0;

    // 档案信息处理对象
    ArchivesManager mArchivesManager;

    // 标记是否正在加载
    volatile boolean mIsLoading;

    // 退出进入到后台时的时间
    private long mLeaveTime;

    // 每日首次使用打点的value
    private String entryStatusValue;

    /*---------------管理底部布局里添加的按钮点击区分----------------*/
    private static final int BOTTOM_BUTTON_TYPE_FOR_LOGIN = 0; // 登陆界面

    private static final int BOTTOM_BUTTON_TYPE_FOR_ARCHIVES = 1; // 注册档案

    private static final int BOTTOM_BUTTON_TYPE_FOR_ARCHIVES_NOT_COMPLETED = 2; // 档案不完整

    private static final int BOTTOM_BUTTON_TYPE_FOR_SPORTS = 3; // 档案完善后修改运动目标

    private static final int BOTTOM_BUTTON_TYPE_ARCHIVES_TRY_AGAIN = 4; // 档案重新获取

    private static final int BOTTOM_BUTTON_TYPE_TOPIC_TRY_AGAIN = 5; // topic重新获取

    // 用来保存内存中各个数据
    private Random mNetErrorNumberRandom;
    /**
     * mUserNameNew is re-read on every resume and copied into mUserNameOld on pause, so
     * loginHandle can tell whether the account changed while the user was away.
     */
    private String mUserNameNew;
    private String mUserNameOld;

    /**
     * Math.random() times the base plus the base gives a delay from 300 ms up to just under 600 ms
     * before the next step.
     */
    private static final long SESSION_DELAY_FOR_USER = 300; // 显示下一步内容前的延迟基数

    /**
     * Queued phrasings from a topic wait between 900 and just under 1800 ms each; local tip lines
     * wait exactly 900 ms.
     */
    private static final long SESSION_DELAY_FOR_LOADING = 900; // 每隔0.9s左右显示一条信息，伪装聊天

    /**
     * Equals 86,400,000 ms, which fits in an int. checkArchives compares it with the time elapsed
     * since LOAD_ARCHIVES_TIME.
     */
    private static final int LOAD_ARCHIVES_TIME_FOR_ONE_DAY = 24 * 60 * 60 * 1000; // 执行获取档案时间间隔

    /**
     * leaveTimeHandle uses these limits: 300,000 ms away restarts an unfinished session and 60,000
     * ms restarts a finished one.
     */
    private static final int LEAVE_TIME_FOR_SESSION_NOT_FINISHED = 5 * 60 * 1000; // 从后台切换回来应重新开始loadTopic的时间（session未完结）

    private static final int LEAVE_TIME_FOR_SESSION_FINISHED = 60 * 1000; // 从后台切换回来应重新开始loadTopic的时间（session完结）

    /*---------------音频播放----------------*/
    private MediaPlayer mPlayer;
    /**
     * The item whose audio is playing. playAudio compares against it by reference, so a second tap
     * on the same item stops playback instead of restarting it.
     */
    private TalkDetail mCurrentPlayingAudioDetail;
    /**
     * Static overrides for the sleep and wake strings used by modify_sleep_data. When set, they
     * take precedence over the values in the topic content and are shared by every instance of the
     * fragment.
     */
    public static void setSleepTime(String sleepTime) {
        mSleepTimeString = sleepTime;
    }
    private static String mSleepTimeString;
    public static void setAwakeTime(String awakeTime) {
        mAwakeTimeString = awakeTime;
    }
    private static String mAwakeTimeString;

    @Override
    protected void initView(View view) {
        super.initView(view);
        initData();
        initOtherView();
    }

    private void initData() {
        EhrDatabase.getInstance(); // 提前初始化数据库
        // These preferences keep isFirstVisit, isFirstEntryDay and LOAD_ARCHIVES_TIME across
        // launches.
        mPref = GarsavioApp.getAppContext().getSharedPreferences("assistant", Context.MODE_PRIVATE);
        mArchivesManager = ArchivesManager.getInstance();
        mListData = new ArrayList<TalkDetail>();
        mUserNameNew = UserAccount.getUser(GarsavioApp.getInstance()).getUsername();
    }

    private void initOtherView() {
        initListView();
        initVisitDataButton();
        initDebugView();
    }

    private void initListView() {
        mListViewContainer.setPullAnimation(true);
        mListViewContainer.setPullLoadEnabled(true);
        // The inner ListView of the pull-to-refresh container; notifyListView posts its adapter
        // updates to this view.
        mAssistantListView = mListViewContainer.getRefreshableView();
        mAssistantListView.setDividerHeight(0);
        mAssistantListView.setSelector(android.R.color.transparent);
        mAssistantListView.setCacheColorHint(Color.TRANSPARENT);
        mAssistantListView.setHeaderDividersEnabled(false);
    }

    private void initVisitDataButton() {
        mVisitDataButton.setOnClickListener(new HealthStatisticClickListener(this));
    }

    private void initDebugView() {
        if (DEBUG) {
            showVisitButton();
            mTestDataLayout.setVisibility(View.VISIBLE);
            mTestLoadTopicButton.setOnClickListener(new TestTopicIdClickListener(this));
        }
        if (DEBUG_DELETE_EHR) {
            mTestDataLayout.setVisibility(View.VISIBLE);
            mTestLoadTopicEditText.setVisibility(View.GONE);
            mTestLoadTopicButton.setVisibility(View.GONE);
            mDeleteEhrButton.setVisibility(View.VISIBLE);
            mDeleteEhrButton.setOnClickListener(new DeleteEhrClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a login done in another screen is seen by loginHandle's
        // account-change check.
        mUserNameNew = UserAccount.getUser(GarsavioApp.getInstance()).getUsername();
        // 在登陆状态时需要实时监听，用于登陆成功时进行一系列操作
        if (mIsInLogin) {
            // onStop hid the bottom area, so the login row and its listeners are restored on each
            // resume while a login is pending.
            showBottomButton(BOTTOM_BUTTON_TYPE_FOR_LOGIN, null);
        }
        // Each resume re-enters the flow at the introduction check; the guards inside decide
        // whether anything is redrawn.
        showSelfIntroduction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback and clears the playing animation before the fragment leaves
        // the foreground.
        closeAudio();
        // 记录离开前的用户名，用于比较是否切换用户
        mUserNameOld = mUserNameNew;
        // Read by leaveTimeHandle on the next resume to measure the time spent away.
        mLeaveTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both are hidden on stop; the flow on the next resume decides which ones come back.
        mBottomButton.setVisibility(View.GONE);
        mVisitDataButton.setVisibility(View.GONE);
    }

    /**
     * 在ListView的消息队列中刷新聊天列表
     */
    final void notifyListView() {
        // The adapter work is posted to the list view's queue, so it runs on the UI thread after
        // the current call returns.
        mAssistantListView.post(new AssistantAdapterRunnable(this));
    }

    /**
     * 小助手自我介绍
     */
    private void showSelfIntroduction() {
        // A missing key counts as a first visit. The flag is written false before the intro plays,
        // so later resumes take the else branch.
        if (mPref.getBoolean("isFirstVisit", true)) {
            mIsFirstVisit = true;
            if (mIsShowLocalDocuments) {
                return;
            }
            clearForInit();// 清空需要初始化的共有变量和task
            mPref.edit().putBoolean("isFirstVisit", false).apply();
            // CheckLoginRunnable is posted to run after every intro line has had time to appear.
            showLocalDocuments("self_introduction_tip", AssistantTips.getSelfIntroduction(), new CheckLoginRunnable(this));
        } else {
            // Returning while local tips are still playing keeps a resume from starting a second
            // sequence on top of the first.
            if (mIsShowLocalDocuments) {
                return;
            }
            checkLogin();
        }
    }

    /**
     * 点击封装后的检查是否登陆的方法
     */
    final void checkLogin() {
        if (!UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
            unLoginHandle();
        } else {
            loginHandle();
        }
    }

    /**
     * 未登录时的处理：显示登陆提示，之后显示登陆按钮
     */
    private void unLoginHandle() {
        // Because mIsInLogin is checked here, repeated resumes while logged out show the login tip
        // only once until login or a reset.
        if (mIsShowLocalDocuments || mIsInLogin) {
            return;
        }
        // Right after the introduction the chat is kept so the login tip follows it; in every
        // other case earlier content is cleared first.
        if (mIsFirstVisit) {
            mIsFirstVisit = false;
        } else {
            clearForInit();
        }
        mIsInLogin = true;
        showLocalDocuments("login_tip", AssistantTips.getLoginTip(), new ShowEmptyBottomButtonRunnable(this));
    }

    /**
     * 登陆后的处理：每日首次进入时上报任务，然后检查档案或继续之前的对话
     */
    private void loginHandle() {
        mIsInLogin = false;
        if (NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            // The value is the date as yyyyMMdd, a dot, then the user id, so it changes per day
            // and per account. The stored default "true" cannot equal it, so the first online
            // entry always reports.
            entryStatusValue = new SimpleDateFormat("yyyyMMdd.").format(new Date()) + UserAccount.getUser(GarsavioApp.getAppContext()).getUserId();
            if (!getTodayLoginInfo().equals(entryStatusValue)) {
                sendFinishOperation(entryStatusValue);
            }
        }
        // Before any topic has loaded, the archives are checked first. After that, the chat is
        // kept or rebuilt depending on whether the account changed.
        if (!mIsBeginTalk) {
            checkArchives();
        } else {
            // History is kept when the current username is null or empty, or equals the name saved
            // at pause. A different non-empty name clears the chat and refetches archives.
            if (!(mUserNameNew != null && mUserNameNew.length() > 0) || mUserNameNew.equals(mUserNameOld)) {// 在没有登陆过时或没有切换登陆用户的情况下保留之前的对话记录
                showVisitButton();
                if (mIsSessionFinished) {
                    leaveTimeHandle(LEAVE_TIME_FOR_SESSION_FINISHED);
                } else {
                    leaveTimeHandle(LEAVE_TIME_FOR_SESSION_NOT_FINISHED);
                }
            } else {// 切换账号后对于聊天记录的处理
                clearForInit();
                loadArchives();
            }
        }
    }

    /**
     * Posts the daily task-finish request; FirstEntryDayCallback receives the result together with
     * the status value.
     */
    private void sendFinishOperation(String status) {
        GenericJsonOperation flow = new GenericJsonOperation("/api/gold/task/local/finish?name=USE_ROBOT",
                CoinTask.class, new FirstEntryDayCallback(this, status));
        OperationRunner runner = new OperationRunner(GarsavioApp.getAppContext());
        runner.sendOperation(flow);
    }

    private String getTodayLoginInfo() {
        return mPref.getString("isFirstEntryDay", "true");
    }

    private void leaveTimeHandle(int leaveTime) {
        // Example with the finished-session limit: returning after 61 s restarts the topic, while
        // returning after 30 s keeps the chat. mLeaveTime is 0 before the first pause, which makes
        // the elapsed time exceed both limits.
        if (System.currentTimeMillis() - mLeaveTime > leaveTime) {
            // 需要重新loadTopic
            clearForInit();
            loadTopicDetail();
        } else {
            // Pending choice buttons are shown again and the bottom area hidden, so the
            // conversation resumes where it stopped.
            if (mUserSelectLayout.getChildCount() > 0) {
                mBottomButton.setVisibility(View.GONE);
                mUserSelectLayout.setVisibility(View.VISIBLE);
            } else {
                // The retry button comes back only for an unfinished session whose last load set
                // mIsNetError.
                if (!mIsSessionFinished) {// session未在接口中标记为已经结束
                    if (mIsNetError) {// 对于上一次失败需要显示重新加载Topic的入口
                        mBottomButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 显示查看档案和体征数据的按钮
     */
    private void showVisitButton() {
        mVisitDataButton.setVisibility(View.VISIBLE);
        ViewUtils.startAnimation(GarsavioApp.getAppContext(), mVisitDataButton, R.anim.assistant_enter_scale);
    }

    /**
     * 清除所有的先前的选择，在创建档案、初始化等进入对话时调用
     */
    final void clearForInit() {
        // clearForLoadAgain clears only the choice UI. The resets below make the next
        // loadTopicDetail start a fresh dialogue with no id, choices or sleep times, and upload
        // pedometer data again.
        clearForLoadAgain();
        mIsBeginTalk = false;
        mIsLoading = false;
        if (mListData != null) {
            mListData.clear();
        }
        if (mUserChoice != null) {
            mUserChoice.clear();
        }
        mDialogueId = null;
        mSleepTime = null;
        mAwakeTime = null;
        mHaveUploadData = false;
    }

    /**
     * 隐藏底部按钮并清除用户选项
     */
    private void clearForLoadAgain() {
        mBottomButton.setVisibility(View.GONE);
        mUserSelectLayout.setVisibility(View.GONE);

        if (mUserSelectLayout.getChildCount() > 0) {
            mUserSelectLayout.removeAllViews();
        }
    }

    /**
     * 添加小助手回复的消息
     */
    private void addRobotData(String content) {
        // "r" marks an assistant line; showTopicNext checks the same role string.
        mListData.add(new TalkDetail("r", new TalkContentDetail(content)));
        notifyListView();
    }

    /**
     * 检查是否需要获取档案：
     * 1. 距上次获取超过24小时，
     * 2. 没有本地档案时
     * 3. 档案信息不完整时提示完善档案
     * 4. 尚未设定运动目标时提示设定
     * 否则执行loadArchivesNext
     */
    private void checkArchives() {
        // LOAD_ARCHIVES_TIME defaults to 0, so the first run always fetches. A stale or missing
        // archive is refetched before completeness or the step target is judged from local data.
        if (System.currentTimeMillis() - mPref.getLong("LOAD_ARCHIVES_TIME", 0) > LOAD_ARCHIVES_TIME_FOR_ONE_DAY) {
            loadArchives();
        } else if (!mArchivesManager.isHasLocalArchives()) {
            loadArchives();
        } else if (!ArchivesManager.isArchivesCompleted(String.valueOf(mArchivesManager.getArchivesGender()),
                String.valueOf(mArchivesManager.getArchivesAge()))) {
            // Local archives exist but gender or age is incomplete; the update prompt is shown
            // without server detail.
            showArchivesTip(null, true);
        } else if (mArchivesManager.getArchivesStepTarget() == 0) {
            showSportSettingTip(null);
        } else {
            loadArchivesNext();
        }
    }

    /**
     * 获取用户档案，获取后进入下一步处理
     */
    final void loadArchives() {
        // The listener is attached before the network check, but loadData runs only when online
        // and no load is already in flight.
        ArchivesLoader loader = new ArchivesLoader(GarsavioApp.getAppContext());
        loader.setOnModelStatusChangedListener(new ArchivesModelListener(this));
        if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            showNetError();
            // When offline, no request is made; a network tip and the archive retry button are
            // shown.
            showBottomButton(BOTTOM_BUTTON_TYPE_ARCHIVES_TRY_AGAIN, null);
        } else {
            mIsNetError = false;// 清除上一次的网络错误状态
            // mIsLoading prevents overlapping requests; clearForInit resets it.
            if (!mIsLoading) {
                showLoadingText();
                loader.loadData();
                mIsLoading = true;
            }
        }
    }

    /**
     * 获取档案成功的回调
     */
    final void loadArchivesSuccess(ArchivesDetail data) {
        // A missing ehrId leads to the create prompt (false), incomplete sex or age to the update
        // prompt (true), and a missing step target to the step prompt. Only a complete archive is
        // saved locally.
        if (TextUtils.isEmpty(data.ehrId)) {
            showArchivesTip(data, false);
        } else if (!ArchivesManager.isArchivesCompleted(data.sex,
                data.age)) {
            showArchivesTip(data, true);
        } else if (TextUtils.isEmpty(data.stepTarget)) {
            showSportSettingTip(data);
        } else {
            // The server sends numbers as strings, possibly like "170.0", so each goes through
            // Double before truncating to int. An empty or non-numeric height, weight or job field
            // is stored as 0. Sex "f" maps to 0; any other value maps to 1.
            mArchivesManager.saveLocalArchives(mPref, true, (int) Double
                            .parseDouble(data.ehrId),
                    getResources().getString(R.string.archives_default_name),
                    (int) Double.parseDouble("f".equals(data.sex) ? "0" : "1"),
                    (int) Double.parseDouble(data.age),
                    parseOptionalField(data.height),
                    parseOptionalField(data.weight),
                    (int) Double.parseDouble(data.stepTarget),
                    parseOptionalField(data.job));
            // The timestamp is written only after a full save, so an incomplete archive is fetched
            // again on the next check.
            mPref.edit().putLong("LOAD_ARCHIVES_TIME", System.currentTimeMillis()).apply();
            BroadcastManager.getInstance(GarsavioApp.getAppContext()).updateAudience(4);
            loadArchivesNext();
        }
    }

    /**
     * Example: "170.0" gives 170, "65.8" gives 65 by truncation, null or "" gives 0, and "abc"
     * gives 0 through the caught exception.
     */
    private static int parseOptionalField(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An HTTP 504 shows the network-error text. Any other failure, including a null exception,
     * shows the generic load-failure line. type chooses which retry button appears.
     */
    final void loadFail(Exception e, int type) {
        if (e != null && e instanceof HttpResponseException
                && ((HttpResponseException) e).getHttpCode() == 504) {
            addRobotData(getResources().getString(R.string.net_error));
        } else {
            addRobotData(getResources().getString(R.string.health_archives_or_topic_load_fail));
        }
        showBottomButton(type, null);
    }

    private void loadArchivesNext() {
        showVisitButton();
        loadTopicDetail();
    }

    /**
     * 请求TOPIC的接口，请求时带上睡眠、步数数据和用户的选择，获取失败时显示重新获取的入口
     */
    final void loadTopicDetail() {
        // 关闭登陆等待
        mIsInLogin = false;

        // 未上传过时读取睡眠和步数数据
        String sleepData = "";
        String stepData = "";
        if (!mHaveUploadData) {
            // A follow-up request uploads the records, so the latest counts are written to the
            // files before they are read. 1 and 2 select the sleep and step file sets. Once this
            // session has uploaded, empty strings are sent instead.
            if (mDialogueId != null) {
                StepCounterManager.sharedInstance().flush();
                SleepDataManager.sharedInstance().flush();
            }
            sleepData = SleepDataManager.sharedInstance().transformData(PedometerFileManager.getPedometerFileManager().getFileNames(1));
            stepData = StepCounterManager.sharedInstance().transformData(PedometerFileManager.getPedometerFileManager().getFileNames(2));
        }

        String sleepTime = "";
        String wakeTime = "";
        // Both are set only by the sleep settings result; otherwise empty strings are sent.
        if (mSleepTime != null && mAwakeTime != null) {
            sleepTime = DateTimeUtils.convertTime2Str(mSleepTime);
            wakeTime = DateTimeUtils.convertTime2Str(mAwakeTime);
        }

        // The booleans are sent as 1 or 0. Background support counts as on when no preference has
        // been stored.
        int backgroundSupport = PreferenceUtils.getFrom(GarsavioApp.getAppContext(), "PEDO_METER_PREF_NAME", "KEY_BACKGROUND_SUPPORT", true) ? 1 : 0;
        int startSupport = PedoUtil.checkAutoStart() ? 1 : 0;

        // With DEBUG false, the dialogue id is sent. It is null on the first request of a session,
        // and mUserChoice is null until the first topic succeeds.
        TopicDetailLoader loader = new TopicDetailLoader(DEBUG ? mTestID : mDialogueId, mUserChoice, DateTimeUtils.convertTime2Str(System.currentTimeMillis()), backgroundSupport, startSupport, sleepTime, wakeTime, mHaveUploadData, sleepData, stepData);
        loader.setOnModelStatusChangedListener(new TopicLoadListener(this));
        if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            // When offline, any pending choices are cleared and the topic retry button replaces
            // the request.
            clearForLoadAgain();
            showNetError();
            showBottomButton(BOTTOM_BUTTON_TYPE_TOPIC_TRY_AGAIN, null);
        } else {
            mIsNetError = false;// 清除上一次的网络错误状态
            if (!mIsLoading) {
                clearForLoadAgain();
                // When the previous reply asked for a reload, no loading line is added for this
                // request.
                if (!mIsNeedLoadAgain) {
                    showLoadingText();
                }
                // 发数据之前锁文件
                if (mDialogueId != null && !mHaveUploadData) {
                    // Locks are taken only on follow-up requests that upload data, matching the
                    // flush above. mUploadingData tells the success and failure paths to release
                    // them.
                    mUploadingData = true;
                    StepCounterManager.sharedInstance().acquireFileLock();
                    SleepDataManager.sharedInstance().acquireFileLock();
                }

                try {
                    loader.loadData();
                } catch (Exception e) {}
                mIsLoading = true;
            }
        }
    }

    /**
     * 请求TopicModel成功的回调
     */
    final void loadTopicSuccess(TopicDetail data) {
        // A missing or empty content list counts as a failure and takes the same lock-release and
        // retry path.
        if (data.getmContentList() == null || data.getmContentList().isEmpty()) {
            loadTopicFail();
        } else {
            mIsNeedLoadAgain = false;
            // 发送步数数据成功，则清空文件
            if (mUploadingData) {
                SleepDataManager.sharedInstance().deleteRecordData();
                SleepDataManager.sharedInstance().releaseFileLock();
                StepCounterManager.sharedInstance().deleteRecordData();
                StepCounterManager.sharedInstance().releaseFileLock();
                mUploadingData = false;
                // mHaveUploadData stops further uploads in this conversation until clearForInit
                // resets it.
                mHaveUploadData = true;
            }
            // Must run before mSleepTime and mAwakeTime are set to null a few lines below.
            updateSleepTimeIfNeed();
            mIsBeginTalk = true;
            mIsSessionFinished = false;
            // A non-empty list is cleared in place; a null or empty one is replaced with a new
            // list, which also creates it on the first success.
            if (mUserChoice != null && mUserChoice.size() > 0) {
                mUserChoice.clear(); // 进入新的session时清空用户选择
            } else {
                mUserChoice = new ArrayList<String>();
            }
            mSleepTime = null;
            mAwakeTime = null;
            mDialogueId = data.getmDialogueId(); // 记录当前对话的id，用于下一次获取
            TalkDetail contentData = data.getmContentList().get(0);
            // Error code 4 without a reload request ends the session. Error code 4 with one marks
            // the next request as a reload. Any other code leaves the session open.
            if (data.getmErrorCode() == 4 && !data.ismNeedLoadAgain()) {
                mIsSessionFinished = true;
            } else if (data.getmErrorCode() == 4) {
                mIsNeedLoadAgain = true;
            }
            // Only the first content item is shown here; its children drive the rest of the step.
            showTopicContent(contentData, false);
        }
    }

    final void loadTopicFail() {
        // Lets leaveTimeHandle bring back the retry button after the user returns.
        mIsNetError = true;
        // 释放上传数据时加的文件锁
        if (mUploadingData) {
            StepCounterManager.sharedInstance().releaseFileLock();
            SleepDataManager.sharedInstance().releaseFileLock();
            mUploadingData = false;
        }
        // While a reload is pending, a failure adds no chat line or retry button, and the flag
        // stays set.
        if (mIsNeedLoadAgain) {
            mIsNeedLoadAgain = true;
        } else {
            loadFail(null, BOTTOM_BUTTON_TYPE_TOPIC_TRY_AGAIN);
        }
    }

    // 睡眠和醒来时间都存在且醒来时间晚于入睡时间时，删除当前日期的睡眠数据
    private void updateSleepTimeIfNeed() {
        // Both values are epoch milliseconds from the settings result; a missing extra gives 0,
        // which fails the comparison unless the other value is negative.
        if (mSleepTime != null && mAwakeTime != null) {
            if (mAwakeTime > mSleepTime) {
                SleepDataManager.sharedInstance().deleteCurrentDate();
            }
        }
    }

    /**
     * 展示小助手的内容详情
     */
    final void showTopicContent(TalkDetail data, boolean showItself) {
        // true, used after a user choice, appends the node's current phrasing at once. false
        // queues the phrasings one at a time with typing delays.
        if (showItself) {
            TalkDetail item = ViewUtils.cloneTalkDetail(data);
            item.setmContentDetail(data.getmContentDetailList().get(data.getContentDetailIndex()));
            mListData.add(item);
            notifyListView();
        } else {
            // While the phrasing index is below the list size, a loading line is added,
            // TYPE_SHOW_ROBOT_NEXT is queued 900 to 1800 ms later, and the method returns.
            // Otherwise TYPE_SHOW_TOPIC_NEXT is queued 300 to 600 ms later.
            if (data.getContentDetailIndex() < data.getmContentDetailList().size()) {// 对于有多个表述时的逐个显示
                showLoadingText();
                Message message = Message.obtain();
                message.obj = data;
                message.what = TYPE_SHOW_ROBOT_NEXT;
                mHandler.sendMessageDelayed(message, (long) (Math.random() * SESSION_DELAY_FOR_LOADING + SESSION_DELAY_FOR_LOADING));
                return;
            }
        }
        Message message = Message.obtain();
        message.obj = data;
        message.what = TYPE_SHOW_TOPIC_NEXT;
        mHandler.sendMessageDelayed(message, (long) (Math.random() * SESSION_DELAY_FOR_USER + SESSION_DELAY_FOR_USER));
    }

    /**
     * 展示话题的下一步：
     * 没有子节点时，session已结束则清除选项，否则重新请求话题；
     * 首个子节点为小助手时继续显示小助手内容，为用户时显示用户可选项
     */
    final void showTopicNext(TalkDetail data) {
        // A leaf node ends the step. A finished session only clears the choices; an open one
        // requests the next topic with the current dialogue id and choices.
        if (data.getmChildrenList() == null || data.getmChildrenList().size() <= 0) {// 结束
            if (mIsSessionFinished) {
                clearForLoadAgain();
            } else {
                if (!DEBUG) {
                    loadTopicDetail();
                }
            }
            return;
        }
        // Only the first child's role picks the branch. "r" continues the assistant thread, "u"
        // turns every child into a choice button, and any other role stops here.
        if (data.getmChildrenList().size() > 0) {
            if ("r".equals(data.getmChildrenList().get(0).getmRole())) {
                showTopicContent(data.getmChildrenList().get(0), false);
            } else if ("u".equals(data.getmChildrenList().get(0).getmRole())) {
                showUserTalk(data);
            }
        }
    }

    /**
     * 用户点击选项后根据action处理
     * |--------------------------|----------------------------|
     * |           action         |         对应操作           |
     * |--------------------------|----------------------------|
     * | modify_sleep_data        |   进入睡眠时间设置界面      |
     * | confirm_sleep_data       |   记录已确认睡眠并继续      |
     * | jump_to_set_self_starting|   跳转系统自启动设置        |
     * | jump_to_url              |   打开网页                  |
     * | share_screenshot         |   显示分享dialog            |
     * | feed_back                |   进入意见反馈              |
     * | free_ask                 |   进入提问                  |
     * | modify_step_target       |   进入档案设置              |
     * | jump_to_setting          |   进入健康档案设置          |
     */
    final void showUserNext(TalkDetail mobileData, int detailPositon) {
        // The action comes from the first phrasing of the chosen child. A null action matches no
        // branch and simply advances the dialogue.
        String userAction = mobileData.getmChildrenList().get(detailPositon).getmContentDetailList().get(0).getmAction();
        if ("modify_sleep_data".equals(userAction)) {
            // The sleep times are read from the parent's last phrasing, the one the choices answer.
            // They come from the static overrides when those are set.
            toSleepTimeSettingActivity(mSleepTimeString == null ? mobileData.getmContentDetailList().get(mobileData.getmContentDetailList().size() - 1).getmSleepTime() : mSleepTimeString, mAwakeTimeString == null ? mobileData.getmContentDetailList().get(mobileData.getmContentDetailList().size() - 1).getmAwakeTime() : mAwakeTimeString);
        } else {
            if ("confirm_sleep_data".equals(userAction)) {
                mIsClickSleep = true; // 点击过之后就不会再显示睡眠确认
            } else if ("jump_to_set_self_starting".equals(userAction)) {
                // 跳转到系统的自启动设置
                try {
                    // The target is a URI-encoded intent taken from the content. Its selector and
                    // URI-grant flags are removed, and it starts only if it resolves to an
                    // activity in another package.
                    Intent intent = Intent.parseUri(mobileData.getmChildrenList().get(detailPositon).getmContentDetailList().get(0).getmJumpTarget(), 0);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    Activity activity = getActivity();
                    ComponentName target = intent.resolveActivity(activity.getPackageManager());
                    if (target != null && !activity.getPackageName().equals(target.getPackageName())) {
                        activity.startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            else if("jump_to_url".equals(userAction)){
                NV.o(this, CommonWebViewActivity40.class, "z5", mobileData.getmChildrenList().get(detailPositon).getmContentDetailList().get(0).getmUrl(),"ARG_CAN_GO_BACK", true, "ARG_ZOOM_CONTROLS", true);
            } else if ("share_screenshot".equals(userAction)) {
                EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("RobotCutPicShareClick");
                computeCurrentScreen(mobileData, detailPositon);
            } else if ("feed_back".equals(userAction)) {
                NV.o(getActivity(), SuggestionActivity.class);
            } else if ("free_ask".equals(userAction)) {
                NV.o(getActivity(), StartAskActivity.class);
            } else if ("modify_step_target".equals(userAction)) {
                startActivity(mArchivesManager.getArchivesSettingIntent(getActivity(), null));
            } else if ("jump_to_setting".equals(userAction)) {
                NV.o(getActivity(), HealthArchivesSettingActivity.class);
            }
            // 截屏分享时不进入下一段对话
            if (!"share_screenshot".equals(userAction)) {
                // Every other action, including confirm_sleep_data and those that open screens,
                // moves the dialogue on right away.
                gotoNextSession(mobileData, detailPositon);
            }
        }
    }

    /**
     *  进入下一段对话，没有子节点时重新请求话题
     */
    final void gotoNextSession(TalkDetail mobileData, int detailPositon) {
        // detailPositon indexes the chosen child, which showTopicContent appends at once; a node
        // with no children requests a new topic instead.
        if (mobileData.getmChildrenList() != null && mobileData.getmChildrenList().size() > 0) {
            showTopicContent(mobileData.getmChildrenList().get(detailPositon), true);
        } else {
            loadTopicDetail();
        }
    }

    /**
     * 展示用户可选择的选项
     */
    private void showUserTalk(TalkDetail data) {
        // Old buttons are removed first so choices from a previous step do not linger.
        mBottomButton.setVisibility(View.GONE);
        if (mUserSelectLayout.getChildCount() > 0) {
            mUserSelectLayout.removeAllViews();
        }
        // One button per child, in order; each click listener gets the node and the child index it
        // stands for.
        for (int i = 0; i < data.getmChildrenList().size(); i++) {
            mUserSelectLayout.addView(getUserSelectedButton(data, i));
        }
        mUserSelectLayout.setVisibility(View.VISIBLE);
    }

    // 创建用户选项按钮并添加点击事件
    private TextView getUserSelectedButton(final TalkDetail data, final int position) {
        // The button label is the text of the child's first phrasing.
        TextView tv = ViewUtils.getUserSelectedButton(getActivity(), data.getmChildrenList().get(position).getmContentDetailList().get(0).getmContent());
        tv.setOnClickListener(new UserChoiceClickListener(this, data, position));
        return tv;
    }

    /**
     * Returns false only for share_screenshot; every other action, including null, returns true.
     */
    final boolean isDelayExecution(TalkDetail data, int position) {
        String action = data.getmChildrenList().get(position).getmContentDetailList().get(0).getmAction();
        return !("share_screenshot".equals(action));
    }

    final void showBottomButton(int type, ArchivesDetail archivesDetail) {
        // These checks stop delayed runnables from touching the views once the activity is gone,
        // finishing, or the fragment is detached.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        switch (type) {
            case BOTTOM_BUTTON_TYPE_FOR_LOGIN:
                showLoginButton();
                break;
            case BOTTOM_BUTTON_TYPE_FOR_ARCHIVES:
                showCreateArchivesButton();
                break;
            case BOTTOM_BUTTON_TYPE_FOR_ARCHIVES_NOT_COMPLETED:
                showArchivesNotCompletedButton();
                break;
            case BOTTOM_BUTTON_TYPE_FOR_SPORTS:
                showStepTargetButton(archivesDetail);
                break;
            case BOTTOM_BUTTON_TYPE_ARCHIVES_TRY_AGAIN:
                showLoadArchivesButton();
                break;
            case BOTTOM_BUTTON_TYPE_TOPIC_TRY_AGAIN:
                showLoadTopicButton();
                break;
            default:
        }
        // The area is made visible for every type, including an unknown one that leaves the inner
        // layouts as they were.
        mBottomButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置底部布局的背景色以及登陆、档案和重新获取三种按钮的显示
     */
    private void setBottomButtonVisible(int resId, boolean ifShowLoginButton,
                                        boolean ifShowBottomButton,
                                        boolean ifShowBottomButtonLoadAgainButton) {
        // resId is used as a color value, not a resource id; every caller passes
        // Color.TRANSPARENT.
        mBottomButton.setBackgroundColor(resId);
        mBottomButtonLogin
                .setVisibility(ifShowLoginButton ? View.VISIBLE : View.GONE);
        mArchivesAndTargetLayout
                .setVisibility(ifShowBottomButton ? View.VISIBLE : View.GONE);
        mBottomButtonLoadAgainLayout
                .setVisibility(ifShowBottomButtonLoadAgainButton ? View.VISIBLE
                        : View.GONE);
    }

    /**
     * 显示登陆按钮
     */
    private void showLoginButton() {
        // Only the login row is shown. Listeners are attached again each time the row is shown.
        setBottomButtonVisible(Color.TRANSPARENT, true, false, false);
        startLoginAnimation();
        setGarsavioButton();
        setQQButton();
        setWeixinButton();
    }

    /**
     * 设置登陆按钮的动画
     */
    private void startLoginAnimation() {
        ViewUtils.startAnimation(GarsavioApp.getAppContext(), mLoginGarsavio, R.anim.assistant_login_scale);
        ViewUtils.startAnimation(GarsavioApp.getAppContext(), mLoginQQ, R.anim.assistant_login_scale);
        ViewUtils.startAnimation(GarsavioApp.getAppContext(), mLoginWeixin, R.anim.assistant_login_scale);
    }

    /**
     * 设置春雨登陆按钮
     */
    private void setGarsavioButton() {
        mLoginGarsavio.setOnClickListener(new GarsavioLoginClickListener(this));
    }

    /**
     * 设置QQ登陆按钮
     */
    private void setQQButton() {
        mLoginQQ.setOnClickListener(new QqLoginClickListener(this));
    }

    /**
     * 设置微信登陆按钮
     */
    private void setWeixinButton() {
        mLoginWeixin.setOnClickListener(new WechatLoginClickListener(this));
    }

    /**
     * 登陆成功后的处理
     */
    protected void onLoginSuccess() {
        // Clearing mIsInLogin lets unLoginHandle run again if the account is still logged out.
        // With mIsBeginTalk reset by clearForInit, a logged-in account goes to checkArchives.
        mIsInLogin = false;// 关闭登陆成功的等待
        clearForInit();// 清除之前展示的内容
        checkLogin();
    }

    /**
     * isFromArchives toggles the image and ifShowTime the icon; the image drawable is set either
     * way.
     */
    private void setArchivesAndTargetView(boolean isFromArchives, int resId, boolean ifShowTime, String text) {
        ((ImageView) mArchivesAndTargetLayout
                .findViewById(R.id.bottom_button_img)).setVisibility(isFromArchives ? View.VISIBLE : View.GONE);
        ((ImageView) mArchivesAndTargetLayout.findViewById(R.id.bottom_button_img)).setImageDrawable(getResources().getDrawable(resId));
        mArchivesAndTargetLayout.findViewById(R.id.bottom_button_icon)
                .setVisibility(ifShowTime ? View.VISIBLE : View.GONE);
        ((TextView) mArchivesAndTargetLayout.findViewById(R.id.bottom_button_content)).setText(text);
    }

    /**
     * 展示创建档案时布局的样式
     */
    private void showCreateArchivesButton() {
        setBottomButtonVisible(Color.TRANSPARENT, false, true, false);
        setArchivesAndTargetView(true, R.drawable.assistant_home_bottom_button_archives_img, true, getResources().getString(R.string.assistant_home_bottom_button_archives));
        mArchivesAndTargetLayout.setOnClickListener(new CreateArchivesClickListener(this));
    }

    private void showArchivesNotCompletedButton() {
        setBottomButtonVisible(Color.TRANSPARENT, false, true, false);
        setArchivesAndTargetView(true, R.drawable.assistant_home_bottom_button_archives_img, true, getResources().getString(R.string.assistant_home_bottom_button_archives_update));
        mArchivesAndTargetLayout.setOnClickListener(new UpdateArchivesClickListener(this));
    }

    /**
     * 步数目标设置
     */
    private void showStepTargetButton(ArchivesDetail mArchivesInfo) {
        setBottomButtonVisible(Color.TRANSPARENT, false, true, false);
        setArchivesAndTargetView(false, R.drawable.assistant_home_bottom_button_archives_img, true, getResources().getString(R.string.assistant_home_bottom_button_sports));
        // The archive detail is null when the prompt came from local data in checkArchives.
        mArchivesAndTargetLayout.setOnClickListener(new ArchivesSettingClickListener(this, mArchivesInfo));
    }

    /**
     * 重新获取档案
     */
    private void showLoadArchivesButton() {
        setBottomButtonVisible(Color.TRANSPARENT, false, false, true);
        mBottomButtonLoadAgain.setText(getResources().getString(R.string.assistant_home_bottom_button_get_archives_again));
        mBottomButtonLoadAgainLayout.setOnClickListener(new LoadArchivesClickListener(this));
    }

    /**
     * 重新获取TOPIC
     */
    private void showLoadTopicButton() {
        setBottomButtonVisible(Color.TRANSPARENT, false, false, true);
        mBottomButtonLoadAgain.setText(getResources().getString(R.string.assistant_home_bottom_button_get_topic_again));
        mBottomButtonLoadAgainLayout.setOnClickListener(new LoadTopicDetailClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 1536 and 1537 are handled the same way: only RESULT_OK hides the bottom area,
        // shows the visit button and reloads the topic.
        if (requestCode == 1536 && resultCode == Activity.RESULT_OK) {
            mBottomButton.setVisibility(View.GONE);
            showVisitButton();
            loadTopicDetail();
        }
        if (requestCode == 1537 && resultCode == Activity.RESULT_OK) {
            mBottomButton.setVisibility(View.GONE);
            showVisitButton();
            loadTopicDetail();
        }
        // 1538 is the request code used by toSleepTimeSettingActivity. The returned times fall
        // back to 0 when an extra is missing and are sent with the next topic request.
        if (requestCode == 1538 && resultCode == Activity.RESULT_OK) {
            if (mUserSelectLayout.getChildCount() > 0) {
                mUserSelectLayout.removeAllViews();
            }
            mSleepTime = data.getLongExtra("EXTRA_START_TIME", 0);
            mAwakeTime = data.getLongExtra("EXTRA_END_TIME", 0);
            loadTopicDetail();
        }
    }

    /**
     * 逐条显示本地的小助手内容，全部显示完成后执行runnable
     */
    private void showLocalDocuments(String link, String[] strings, Runnable runnable) {// runnable为表达完成后执行的动作
        // ViewUtils supplies the lines for this link. Each line is queued 900 ms after the
        // previous one, so with 3 lines the last appears around 2700 ms and the runnable runs at
        // (3 + 0.5) × 900 = 3150 ms.
        strings = ViewUtils.getLocalDocuments(getActivity(), link, strings);
        beginShowLocalDocuments(strings);
        mHandler.postDelayed(runnable, (long) ((strings.length + 0.5) * SESSION_DELAY_FOR_LOADING));
    }

    private void beginShowLocalDocuments(String[] documents) {
        ArrayList<TalkDetail> localData = new ArrayList<TalkDetail>();
        for (String s : documents) {
            localData.add(new TalkDetail("r", new TalkContentDetail(s)));
        }
        showLocalTipLoading(localData, 0);
    }

    /**
     * 隔九百毫秒显示一条本地的对话内容，并标记此时为正在加载本地信息
     */
    private void showLocalTipLoading(ArrayList<TalkDetail> dataList, int position) {
        // Set on each step and cleared after the last line, so callers that check it skip new
        // sequences while one is playing.
        mIsShowLocalDocuments = true;
        mBottomButton.setVisibility(View.GONE);
        if (position < dataList.size()) {
            showLoadingText();
            Message message = Message.obtain();
            message.obj = dataList;
            message.arg1 = position;
            message.what = TYPE_ROBOT_FOR_LOCAL;
            mHandler.sendMessageDelayed(message, SESSION_DELAY_FOR_LOADING);
        } else {
            mIsShowLocalDocuments = false;
        }
    }

    /**
     * notify数据并显示下一条本地信息展示
     */
    final void delayShowLocalTip(ArrayList<TalkDetail> dataList, int position) {
        // Adds the line, then schedules the next one; a position past the end only clears the
        // flag.
        if (position < dataList.size()) {
            mListData.add(dataList.get(position));
            notifyListView();
            showLocalTipLoading(dataList, position + 1);
        } else {
            mIsShowLocalDocuments = false;
        }
    }

    /**
     * 显示本地内容前的条件判断
     */
    private void showLocalDocumentsMain(String link, String[] strings, Runnable runnable) {
        if (mIsShowLocalDocuments) { // 正在显示本地内容时不再重复显示
            return;
        }
        // After the first visit, these tips replace the chat. On the first visit they follow the
        // introduction and consume the flag.
        if (!mIsFirstVisit) {
            if (mListData != null) {
                mListData.clear();
            }
        } else {
            mIsFirstVisit = false;
        }
        showLocalDocuments(link, strings, runnable);
    }

    // 显示创建或完善档案的提示
    final void showArchivesTip(ArchivesDetail mArchivesInfo, boolean ifArchivesUncompleted) {
        ShowBottomButtonRunnable runnable = new ShowBottomButtonRunnable(this, ifArchivesUncompleted, mArchivesInfo);
        showLocalDocumentsMain("create_archives_tip", AssistantTips.getArchivesTip(), runnable);
    }

    private void showSportSettingTip(ArchivesDetail mArchivesInfo) {
        ShowThirdBottomButtonRunnable runnable = new ShowThirdBottomButtonRunnable(this, mArchivesInfo);
        showLocalDocumentsMain("sport_target_tip", AssistantTips.getSportsTip(), runnable);
    }

    /**
     * 显示一条加载的信息，仿聊天
     */
    private void showLoadingText() {
        mBottomButton.setVisibility(View.GONE);
        // A "loading" item with no text is the typing indicator; hideLoadingText removes it.
        mListData.add(new TalkDetail("r", new TalkContentDetail(null, "loading")));
        notifyListView();
    }

    /**
     * 移除最后一条“正在输入"的加载信息
     */
    final void hideLoadingText() {
        if (mListData != null && mListData.size() > 0) {
            // Scans from the end and removes only the most recent loading item; the list is
            // refreshed even when none was found.
            for (int i = mListData.size() - 1; i >= 0; i--) {
                if ("loading".equals(mListData.get(i).getmContentDetail().getmType())) {
                    mListData.remove(i);
                    break;
                }
            }
            notifyListView();
        }
    }

    /**
     * 提示网络错误
     */
    private void showNetError() {
        mIsNetError = true;
        mListData.add(new TalkDetail("r", new TalkContentDetail(getNetErrorTip())));
        notifyListView();
    }

    private String getNetErrorTip() {
        if (mNetErrorNumberRandom == null) {
            mNetErrorNumberRandom = new Random();
        }
        // Draws an index from 0 to length minus 2 and redraws while it equals the previous pick,
        // so the same tip is not repeated twice in a row.
        int number = mNetErrorNumberRandom.nextInt(AssistantTips.getNetErrorTip().length-1);
        while (number == mNetErrorNumber) { // 避免重复
            number = mNetErrorNumberRandom.nextInt(AssistantTips.getNetErrorTip().length-1);
        }
        mNetErrorNumber = number;
        return AssistantTips.getNetErrorTip()[mNetErrorNumber];
    }

    /**
     * 截取当前聊天列表并拼接底部图片，保存后弹出分享对话框
     */
    private void computeCurrentScreen(TalkDetail data, int position) {
        // The list container is captured from the activity's window, so only the visible part of
        // the chat ends up in the image.
        View currentView = getActivity().getWindow().getDecorView().findViewById(
                R.id.assistant_listview_container);
        currentView.buildDrawingCache();
        Bitmap currentScreenBitmap = currentView.getDrawingCache();
        if (currentScreenBitmap != null) {
            try {
                RelativeLayout bottom = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(
                        R.layout.view_screen_bottom, null);
                // The banner is inflated without a parent, so it is measured to the display width
                // and banner height and laid out by hand before its drawing cache is read.
                bottom.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.getDisplayWidth(getAppContext()), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.assistant_screen_banner_height), View.MeasureSpec.EXACTLY));
                bottom.layout(0, 0, bottom.getMeasuredWidth(), bottom.getMeasuredHeight());
                bottom.setDrawingCacheEnabled(true);
                Bitmap bottomBanner = bottom.getDrawingCache();
                // The merged image is written as PNG to mScreenFilename, the path every share
                // target in the dialog uses.
                Bitmap screenBitmap = ViewUtils.mergeBitmap(bottomBanner, currentScreenBitmap);
                if (screenBitmap != null) {
                    FileOutputStream out;
                    out = new FileOutputStream(mScreenFilename);
                    screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The tag lookup keeps a second tap from opening another dialog while one is
                    // showing.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag(SHARE_TAG) == null) {
                        getShareDialog(data, position).show(getActivity().getSupportFragmentManager(), SHARE_TAG);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private GarsavioShareDialog getShareDialog(TalkDetail data, int position) {
        Dialog dialog = new Dialog();
        // All three targets share the saved screenshot with empty text; the Weibo entry reports
        // back through ShareResultCallback.
        String shareInfo = "";
        dialog.addWeixinSessionShare("", shareInfo, mScreenFilename, "", null);
        dialog.addWeixinFriendsShare("", null, mScreenFilename, shareInfo, null);
        dialog.addWeiboShare(shareInfo, mScreenFilename, "", new ShareResultCallback(this));
        dialog.setShareClickListener(new ShareSessionClickListener(this, data, position));
        return dialog;
    }

    /**
     * Reached through the processor's broadcast routing; it only logs an event.
     */
    @BroadcastResponder(action = "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER")
    protected void onShareSuccess(Context context, Intent intent) {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("RobotShareSuccess");
    }

    // 截屏分享使用的对话框，修改了背景和标题颜色
    public static class Dialog extends GarsavioShareDialog {
        @Override
        protected void setCustomStyle(View rootView) {
            super.setCustomStyle(rootView);
            rootView.findViewById(R.id.dialog_dau_layout).setBackgroundResource(R.color.text_white);
            ((TextView) rootView.findViewById(R.id.dialog_dau_title))
                    .setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * 播放音频，再次点击正在播放的同一条时停止播放
     */
    final void playAudio(String url, TalkDetail data) {
        // The previous item's animation is stopped first. A tap on the same item then stops
        // playback, while a different item starts on a reset or newly created player.
        if (mCurrentPlayingAudioDetail != null) {
            stopAudioAnim(mCurrentPlayingAudioDetail);
        }
        if (data == mCurrentPlayingAudioDetail) {// 如果是停止操作
            closeAudio();
            mCurrentPlayingAudioDetail = null;
        } else {
            mCurrentPlayingAudioDetail = data;
            playingAudioAnim(mCurrentPlayingAudioDetail);
            mPlayer = getMediaPlayer();
            try {
                mPlayer.setDataSource(url);
                // Any of the three failures releases the player and clears the animation through
                // closeAudio.
                mPlayer.prepare();
                mPlayer.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                closeAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                closeAudio();
            } catch (IOException e) {
                e.printStackTrace();
                closeAudio();
            }
        }
    }

    /**
     * 停止播放音频
     */
    final void closeAudio() {
        if(mPlayer != null){
            try {
                // Once released, the field is nulled so getMediaPlayer builds a new player with
                // fresh listeners.
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mCurrentPlayingAudioDetail != null) {
            stopAudioAnim(mCurrentPlayingAudioDetail);
            mCurrentPlayingAudioDetail = null;
        }
    }

    private MediaPlayer getMediaPlayer() {
        if (mPlayer != null) {
            // A kept player is reset to idle so setDataSource can be called again; the listeners
            // set at creation remain attached.
            mPlayer.reset();
        } else {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(new AudioCompletionListener(this));
            mPlayer.setOnErrorListener(new AudioErrorListener(this));
        }
        return mPlayer;
    }

    public void playingAudioAnim(TalkDetail data) {
        // The flag on the content item lets the adapter draw the playing state when the list
        // refreshes.
        data.getmContentDetail().setmIsAudioPlaying(true);
        mAssistantAdapter.notifyDataSetChanged();
    }

    public void stopAudioAnim(TalkDetail data) {
        data.getmContentDetail().setmIsAudioPlaying(false);
        mAssistantAdapter.notifyDataSetChanged();
    }

    public void toSleepTimeSettingActivity(String sleepTime, String awakeTime) {
        // Missing times show an error toast. Either way mIsClickSleep becomes true, so the
        // settings screen opens at most once per fragment instance.
        if (sleepTime != null && awakeTime != null ) {
            if (!mIsClickSleep) {
                mIsClickSleep = true;
                Intent intent = new Intent();
                intent.setClass(getActivity(), SleepTimeSettingActivity.class);
                intent.putExtra("EXTRA_START_TIME", DateTimeUtils.convertStrToTime(sleepTime));
                intent.putExtra("EXTRA_END_TIME", DateTimeUtils.convertStrToTime(awakeTime));
                startActivityForResult(intent, 1538);
            }
        } else {
            showToast(getResources().getString(R.string.sleep_time_error));
            mIsClickSleep = true;
        }
    }
}
