/*
 * Drives the user center screen. It switches between logged-in and logged-out views, fetches
 * account info from the server, shows red-dot badges for coins, coupons, balance, feedback and
 * messages, and sends each row tap to another screen or to registration. onActivityCreated stores
 * the activity in mFragmentActivity, which onResume and most click handlers read, so those calls
 * must come after it. Each onResume re-reads the login state, refreshes the views and, for a
 * logged-in user, reloads badges and account data. Badge changes arrive as EventBus events from
 * onCreate to onDestroy and as local broadcasts that the processor passes to the
 * @BroadcastResponder methods.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.SettingHelpActivity;
import me.garsavio.GarsavioDoctor.PageNavigator;
import me.garsavio.GarsavioDoctor.Fragment.UserCenter.UserFavorsActivity40;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.UserInfoActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.askdoc.DoctorService.vip.MyVipIntroActivity;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.CustomerChoiceFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.base.sns.ShareHelper;
import me.garsavio.ehr.EHRDataManager;
import me.garsavio.family.launch.FamilyLaunchManager;
import me.garsavio.family.vip.VipPrivilegeActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.MyLivesActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.badge.BadgeChangedEvent;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.data.message.MessageDatabaseHelper;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.activity.RechargeActivity;

@ContentView(id = R.layout.layout_usercenter)
public class UserCenterFragment extends CYDoctorNetworkFragment {

    /**
     * Scrolled back to the top in onLoginOut, which checks it for null first.
     */
    @ViewBinding(id = R.id.user_center_scrollview)
    protected ScrollView mScrollView;

    /**
     * Visible only while logged in; showLoginViews sets it GONE otherwise. Tapping it opens
     * UserInfoActivity.
     */
    @ViewBinding(id = R.id.main_menu_login_portrait_rl)
    RelativeLayout mPortraitLoginView;
    @ViewBinding(id = R.id.main_menu_logout_portrait_iv)
    ImageView mPortraitLogoutView;
    /**
     * Logged-out counterpart of mPortraitLoginView. It is visible only when not logged in, and
     * tapping it opens registration.
     */
    @ViewBinding(id = R.id.main_menu_logout_portrait_rl)
    RelativeLayout mLoginLayout;

    @ViewBinding(id = R.id.user_drawer_username_tv)
    TextView mNickNameView;
    @ViewBinding(id = R.id.user_drawer_sign)
    TextView mTvSign;//签到

    /**
     * showLoginViews sets its text from the VIP state. A tap opens the VIP intro when logged in,
     * or registration when not.
     */
    @ViewBinding(id = R.id.main_menu_recharge_login_tv)
    TextView mSignupView;//开通会员
    @ViewBinding(id = R.id.main_menu_tv_family_privilege)
    TextView mPrivilegeViewLayout;//会员特权

    @ViewBinding(id = R.id.user_drawer_tv_coin)
    TextView mCoinTextView; //当前金币
    /**
     * Set visible by a BadgeChangedEvent whose goldBadge is above 0; clearAllBadges sets it
     * INVISIBLE.
     */
    @ViewBinding(id = R.id.user_center_my_coin_red_dot)
    ImageView myCoinRedDot;
    @ViewBinding(id = R.id.user_drawer_portrait_wiv)
    WebImageView mPortraitView;

    @ViewBinding(id = R.id.account_balance_tv)
    TextView mBalanceTv; //余额

    @ViewBinding(id= R.id.usercenter_tv_my_live)
    View mMyLiveView;//我的讲座
    @ViewBinding(idStr = "user_center_message_badge_tv")
    TextView mMessageBadgeTv;//消息Tips
    @ViewBinding(idStr = "coin_shop_activity_intro_tv")
    TextView mCoinShopIntroTv;
    @ViewBinding(id = R.id.account_coupons_tv)
    TextView myCouponsNum; //优惠券
    @ViewBinding(id = R.id.user_center_my_coupons_red_dot)
    ImageView myCouponsRedDot; //优惠券小红点
    /**
     * Its visibility at tap time is forwarded to RechargeActivity as ARG_BALANCE_RED_DOT.
     */
    @ViewBinding(id = R.id.user_center_account_red_dot)
    ImageView mBalanceRedDot;

    @ViewBinding(idStr = "main_menu_suggest_badge")
    TextView mSuggestBadgeView; //反馈小红点


    /**
     * Stays null until something assigns it. While it is null, the coin page opens with a null URL
     * and taps on the sign row do nothing.
     */
    UserCenterInfo userInfo;
    /**
     * Assigned in onActivityCreated. Any handler that reads it earlier throws
     * NullPointerException.
     */
    FragmentActivity mFragmentActivity;
    @ClickResponder(id = R.id.main_menu_login_portrait_rl)
    protected void onClickUserModule(View v) {
        EventLogger.getInstance(getActivity()).addEvent("UserCenterAvatar");
        NV.o(mFragmentActivity, UserInfoActivity.class);
    }
    @ClickResponder(id = R.id.main_menu_logout_portrait_rl)
    protected void onClickLoginButton(View v) {
        // Opens registration by intent action rather than by class; every logged-out branch below
        // uses the same action.
        NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
    }

    @ClickResponder(id = R.id.main_menu_coin_shop_rl)
    protected void onClickCoinShop(View v) {
        gotoMyCoins();
    }

    private void gotoMyCoins() {
        EventLogger.getInstance(getAppContext()).addEvent("GoldMyCoin");
        // Passed on as null when account info has not been set.
        String url = null;
        if (userInfo != null) {
            url = userInfo.myGoldUrl;
        }
        PageNavigator.gotoCoinPage(getActivity(), url);
    }

    @ClickResponder(id = R.id.main_menu_recharge_login_tv)
    protected void onClickGotoVip(View v) {
        // Login state is read fresh on each tap, not cached.
        if (UserAccount.getUser(mFragmentActivity.getApplicationContext()).isLoggedIn())
            NV.o(mFragmentActivity, MyVipIntroActivity.class);
        else
            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
    }

    @ClickResponder(id = R.id.account_balance_layout)
    protected void onClickRecharge(View v) {
        if (UserAccount.getUser(mFragmentActivity.getApplicationContext()).isLoggedIn()) {
            // The extra is a boolean: true only when the balance dot is VISIBLE, false for both
            // INVISIBLE and GONE.
            NV.o(mFragmentActivity, RechargeActivity.class, "ARG_BALANCE_RED_DOT",
                    mBalanceRedDot.getVisibility()==View.VISIBLE);
        } else {

            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
    }

    @ClickResponder(id = R.id.main_menu_recommend_tv)
    protected void onClickRecommend(View v) {
        EventLogger.getInstance(getActivity()).addEvent("UserCenterSetAndHelpShare");
        GarsavioShareDialog dialog = new CustomShareDialog();
        dialog.setShareClickListener(new ShareDialogCallback(this));
        String title = getString(R.string.setting_share_title);
        String content = getString(R.string.setting_share_content);
        String url = getString(R.string.setting_share_url);
        String imageUrl = getString(R.string.setting_share_logo);

        // QZone and both WeChat targets get the same title, content, logo and link. The Weibo call
        // takes a single text, so title and content are joined with a full-width comma.
        dialog.addQZoneShare(title, content, imageUrl, url, null);
        dialog.addWeixinFriendsShare(title, content, imageUrl, url, null);
        dialog.addWeixinSessionShare(title, content, imageUrl, url, null);
        dialog.addWeiboShare(title + "，" + content, imageUrl, url, null);
        dialog.setSourcePage(ShareHelper.SourcePage.recommend_app);
        // Shown through this fragment's FragmentManager under the tag "share_dialog".
        dialog.show(getFragmentManager(), "share_dialog");
    }

    /**
     * Public and static, as Android requires for fragment classes it re-creates. It applies the
     * base style first, then makes the panel background white and the title text black.
     */
    public static class CustomShareDialog extends GarsavioShareDialog {
        @Override
        protected void setCustomStyle(View rootView) {
            super.setCustomStyle(rootView);
            rootView.findViewById(R.id.dialog_dau_layout).setBackgroundResource(R.color.text_white);
            ((TextView) rootView.findViewById(R.id.dialog_dau_title)).setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @ClickResponder(id = R.id.main_menu_setting_tv)
    protected void onClickSetting(View v) {
        EventLogger.getInstance(getActivity()).addEvent("UserCenterSetting");
        NV.o(mFragmentActivity, SettingHelpActivity.class);
    }

    @ClickResponder(id = R.id.main_menu_news_collection_tv)
    protected void onClickCollect(View v) {
        if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
            EventLogger.getInstance(getActivity()).addEvent("UserCenterFavorNews");
            NV.o(mFragmentActivity, UserFavorsActivity40.class);
        } else {
            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
    }

    @ClickResponder(id = R.id.main_menu_suggest_tv)
    protected void onClickSuggestion(View v) {
        EventLogger.getInstance(getActivity()).addEvent("UserCenterFeedback");
        NV.o(mFragmentActivity, SuggestionActivity.class);

        // Hides the feedback dot at once and marks stored "feedback" messages as viewed in the
        // message database.
        showItemBadge(mSuggestBadgeView, false);
        setMessageViewed();
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_HIDE_FEEDBACK_BADGE")
    protected void onFeedbackMessageClicked(Context context, Intent intent) {
        // Same local hide as a tap on the suggestion row, but without the database update.
        showItemBadge(mSuggestBadgeView, false);
    }

    private void setMessageViewed() {
        MessageDatabaseHelper databaseHelper = MessageDatabaseHelper.getInstance(getAppContext());
        databaseHelper.updateViewStateByType("feedback");
    }

    /**
     * Clears only the feedback badge and the coin dot. The coupon, balance and message badges keep
     * their state.
     */
    private void clearAllBadges() {
        showItemBadge(mSuggestBadgeView, false);
        myCoinRedDot.setVisibility(View.INVISIBLE);
    }

    private void showItemBadge(TextView textView, boolean showBadge) {
        if (textView != null) {
            // The right arrow is always set again; only the start drawable switches between the
            // red circle and nothing. A null view is ignored.
            textView.setCompoundDrawablesWithIntrinsicBounds(showBadge ? getResources().getDrawable(R.drawable.circle_badge_red_for_usercenter) : null,
                    null, getResources().getDrawable(R.drawable.gray_right_arrow), null);
        }
    }

    @ClickResponder(id = R.id.main_menu_tv_family_privilege)
    protected void onClickPrivilege(View v) {
        if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
            FamilyLaunchManager manager = new FamilyLaunchManager();
            // A null or empty vipCenterUrl makes the tap do nothing, even for a logged-in user.
            String url = manager.getLocalData().vipCenterUrl;
            if (!TextUtils.isEmpty(url))
                NV.o(mFragmentActivity, VipPrivilegeActivity.class, "z5", url);
        } else {
            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
    }

    @ClickResponder(id = R.id.main_menu_tv_ehr)
    protected void onClickEHR(View v) {
        if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        } else {
            EventLogger.getInstance(getActivity()).addEvent("UserCenterEhr");
            EhrEntryOperation callback = new EhrEntryOperation(this, mFragmentActivity);
            EHRDataManager mgr = EHRDataManager.createInstance(new OperationRunner(mFragmentActivity.getApplicationContext()));
            mgr.setActivity(mFragmentActivity);
            // The manager is given the activity before the fetch. The result goes to
            // EhrEntryOperation, built with this fragment and the activity.
            mgr.fetchEHRProfiles(callback, false);
        }
    }

    @ClickResponder(id = R.id.usercenter_tv_my_live)
    protected void onMyLiveClick(View v) {
        EventLogger.getInstance(getAppContext()).addEvent("UserCenterMyLive");
        NV.o(getActivity(), MyLivesActivity.class);
    }

    @ClickResponder(id = R.id.account_coupons_layout)
    protected void onClickCoupon(View v) {
        if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
            NV.o(mFragmentActivity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
        else {
            EventLogger.getInstance(getAppContext()).addEvent("UserCenterDiscount");
            // Started for a result with request code 0; "activity_from" carries 1041 to the coupon
            // list.
            startActivityForResult(NV.buildIntent(getActivity(), "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST",
                    "activity_from", 1041), 0);
        }
    }

    @ClickResponder(id = R.id.account_coin_layout)
    protected void onClickCoin(View v){
        gotoMyCoins();
        // Starts navigation first, then queues the coin badge clear on the scheduler.
        clearCoinBadge();
    }

    @ClickResponder(id = R.id.main_menu_feedback_phone)
    protected void onClickCusService(View v) {
        DialogFragment customerChoiceFragment = new CustomerChoiceFragment();
        Bundle args = new Bundle();
        // The dialog is asked to do the login check itself, so this handler tests no login state.
        args.putBoolean(CustomerChoiceFragment.KEY_LOGIN_CHECK, true);
        customerChoiceFragment.setArguments(args);
        // Allowing state loss lets the dialog show even after the activity has saved its instance
        // state.
        showDialogAllowingStateLoss(customerChoiceFragment, "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before onResume or any click handler reads mFragmentActivity.
        mFragmentActivity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and paired with unregister in onDestroy;
        // onEventMainThread only receives events inside this window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        final UserAccount user = UserAccount.getUser(mFragmentActivity.getApplicationContext());
        showLoginViews(user.isLoggedIn());
        // The test-server row appears only when the on_test boolean resource is true; nothing here
        // hides it again.
        if (this.mFragmentActivity.getResources().getBoolean(R.bool.on_test)) {
            View testServer = getCachedContentView().findViewById(R.id.main_menu_test_server);
            testServer.setVisibility(View.VISIBLE);
            testServer.setOnClickListener(new TestSettingsClickListener(this));
        }
        // Badges are reloaded with true as the second argument. The message badge is then drawn
        // from BadgeManager's current count straight away.
        if (user.isLoggedIn()){
            BadgeManager.loadBadge(getAppContext(), true);
            setMessageBadge();
        }
    }


    //显示用户登陆信息
    private void showLoginViews(boolean isLoggedIn) {
        // Logged in means the login portrait is visible and both logged-out views are GONE; logged
        // out is the reverse.
        mPortraitLogoutView.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        mLoginLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        mPortraitLoginView.setVisibility(!isLoggedIn ? View.GONE : View.VISIBLE);

        if (isLoggedIn) {
            final UserAccount user = UserAccount.getUser(mFragmentActivity.getApplicationContext());
            // Account info is requested again on every resume of a logged-in user.
            loadData();

            mPortraitView.setDefaultResourceId(R.drawable.icon_default_user_photo);
            String nickName = user.getNickname();
            if (TextUtils.isEmpty(nickName))
                nickName = mFragmentActivity.getString(R.string.usercenter_no_nickname);
            mNickNameView.setText(nickName);

            if (!TextUtils.isEmpty(user.getPortraitUrl())) {
                mPortraitView.setImageURL(user.getPortraitUrl(), mFragmentActivity);
            } else {
                mPortraitView.setImageResource(R.drawable.icon_default_user_photo);
            }

            //用户VIP信息
            if (user.isVip()) {
                // The states are tested in order: isVip, then isVipExpire, then isNotVip. If none
                // holds, the text keeps its previous value.
                mSignupView.setText(mFragmentActivity.getString(R.string.usercenter_vip_my_privileges));
            } else if (user.isVipExpire()) {
                mSignupView.setText(mFragmentActivity.getString(R.string.usercenter_renew_vip));
            } else if (user.isNotVip()) {
                mSignupView.setText(mFragmentActivity.getString(R.string.sign_up_vip));
            }
        } else {
            // Logged out: the privilege and live rows are hidden, the coin, balance and coupon
            // counters show "0", and the shop intro is emptied.
            mPrivilegeViewLayout.setVisibility(View.GONE);
            mMyLiveView.setVisibility(View.GONE);
            mCoinTextView.setText("0");
            mBalanceTv.setText("0");
            myCouponsNum.setText("0");

            mCoinShopIntroTv.setText("");
        }
    }

    private void loadData() {
        Class<UserCenterInfo> cls = UserCenterInfo.class;
        UserInfoCallback callback = new UserInfoCallback(this);
        // The reply is parsed into UserCenterInfo and delivered to UserInfoCallback, which holds
        // this fragment.
        GenericJsonOperation operation = new GenericJsonOperation("/api/v8/user_center/info/", cls, callback);
        OperationRunner runner = new OperationRunner(mFragmentActivity);
        runner.sendOperation(operation);
    }

    /**
     * Puts the sign row in its signed state: signed text and colour, with all compound drawables
     * removed.
     */
    final void signUI() {
        mTvSign.setText(R.string.user_center_signed);
        mTvSign.setTextColor(getResources().getColor(R.color.user_center_text_has_signed));
        mTvSign.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void onEventMainThread(BadgeChangedEvent event) {
        try {
            // Updates are skipped while isShow() is false, and a null event or null badge is
            // ignored.
            if (this.isShow() && event != null && event.badge != null) {
                // A count above 0 shows the dot; 0 or less sets it INVISIBLE, which keeps its
                // layout space. Any exception in this block is printed and swallowed.
                myCouponsRedDot.setVisibility(event.badge.couponBadge > 0? View.VISIBLE:View.INVISIBLE);
                myCoinRedDot.setVisibility(event.badge.goldBadge > 0? View.VISIBLE:View.INVISIBLE);
                mBalanceRedDot.setVisibility(event.badge.balanceBadge > 0? View.VISIBLE:View.INVISIBLE);
                showItemBadge(mSuggestBadgeView, event.badge.feedbackBadge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ClickResponder(idStr = "user_center_message_layout")
    protected void onMessageCenterClick(View view) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getAppContext());
        // A tap on the message center only sends a local click broadcast; this fragment opens no
        // screen itself.
        broadcastManager.sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE_CLICK"));
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE")
    protected void onMessageBadge(Context context, Intent intent){
        this.setMessageBadge();
    }


    private void setMessageBadge(){
        if (mMessageBadgeTv!=null){
            if (BadgeManager.getMessageBadgeNum()>0){
                // Counts above 99 read "99+": 150 shows "99+", 7 shows "7", and 0 takes the else
                // branch and hides the badge.
                mMessageBadgeTv.setText(BadgeManager.getMessageBadgeNum()>99? "99+": Integer.toString(BadgeManager.getMessageBadgeNum()));
                mMessageBadgeTv.setVisibility(View.VISIBLE);
            }else {
                mMessageBadgeTv.setVisibility(View.GONE);
            }
        }
    }

    @BroadcastResponder(action = "login_out")
    protected void onLoginOut(Context context, Intent intent) {
        if (mScrollView != null) {
            // Only scrolls to the top and clears badges; the login-dependent views change on the
            // next onResume.
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
        // clear notifications
        clearAllBadges();
    }

    @ClickResponder(idStr = "user_drawer_sign")
    protected void onDailySign(View v) {
        // Sends the sign request only when loaded account info says the user has not signed yet.
        if (userInfo!=null && !userInfo.isSign) {
            // The task name travels in the query string, and the reply is parsed into CoinTask for
            // CoinTaskCallback.
            GenericJsonOperation operation = new GenericJsonOperation("/api/gold/task/local/finish?name=USE_GARSAVIO", CoinTask.class, new CoinTaskCallback(this));
            OperationRunner runner = new OperationRunner(mFragmentActivity);
            runner.sendOperation(operation);
        }
    }

    private void clearCoinBadge(){
        // Goes through the fragment's scheduler, whereas loadData and onDailySign each create
        // their own OperationRunner.
        getScheduler().sendOperation(new ClearCoinBadgeOperation(this));
    }
}
