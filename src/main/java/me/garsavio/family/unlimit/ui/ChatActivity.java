/*
 * Runs the chat screen between the signed-in user and one doctor. Creation checks login, registers
 * this screen on its own EventBus and requests extend info. It then loads conversation info,
 * reading the local copy first and the remote one when no local copy exists. Once conversation
 * info exists, initView builds the bottom bar, the list and the MsgAgent, loads stored messages
 * and pulls newer ones from the server. Child fragments, the adapter and list rows post events
 * that arrive in the onEventMainThread handlers, which send, resend, delete or navigate. While the
 * screen is resumed, push broadcasts also trigger a pull.
 */
package me.garsavio.family.unlimit.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.AssistantHelper;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemChoosePhotoDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.PhotoTipHelper;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.adapter.CloseMoreEvent;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.base.utils.VersionUpdater;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.family.AppResourceIds.ColorRes;
import me.garsavio.family.AppResourceIds.DrawableRes;
import me.garsavio.family.AppResourceIds.IdRes;
import me.garsavio.family.AppResourceIds.StringRes;
import me.garsavio.family.startup.doctors.OnlineDocServiceTimeActivity;
import me.garsavio.family.unlimit.ConversationInfoManager;
import me.garsavio.family.unlimit.LoadMsgCallback;
import me.garsavio.family.unlimit.MsgAgent;
import me.garsavio.family.unlimit.SendCallback;
import me.garsavio.family.unlimit.UnlimitAsyncTask;
import me.garsavio.family.unlimit.db.UnlimitDbHelper;
import me.garsavio.family.unlimit.event.ResendMsgEvent;
import me.garsavio.family.unlimit.event.UnlimitEvents;
import me.garsavio.family.unlimit.request.GetExtendInfoOperation;
import me.garsavio.family.unlimit.request.GetMsgsOperation;
import me.garsavio.family.unlimit.chat.UnlimitMsgUtils;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.ExtendInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.viewholder.UnlimitClinicAppointViewHolder;
import me.garsavio.family.vip.VipPayActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.CreateQuickPhoneCallOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.dialog.ChoiceDialogFragment;
import me.garsavio.widget.widget.XListView;

@NBSInstrumented
@ContentView(idStr = "activity_chat")
public class ChatActivity extends CYSupportNetworkActivity implements XListView.XListViewListener, TraceFieldInterface {

    /**
     * Serves both as the initial load size and as the step for each pull-to-refresh; with 40 rows
     * shown, a refresh asks for 60.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Stays null until the local or remote load sets it. initView, updateTitle,
     * changeRetiredStatus and gotoPhoneTime dereference it, so they must run only after it is set.
     */
    ConversationInfo mConversationInfo;

    /**
     * 此参数表示近期是否从推送栏点进来
     */
    @IntentArgs(key = "k1")
    public boolean mIsPush = false;

    @IntentArgs(key = "f4")
    public String mDoctorId;

    @IntentArgs(key = "f5")
    public String mDoctorName;//用来在防范聊界面未获取到医生的昵称时显示标题

    /**
     * 会话从服务器获取的扩展信息
     */
    public ExtendInfo mExtendInfo;

    /**
     * Created lazily by getDefaultLoadMsgCallback so that every default reload shares one
     * instance.
     */
    public LoadMsgCallback mDefaultLoadMsgCallback;
    @ViewBinding(idStr="chat_listview")
    public XListView mMessageListView;
    /**
     * 有无助手时的切换控制的view
     */
    @ViewBinding(idStr = "myproblem_layout_assistant")
    protected LinearLayout mLayoutAssistant;

    /**
     * Created in initListView; every method that reads getCount or edits rows needs initView to
     * have run first.
     */
    protected ChatMsgAdapter mChatMsgAdapter;
    /**
     * Built lazily from mDoctorId and the current user id by whichever loading method runs first.
     */
    protected ConversationInfoManager mConversationInfoManager;

    /**
     * Comes from the conversation info, or is derived from both user ids when that is empty;
     * pullMessage does nothing while this is empty.
     */
    protected String mConversationId;
    /**
     * Created in initView, so loadMsgs and every send path need initView to have run first.
     */
    protected MsgAgent mMsgAgent;
    /**
     * Row count for the initial load. It starts at PAGE_SIZE, and nothing in this class changes
     * it later.
     */
    protected int msgSize = PAGE_SIZE;

