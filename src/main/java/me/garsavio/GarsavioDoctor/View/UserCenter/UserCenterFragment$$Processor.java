/*
 * Wires UserCenterFragment to its layout. It names the layout to use, attaches a click listener to
 * each tappable row, casts looked-up views into the fragment's fields, and passes three broadcast
 * actions on to fragment methods. The view ids, resource names and action strings here repeat the
 * @ContentView, @ClickResponder, @ViewBinding and @BroadcastResponder values declared on the
 * fragment, so any change on one side must be made on the other. Each click listener is built with
 * this processor and the fragment it serves.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Generic over T, so the same bindings serve UserCenterFragment and its subclasses. Every access
 * goes through fields and methods that UserCenterFragment declares.
 */
public class UserCenterFragment$$Processor<T extends UserCenterFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        // Must stay equal to the @ContentView id on UserCenterFragment, because every id looked up
        // below belongs to this layout.
        return R.layout.layout_usercenter;
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // Single reusable slot. Each row is looked up and gets a listener only when the lookup
        // returns non-null, so a row that is absent from the layout is skipped instead of failing.
        View clickView;
        // 已登录的头像入口
        clickView = this.getView(view, R.id.main_menu_login_portrait_rl, null);
        if (clickView!=null)
            clickView.setOnClickListener(new UserModuleClickListener(this, fragment));
        // 没登录的头像入口
        clickView = this.getView(view, R.id.main_menu_logout_portrait_rl, null);
        if (clickView!=null)
            clickView.setOnClickListener(new LoginClickListener(this, fragment));
        //金币小铺
        clickView = this.getView(view, R.id.main_menu_coin_shop_rl, null);
        if (clickView!=null)
            clickView.setOnClickListener(new CoinShopClickListener(this, fragment));
        // Open-VIP row. The same view is bound below to mSignupView, whose text onResume picks
        // from the user's VIP state.
        clickView = this.getView(view, R.id.main_menu_recharge_login_tv, null);
        if (clickView!=null)
            clickView.setOnClickListener(new GotoVipClickListener(this, fragment));
        //余额
        clickView = this.getView(view, R.id.account_balance_layout, null);
        if (clickView!=null)
            clickView.setOnClickListener(new RechargeClickListener(this, fragment));
        //推荐App给好友
        clickView = this.getView(view, R.id.main_menu_recommend_tv, null);
        if (clickView!=null)
            clickView.setOnClickListener(new RecommendClickListener(this, fragment));
        //设置
        clickView = this.getView(view, R.id.main_menu_setting_tv, null);
        if (clickView!=null)
            clickView.setOnClickListener(new SettingClickListener(this, fragment));
        //新闻收藏
        clickView = this.getView(view, R.id.main_menu_news_collection_tv, null);
        if (clickView!=null)
            clickView.setOnClickListener(new CollectClickListener(this, fragment));
        //建议反馈
        clickView = this.getView(view, R.id.main_menu_suggest_tv, null);
        if (clickView!=null)
            clickView.setOnClickListener(new SuggestionClickListener(this, fragment));
        //VIP入口
        clickView = this.getView(view, R.id.main_menu_tv_family_privilege, null);
        if (clickView!=null)
            clickView.setOnClickListener(new PrivilegeClickListener(this, fragment));
        //EHR
        clickView = this.getView(view, R.id.main_menu_tv_ehr, null);
        if (clickView!=null)
            clickView.setOnClickListener(new EhrClickListener(this, fragment));
        //直播
        clickView = this.getView(view, R.id.usercenter_tv_my_live, null);
        if (clickView!=null)
            clickView.setOnClickListener(new LiveClickListener(this, fragment));
        //优惠券
        clickView = this.getView(view, R.id.account_coupons_layout, null);
        if (clickView!=null)
            clickView.setOnClickListener(new CouponClickListener(this, fragment));
        //金币
        clickView = this.getView(view, R.id.account_coin_layout, null);
        if (clickView!=null)
            clickView.setOnClickListener(new CoinClickListener(this, fragment));
        //人工咨询
        clickView = this.getView(view, R.id.main_menu_feedback_phone, null);
        if (clickView!=null)
            clickView.setOnClickListener(new CusServiceClickListener(this, fragment));
        //消息中心
        clickView = this.getView(view, "user_center_message_layout", null);
        if (clickView!=null)
            clickView.setOnClickListener(new MessageCenterClickListener(this, fragment));
        //签到
        clickView = this.getView(view, "user_drawer_sign", null);
        if (clickView!=null)
            clickView.setOnClickListener(new DailySignClickListener(this, fragment));
        // Each field receives the looked-up view cast to its declared type, and the field's
        // current value is passed as the last argument. If the layout holds a view of another
        // class under that id, the cast throws ClassCastException here.
        fragment.mScrollView = (ScrollView) this.getView(view, R.id.user_center_scrollview, fragment.mScrollView);
        fragment.mPortraitLogoutView = (ImageView) this.getView(view, R.id.main_menu_logout_portrait_iv, fragment.mPortraitLogoutView);
        fragment.mPortraitLoginView = (RelativeLayout) this.getView(view, R.id.main_menu_login_portrait_rl, fragment.mPortraitLoginView);
        fragment.mTvSign = (TextView) this.getView(view, R.id.user_drawer_sign, fragment.mTvSign);
        fragment.mLoginLayout = (RelativeLayout) this.getView(view, R.id.main_menu_logout_portrait_rl, fragment.mLoginLayout);
        fragment.mSignupView = (TextView) this.getView(view, R.id.main_menu_recharge_login_tv, fragment.mSignupView);
        fragment.mCoinTextView = (TextView) this.getView(view, R.id.user_drawer_tv_coin, fragment.mCoinTextView);
        fragment.myCoinRedDot = (ImageView) this.getView(view, R.id.user_center_my_coin_red_dot, fragment.myCoinRedDot);
        fragment.mNickNameView = (TextView) this.getView(view, R.id.user_drawer_username_tv, fragment.mNickNameView);
        fragment.mPortraitView = (WebImageView) this.getView(view, R.id.user_drawer_portrait_wiv, fragment.mPortraitView);
        fragment.mPrivilegeViewLayout = (TextView) this.getView(view, R.id.main_menu_tv_family_privilege, fragment.mPrivilegeViewLayout);
        fragment.myCouponsNum = (TextView) this.getView(view, R.id.account_coupons_tv, fragment.myCouponsNum);
        fragment.myCouponsRedDot = (ImageView) this.getView(view, R.id.user_center_my_coupons_red_dot, fragment.myCouponsRedDot);
        fragment.mBalanceRedDot = (ImageView) this.getView(view, R.id.user_center_account_red_dot, fragment.mBalanceRedDot);
        // Declared as a plain View, so this is the one field lookup with no cast.
        fragment.mMyLiveView = this.getView(view, R.id.usercenter_tv_my_live, fragment.mMyLiveView);
        fragment.mBalanceTv = (TextView) this.getView(view, R.id.account_balance_tv, fragment.mBalanceTv);
        fragment.mMessageBadgeTv = (TextView) this.getView(view, "user_center_message_badge_tv", fragment.mMessageBadgeTv);
        fragment.mCoinShopIntroTv = (TextView) this.getView(view, "coin_shop_activity_intro_tv", fragment.mCoinShopIntroTv);
        fragment.mSuggestBadgeView = (TextView) this.getView(view, "main_menu_suggest_badge", fragment.mSuggestBadgeView);
    }

    @Override
    protected String[] getBroadcastActions(T fragment) {
        // Each action listed here needs a matching case in onReceiveBroadcastInternal; an action
        // without one reaches the default branch and does nothing.
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_HIDE_FEEDBACK_BADGE", "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE", "login_out"};
    }

    @Override
    public void onReceiveBroadcastInternal(T fragment, Intent intent) {
        // Java's switch on a String needs a non-null action. Each case passes the fragment's
        // current activity as the context, and that is null while the fragment is detached.
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_HIDE_FEEDBACK_BADGE":
                fragment.onFeedbackMessageClicked(fragment.getActivity(), intent);
                break;
            case "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE":
                fragment.onMessageBadge(fragment.getActivity(), intent);
                break;
            // Plain "login_out" without the package-style prefix. It must match the
            // @BroadcastResponder action on onLoginOut exactly.
            case "login_out":
                fragment.onLoginOut(fragment.getActivity(), intent);
                break;
            default:
                break;
        }
    }

}