    /**
     * 监听发送消息的回调
     */
    SendCallback sendCallback = new SendStatusCallback();

    /**
     * 是否第一次进入页面
     */
    private boolean isFirstResume = true;

    /**
     * 监听广播机制
     */
    private BroadcastReceiver mReceiver;

    /**
     * A private bus per activity instead of a shared default, so events from this screen's
     * fragments and adapter reach only this screen.
     */
    EventBus mEventBus;

    /**
     * Every fragment, the adapter and the registration must get the same instance, so access goes
     * through this method rather than the field.
     */
    public EventBus getEventBus() {
        if (mEventBus==null){
            mEventBus = new EventBus();
        }
        return mEventBus;
    }

    /**
     * Holds the input bar while the member is not retired; changeRetiredStatus removes it when the
     * bar switches.
     */
    FDInputBottomBarFragment mInputBottomBarFragment;

    /**
     * Holds the retired-service bar while isRetired is true; changeRetiredStatus removes it when
     * the bar switches back.
     */
    ServiceRetiredFragment mServiceRetiredFragment;

    /**
     * 获取消息列表
     * @return
     */
    public XListView getMessageListView() {
        return mMessageListView;
    }

    /**
     * When isLogin returns false the activity is already finishing, so nothing is registered or
     * loaded. Registering on the bus before any fragment exists lets the fragments' first events
     * reach the handlers.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        if (isLogin()) {
            getEventBus().register(this);
            getExtendInfo();
            getConversationInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPushReceiver();
        // The first resume is skipped because initView already pulls messages during creation.
        // Later resumes, such as returning from another screen, pull again once conversation info
        // exists. The receiver is registered on every resume and removed on pause, so pushes are
        // handled only while the screen is in front.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (mConversationInfo != null) {
            pullMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPushReceiver();
        // Stops any voice message that is playing, so audio does not continue behind another
        // screen.
        AudioPlayerHelper.getInstance().stopPlayer(this, false);
    }

    /**
     * Pull-refresh is switched off first so a second pull cannot start an overlapping load. The
     * target is the current count plus one page, e.g. 20 rows → 40.
     */
    @Override
    public void onRefresh() {
        mMessageListView.setPullRefreshEnable(false);
        int targetSize = mChatMsgAdapter.getCount() + PAGE_SIZE;
        loadMsgs(targetSize, true, false, new ChatMessageLoadCallback(this));
    }

    /**
     * Left empty; initListView turns pull-load off, so the list does not request it.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onBackPressed() {
        // 如果表情列表处在显示状态，则此时按返回应该先隐藏表情列表
        ViewGroup expandLayout = (ViewGroup) findViewById(IdRes.chat_layout_expand_bottom);
        // The voice, image, emoji and "more" fragments all live in this container, so any child
        // means a panel is open.
        if (expandLayout.getChildCount() > 0) {
            //隐藏表情
            getEventBus().post(new CloseMoreEvent());
        }else{
            // Entering from a push opens the home screen explicitly and finishes this one, instead
            // of using the default back behaviour.
            if (mIsPush) {
                // 如果是从PUSH进入的，需要处理跳转到首页的逻辑
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");
                finish();
            }else{
                super.onBackPressed();
            }
        }
    }

    /**
     * 注册对push消息的监听
     */
    private void registerPushReceiver() {
        // The receiver object is kept across resume cycles. Priority 10 orders it before
        // lower-priority receivers, which matters because PushMsgReceiver aborts the broadcast.
        if (mReceiver == null) {
            mReceiver = new PushMsgReceiver();
        }
        IntentFilter pushFilter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        pushFilter.setPriority(10);
        this.registerReceiver(mReceiver, pushFilter);
    }

    /**
     * Relies on onResume having registered the receiver before every onPause; the null check only
     * covers a pause that comes before any resume.
     */
    private void unregisterPushReceiver() {
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Only push entries are checked. Every other entry returns true whatever the login state. On
     * failure it opens the login screen and finishes as a side effect.
     */
    private boolean isLogin() {
        if (mIsPush && !UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
            // 如果是从PUSH进入的，需要处理未登录的情况，暂做直接到登录页面处理
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            finish();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化本地数据
     */
    private void getConversationInfo(){
        // A cached copy is shown at once and the loading view is hidden, then a remote refresh
        // follows through ChatActivityConversationCallback. Without a cache the remote load runs
        // behind the loading view.
        if (mConversationInfoManager == null){
            mConversationInfoManager = new ConversationInfoManager(mDoctorId, UserAccount.getUser(this.getApplicationContext()).getUserId());
        }
        mConversationInfo = mConversationInfoManager.getLocalData();
        if (mConversationInfo ==null){
            getConversationInfoFromRemote();
        }else{
            initView();
            getLoadingFragment().hide();
            mConversationInfoManager.getRemoteData(this, new ChatActivityConversationCallback(this));

        }
    }

    /**
     * 从远程获取数据
     */
    final void getConversationInfoFromRemote(){
        // Creates the manager here as well, because this method is package-visible and can be
        // called on its own, not only from getConversationInfo.
        getLoadingFragment().showLoading();
        if (mConversationInfoManager == null){
            mConversationInfoManager = new ConversationInfoManager(mDoctorId, UserAccount.getUser(this.getApplicationContext()).getUserId());
        }
        mConversationInfoManager.getRemoteData(this, new ConversationInfoLoadCallback(this));
    }


    /**
     * 实现view的初始化
     */
    final void initView() {

        // Order matters: loadMsgs needs mMsgAgent, and the default callback fills the adapter that
        // initListView creates. Both must exist before the first load.
        updateTitle();

        // An expired membership gets the retired-service bar and no input bar. isRetired is set so
        // changeRetiredStatus later knows which fragment to remove.
        if ("vip_expired".equals(mConversationInfo.vipStatus)) {
            mServiceRetiredFragment = ServiceRetiredFragment.init(getSupportFragmentManager(), IdRes.chat_layout_bottom_bar, mConversationInfo);
            isRetired = true;
            setActionBar(true);
        }else{
            setActionBar(false);
            initInputBottomBar(IdRes.chat_layout_bottom_bar, null);
        }

        initListView();

        mConversationId = mConversationInfo.conversationId;
        // Falls back to an id derived from the two user ids when the server gives none.
        if (TextUtils.isEmpty(mConversationId)) {
            mConversationId = UnlimitMsgUtils.getConversationId(mConversationInfo.selfInfo.userId, mConversationInfo.doctorInfo.userId);
        }
        mMsgAgent = new MsgAgent(this, mConversationInfo.selfInfo.userId, mConversationId);
        // The first load shows the progress dialog and scrolls to the bottom; pullMessage then
        // fetches newer server messages.
        loadMsgs(msgSize, true, true, getDefaultLoadMsgCallback());
        pullMessage();
    }

    /**
     * 输入bar的初始化
     * @param containId
     * @param hint
     */
    protected void initInputBottomBar(int containId, String hint){
        // All four panels share the chat_layout_expand_bottom container that onBackPressed
        // inspects, and every fragment gets the activity's bus so their events reach this class.
        mInputBottomBarFragment = FDInputBottomBarFragment.init(getSupportFragmentManager(), containId, hint, getEventBus());
        mInputBottomBarFragment.setEditHintText("输入文字描述病情...");
        getEventBus().post(new FDInputBottomBarFragment.VisibilityEvent(true));
        int layoutId = IdRes.chat_layout_expand_bottom;
        int indicatorId = IdRes.chat_layout_indicator;
        // 语音
        MyProblemVoiceFragment.init(getSupportFragmentManager(), layoutId, indicatorId, getEventBus());
        // 图片
        MPImagePickerFragment  mpImagePickerFragment = MPImagePickerFragment.init(getSupportFragmentManager(), layoutId, getEventBus());
        String tab = "personaldoctor";
        mpImagePickerFragment.setTipPointFrom(tab);
        // 表情
        MPEmojiPickerFragment.init(getSupportFragmentManager(), layoutId, getEventBus(), "from_personal_doctor");
        //更多
        ChatExtendFragment.init(getSupportFragmentManager(), layoutId, getEventBus());
    }

    /**
     * Pull-refresh loads older pages through onRefresh; pull-load is off, so only the top edge of
     * the list triggers loading.
     */
    protected void initListView(){
        //初始化适配器
        mChatMsgAdapter = new ChatMsgAdapter(this, mConversationInfo, getEventBus());
        mMessageListView.setAdapter(mChatMsgAdapter);
        mMessageListView.setPullRefreshEnable(true);
        mMessageListView.setPullLoadEnable(false);
        mMessageListView.setXListViewListener(this);
        mMessageListView.setPullHintInfo(getString(StringRes.unlimit_pull_info));
        mMessageListView.setOnTouchListener(new ChatTouchListener(this));
        mMessageListView.setOnScrollListener(new ChatScrollListener(this));
    }

    /**
     * 加载消息
     * @param msgSize 加载消息数
     * @param pullUp 是否滑动到最下
     * @param showProgressDialog 是否显示请稍后
     * @param callback 回调
     */
    public void loadMsgs(final int msgSize, final boolean pullUp, final boolean showProgressDialog, final LoadMsgCallback callback) {
        // This method only shows the dialog; it never dismisses it.
        if (showProgressDialog) {
            showProgressDialog("正在加载消息");
        }
        mMsgAgent.loadMsgs(msgSize, pullUp, callback);
    }

    /**
     * Reuses one UnlimitMsgLoadCallback across the initial load, send status changes and
     * SaveMsgsTask reloads.
     */
    public LoadMsgCallback getDefaultLoadMsgCallback() {
        if (mDefaultLoadMsgCallback == null) {
            mDefaultLoadMsgCallback = new UnlimitMsgLoadCallback(this);
        }
        return mDefaultLoadMsgCallback;
    }

    /**
     * The id of the last incoming message stored in the database is sent as a cursor for the
     * server request. Nothing is sent before initView sets mConversationId.
     */
    private void pullMessage() {
        if (!TextUtils.isEmpty(mConversationId)) {
            UnlimitDbHelper dbHelper = UnlimitDbHelper.getInstance(this);
            String lastMsgId = dbHelper.getLastComingMsgIdForConversation(mConversationId);
            getScheduler().sendOperation(new GetMsgsOperation(new MsgListNetworkCallback(this), mConversationId, lastMsgId));
        }
    }

    /**
     * 用来更新title
     */
    final void updateTitle() {
        // The server name wins; mDoctorName is used only when that name is null, not when it is
        // empty. An empty result leaves the title blank. A name of "X" becomes "X医生".
        String title = mConversationInfo.doctorInfo.name == null ? mDoctorName : mConversationInfo.doctorInfo.name;
        if (!TextUtils.isEmpty(title)) {
            setTitle(String.format("%s医生", title));
        }else{
            setTitle("");
        }
    }

    /**
     * 设置顶部栏信息
     */
    private void setActionBar(boolean isRetired) {
        // A retired member gets no navigation button; otherwise it shows a phone icon with a
        // PhoneAskClickListener.
        if (isRetired) {
            getCYSupportActionBar().getNaviImgBtn().setVisibility(View.GONE);
        } else {
            getCYSupportActionBar().getNaviImgBtn().setImageResource(DrawableRes.ic_phone);
            getCYSupportActionBar().getNaviImgBtn().setVisibility(View.VISIBLE);
            getCYSupportActionBar().getNaviImgBtn().setOnClickListener(new PhoneAskClickListener(this));
        }
    }

    /**
     * 电话求助
     */
    final void phoneAsk() {
        // Sent as a blocking operation; the callback receives this activity as both of its
        // arguments.
        CallOnlineDocCallback callback = new CallOnlineDocCallback(this, this);
        getScheduler().sendBlockOperation(this, new CreateQuickPhoneCallOperation(mDoctorId, callback));
    }

    /**
     * "Go on" and "cancel" buttons; ChatActivityCallDoctorListener holds the number for the click.
     */
    final void showAlertAndCallDialog(final String phoneNum){
        CYAlertDialogFragment callAlertDialogFragment = new CYAlertDialogFragment();
        String alertMsg = getString(StringRes.alert_call);

        callAlertDialogFragment.setMessage(alertMsg).setButtons(getString(StringRes.go_on), getString(StringRes.cancel));
        callAlertDialogFragment.setOnButtonClickListener(new ChatActivityCallDoctorListener(this, phoneNum));
        callAlertDialogFragment.show(getSupportFragmentManager(), "alert_call");
    }

    final void showNotAvailableDialog(){
        CYAlertDialogFragment notAvailableDialogFragment = new CYAlertDialogFragment();

        String alertMsg = getString(StringRes.sorry_no_appoint);
        // The resource text must contain this four-character phrase. Otherwise startIndex is -1
        // and setSpan throws. The three spans below cover exactly that phrase.
        int startIndex = alertMsg.indexOf("其他时间");
        ChatActivityPhoneTimeSpan phoneTipSpan = new ChatActivityPhoneTimeSpan(this, notAvailableDialogFragment);
        SpannableStringBuilder builder = new SpannableStringBuilder(alertMsg);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes.text_tag_blue)), startIndex, startIndex+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), startIndex, startIndex+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour and underline spans style the phrase, and this span carries the click; it
        // holds the dialog fragment.
        builder.setSpan(phoneTipSpan, startIndex, startIndex+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        notAvailableDialogFragment.setMessage(new SpannableString(builder)).setButtons(getString(StringRes.i_know));
        notAvailableDialogFragment.show(getSupportFragmentManager(), "not_available");
    }

    final void gotoCallDoctor(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Without an app that handles ACTION_DIAL, startActivity would throw
        // ActivityNotFoundException, so in that case the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) { //防止crash
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * Tells which bottom fragment is attached; set in initView and flipped only by
     * changeRetiredStatus.
     */
    private boolean isRetired = false;

    /**
     * 根据会员状态切换底部栏
     */
    final void changeRetiredStatus() {
        // Acts only on a change of state; an unchanged status does nothing. Each branch removes
        // the current bottom fragment before building the other one, so only one fills the bar.
        if ("vip_expired".equals(mConversationInfo.vipStatus) && !isRetired) {
            getSupportFragmentManager().beginTransaction().remove(mInputBottomBarFragment).commit();
            mServiceRetiredFragment = ServiceRetiredFragment.init(getSupportFragmentManager(), IdRes.chat_layout_bottom_bar, mConversationInfo);
            isRetired = true;
            setActionBar(true);
        }else if (!"vip_expired".equals(mConversationInfo.vipStatus) && isRetired) {
            getSupportFragmentManager().beginTransaction().remove(mServiceRetiredFragment).commit();
            initInputBottomBar(IdRes.chat_layout_bottom_bar, null);
            isRetired = false;
            setActionBar(false);
        }
    }

    /**
     * Runs asynchronously and hands the result to ChatActivityExtendInfoCallback. renew, gotoHelp
     * and gotoFeedBack call it as a refetch when data is missing; they do not continue afterwards,
     * so the user must tap again.
     */
    private void getExtendInfo() {
        ChatActivityExtendInfoCallback callback = new ChatActivityExtendInfoCallback(this);
        getScheduler().sendOperation(new GetExtendInfoOperation(callback, mDoctorId));
    }

    /**
     * 初始化助手
     */
    final void initAssistant(){
        // Dereferences mExtendInfo, so it must run only after extend info has arrived.
        AssistantHelper.getInstance().showAssiatant(this, mLayoutAssistant,
                mConversationId, mExtendInfo.targetProblemId, null, "from_personal_doctor");
    }

    /**
     * 初始化续服务UI
     */
    final void initRenewTipBar() {
        // Shows the bar only when expireSoon is set; nothing here hides it again.
        if (mExtendInfo != null && mExtendInfo.expireSoon) {
            View tipBar = findViewById(IdRes.chat_group_renew_bar_id);
            tipBar.setVisibility(View.VISIBLE);
            tipBar.setOnClickListener(new ChatActivityRenewListener(this));
        }
    }

    final void renew(){
        if (mExtendInfo == null) {
            getExtendInfo();
        } else {
            // The extend type picks the payment screen: "quanke" opens VipPayActivity with the
            // service type, and any other type opens the payment action with doctor id and type.
            if ("quanke".equals(mExtendInfo.type)) {
                NV.o(this, VipPayActivity.class, "z13", mExtendInfo.serviceType);
            } else {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY", "f4", mDoctorId, "z4", mExtendInfo.type);
            }
        }
    }

    // 选取语音
    public void onEventMainThread(MyProblemVoiceFragment.RecordedVoice recordedVoice){
        // 接收录制好的语音对象
        String uuid = UnlimitMsgUtils.uuid();
        // The recording is copied to a chat file named by a new uuid. If the copy fails, a toast
        // is shown and no message is created.
        String audioPath = UnlimitMsgUtils.getChatFilePath(uuid);
        try {
            StorageUtils.copyfile(new File(recordedVoice.audioPath), new File(audioPath));
        } catch (IOException e) {
            e.printStackTrace();
            this.showToast("录音失败");
            return;
        }
        // audioPath为本地路径，下一步发送此语音
        UnlimitMsg msg = mMsgAgent.createMsg(new ChatActivityAudioSpecifier(this, uuid));
        // Converts seconds to milliseconds, e.g. 12 s → 12000.
        msg.content.duration = recordedVoice.seconds * 1000;
        // Inserts the message locally before sending, so SendStatusCallback.onStart can reload it
        // as a pending row.
        mMsgAgent.insertLocalAndSend(this, msg, sendCallback);
    }

    //选取图片
    public void onEventMainThread(MyProblemChoosePhotoDialog.PickedPhotoResult photoResult){
        Uri imageUri = photoResult.imageUri;
        sendImageByUri(imageUri);
    }

    /**
     * 压缩并发送图片
     * @param imageUri
     */
    private void sendImageByUri(Uri imageUri) {
        // compressImage writes to the uuid path and returns it, with an empty result meaning
        // failure. The image specifier gets the same uuid to find the file.
        String uuid = UnlimitMsgUtils.uuid();
        String outputPath = UnlimitMsgUtils.getChatFilePath(uuid);
        outputPath = UnlimitMsgUtils.compressImage(this, imageUri, outputPath);
        if (TextUtils.isEmpty(outputPath)) {
            showToast("图片无效");
        } else {
            mMsgAgent.createAndSendMsg(this, new ChatActivityImageSpecifier(this, uuid), sendCallback);
        }
    }

    // 监听文字发送完毕
    public void onEventMainThread(BaseInputBarFragment.TextEvent event){
        // sendText ignores empty text.
        sendText(event.text);
    }

    public void onEventMainThread(ResendMsgEvent event){
        showResendDialog(event.msg);
    }

    public void showResendDialog(UnlimitMsg msg) {
        CYAlertDialogFragment dialog;
        dialog = new CYAlertDialogFragment();
        dialog.setTitle(getString(StringRes.myproblem_resend)).setMessage(getString(StringRes.myproblem_confirm_resend)).setButtons(getString(StringRes.myproblem_resend),getString(StringRes.cancel));
        dialog.setOnButtonClickListener(new ChatActivityResendListener(this, msg));
        dialog.show(getSupportFragmentManager(), "resend");
    }



    /**
     * Removes the message from both the adapter and the database, so it does not come back on the
     * next reload.
     */
    public void deleteMsg(UnlimitMsg msg){
        mChatMsgAdapter.remove(msg);
        UnlimitDbHelper dbHelper = UnlimitDbHelper.getInstance(this);
        dbHelper.deleteMsg(msg);
        showToast("删除成功");
    }

    /**
     * 发送文字消息
     *
     * @param msgEdit
     */
    private void sendText(String msgEdit) {
        if (!TextUtils.isEmpty(msgEdit)) {
            mMsgAgent.createAndSendMsg(this, new ChatActivityTextSpecifier(this, msgEdit), new SendStatusCallback());
        }
    }

    /**
     * Reloads the list at each send stage. onStart asks for one extra row to include the new
     * pending message, e.g. 20 → 21. onSuccess and onError reload the same count so the row's
     * status refreshes. None of these reloads scroll to the bottom.
     */
    final class SendStatusCallback implements SendCallback{

        @Override
        public final void onStart(UnlimitMsg msg) {
            loadMsgs(mChatMsgAdapter.getCount() + 1, false, false, getDefaultLoadMsgCallback());
        }

        @Override
        public final void onSuccess(UnlimitMsg msg) {
            loadMsgs(mChatMsgAdapter.getCount(), false, false, getDefaultLoadMsgCallback());
        }

        @Override
        public final void onError(Exception error) {
            error.printStackTrace();
            loadMsgs(mChatMsgAdapter.getCount(), false, false, getDefaultLoadMsgCallback());
        }
    }

    /**
     * 底部最新位置
     */
    public void scrollToLast() {
        // Selects the last row, whose index is count minus one.
        mMessageListView.setSelection(mMessageListView.getCount() - 1);
    }

    // 点击更多的监听

    public void onEventMainThread(ChatExtendFragment.ExtendItemClickEvent event){
        // Dispatches on the clicked view's id. Each branch logs an event before acting, and ids
        // not listed are ignored.
        if (event.v.getId() == IdRes.input_bottom_bar_tv_renew) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreBuyClick");
            renew();
        } else if (event.v.getId() == IdRes.input_bottom_bar_tv_thank_doc) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreThxClick");
            toRewardTip();
        } else if (event.v.getId() == IdRes.input_bottom_bar_tv_feedback) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreFbClick");
            gotoFeedBack();
        } else if (event.v.getId() == IdRes.input_bottom_bar_tv_help) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreHelpClick");
            gotoHelp();
        } else if (event.v.getId() == IdRes.input_bottom_bar_tv_phone_time) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreCallClick");
            gotoPhoneTime();
        } else if (event.v.getId() == IdRes.input_bottom_bar_tv_update_ehr_archives) {
            EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocMoreFilesClick");
            gotoUpdateEhrArchives();
        }
    }

    private void toRewardTip() {
        NV.o(this, ThankDoctorActivity.class, "thank_doc_is_pay", true, "f4", mDoctorId, "k1", "from_type_for_personal_doctor");
    }

    private void gotoUpdateEhrArchives() {
        // Uses the first EHR id; a null or empty list, or missing conversation info, shows an
        // error toast.
        if (mConversationInfo != null && mConversationInfo.selfInfo.ehrIdList != null && mConversationInfo.selfInfo.ehrIdList.size() > 0) {
            NV.o(this,
                    EHRMainActivity.class,
                    "more_ehr_id",
                    mConversationInfo.selfInfo.ehrIdList.get(0),
                    "k1",
                    "from_personal_doctor");
        } else {
            showToast(StringRes.input_bottom_bar_update_ehr_archives_error);
        }
    }

    final void gotoPhoneTime(){
        // Passes the doctor's name and time id list to the service-time screen.
        NV.o(this, OnlineDocServiceTimeActivity.class, "f5", mConversationInfo.doctorInfo.name, "h12", mConversationInfo.doctorInfo.timeIdList);
    }

    private void gotoHelp() {
        // A missing help URL triggers a refetch and no navigation on this tap.
        if (mExtendInfo == null || mExtendInfo.help == null || TextUtils.isEmpty(mExtendInfo.help.url)) {
            getExtendInfo();
        } else {
            NV.o(this, CommonWebViewActivity40.class, "z5", mExtendInfo.help.url, "z6", mExtendInfo.help.title);
        }
    }

    private void gotoFeedBack() {
        // Opens feedback only once extend info with a non-empty phone has arrived.
        if (mExtendInfo == null || TextUtils.isEmpty(mExtendInfo.phone)) {
            getExtendInfo();
        } else {
            NV.o(this, SuggestionActivity.class);
        }
    }

    // playButton 中播放按钮的播放点击，该消息UnlimitMsg中的hasPlay改为true
    public void onEventMainThread(PlayButton.PlayEvent event){
        // Marks the message as played both in the database and on the in-memory object, so the
        // flag survives the next reload, then redraws.
        UnlimitDbHelper dbHelper = UnlimitDbHelper.getInstance(this);
        dbHelper.updateHasPlayStatus(event.msg.objectId, true);
        event.msg.hasPlay = true;
        mChatMsgAdapter.notifyDataSetChanged();
    }

    // 监听消息的长按事件，弹出菜单
    public void onEventMainThread(MsgOperateEvent event){
        this.showOperateDialog(event.msg);

    }

    public void showOperateDialog(UnlimitMsg msg) {
        ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment();
        // Copy is offered only for text. Resend and delete are offered only for failed sends. With
        // no buttons, no dialog appears.
        if ("text".equals(msg.content.type)) {
            choiceDialog.addButton(DrawableRes.myproblem_dialog_icon_copy, getString(StringRes.myproblem_copy));
        }
        if (UnlimitMsg.MessageStatus.SendFailed.equals(msg.status)) {
            choiceDialog.addButton(DrawableRes.myproblem_dialog_icon_resend, getString(StringRes.myproblem_resend));
            choiceDialog.addButton(DrawableRes.myproblem_dialog_icon_delete, getString(StringRes.myproblem_delete));
        }

        if (!choiceDialog.getButtonTitles().isEmpty()) {
            choiceDialog.setOnButtonClickListener(new ChatActivityMsgMenuListener(this, choiceDialog, msg));
            choiceDialog.setTitle(getString(StringRes.myproblem_msg_operation));
            choiceDialog.show(getSupportFragmentManager(), choiceDialog.getClass().getName());
        }
    }

    // 监听线下门诊
    public void onEventMainThread(UnlimitClinicAppointViewHolder.ClinicAppointArgs event){
        // Passes the clinic doctor id from the card and this conversation's doctor id.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_OFFLINE_CLINIC_INTRO", "clinic_doctor_id",
                event.msg.content.appointmentClinicDoctorID, "k1", 1, "recommend_doctor_id",
                mConversationInfo.doctorInfo.doctorId);
    }

    // 打赏医生
    public void onEventMainThread(UnlimitEvents.ThankDoctorEvent event){
        EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocThxClick");
        toRewardTip();
    }
    //点击检查更多版本
    public void onEventMainThread(UnlimitEvents.SearchUpdateEvent event){
        VersionUpdater.searchUpdate(this,true,true);

    }
    // 话题点击跳转
    public void onEventMainThread(UnlimitEvents.TopicEvent event){
        toTopic(event.msg);
    }

    private void toTopic(UnlimitMsg msg) {
        EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocTopicClick");
        // The click is logged even when the topic id is empty, but navigation happens only with an
        // id.
        if (!TextUtils.isEmpty(msg.content.topicId)) {
            NV.o(this, TopicRepliesActivity.class, "topic_id", msg.content.topicId);
        }
    }

    // 调查表点击跳转
    public void onEventMainThread(UnlimitEvents.SurveyEvent event){
        toSurveyTable(event.msg);
    }

    private void toSurveyTable(UnlimitMsg msg) {
        EventLogger.getInstance(this.getApplicationContext()).addEvent("QAPerDocSurveyClick", "conversation_id", mConversationId);
        // Opens the survey URL only when the card and its URL exist; the web screen takes its
        // title from the page.
        if (msg != null && msg.content.commonCardInfo != null && !TextUtils.isEmpty(msg.content.commonCardInfo.mUrl)) {
            NV.o(this, CommonWebViewActivity40.class, "z5", msg.content.commonCardInfo.mUrl, "ARG_AUTO_SET_TITLE", true);
        }
    }

    // GOTO_TIPS
    public void onEventMainThread(UnlimitEvents.GoToTipEvent event){
        PhotoTipHelper.getInstance().goToTip(this, "personaldoctor", true);
    }

    public static final class MsgOperateEvent { // 含有UnlimitMsg的消息，长按弹出复制、重发\删除
        @NonNull
        UnlimitMsg msg;

        public MsgOperateEvent(@NonNull UnlimitMsg msg) {
            this.msg = msg;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle overrides reports to the tracing engine before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Inserts fetched messages in the background, then reloads the current count plus the new
     * batch size, e.g. 20 shown and 5 fetched → 25. The reload runs whether or not doInBack threw.
     */
    public final class SaveMsgsTask extends UnlimitAsyncTask {
        ArrayList<UnlimitMsg> mUnlimitMsgs;

        public SaveMsgsTask(Context context, boolean showWaitingTots, ArrayList<UnlimitMsg> messages) {
            super(context, showWaitingTots);
            mUnlimitMsgs = messages;
        }

        @Override
        protected final void doInBack() throws Exception {
            UnlimitDbHelper dbHelper = UnlimitDbHelper.getInstance(getApplicationContext());
            dbHelper.checkAndInsertMsg(mUnlimitMsgs);
        }

        @Override
        protected final void onPost(Exception exception) {
            int msgSize = mChatMsgAdapter.getCount() + mUnlimitMsgs.size();
            loadMsgs(msgSize, false, false, getDefaultLoadMsgCallback());
        }
    }

    /**
     * Any broadcast that has extras starts a pull and is aborted, so receivers of lower priority
     * do not get it. A broadcast without extras passes on untouched.
     */
    public class PushMsgReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                pullMessage();
                abortBroadcast();
            }
        }
    }
}
