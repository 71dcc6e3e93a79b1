/*
 * VIP introduction screen. At creation it sets its texts from the cached account's VIP state. It
 * then reloads VIP info from /api/vip/info/ on every resume and on each retry. refreshView applies
 * a fetched MyVipInfo: when the reply asks for the member option, the title changes, both
 * introduction lines get a dot, and one line gets a colored clickable part. The member button is
 * then labelled for opening or for renewing. The pay-area views come from VipBaseActivity's
 * layout.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.AppResources;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
public class MyVipIntroActivity extends VipBaseActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "normal_garsavio_member_introduction")
    protected TextView normalIntroduction;

    @ViewBinding(idStr = "business_garsavio_member_introduction")
    protected TextView businessIntroduction;

    @ViewBinding(idStr = "vip_pay_garsavio_member_layout")
    protected LinearLayout garsavioMemberLayout;

    @ViewBinding(idStr = "vip_pay_garsavio_member_button")
    protected Button garsavioMemberButton;

	@ViewBinding(idStr = "vip_pay_garsavio_member_renew_tip")
    protected TextView garsavioMemberRenewTip;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Runs once per creation and uses only the cached account, before any network reply.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the info each time the screen returns to the foreground, not only
        // on first open.
        fetchVipIntro();
    }

    @Override
    public void onRetryClicked() {
        // A retry from the loading view repeats the same request.
        fetchVipIntro();
    }

    protected void initView () {
        UserAccount user = UserAccount.getUser(getApplicationContext());
        // A VIP user gets the renewal texts, and the pay button keeps its layout text. Non-VIP or
        // expired users get the open texts and an event is logged. A user matching none of the
        // three checks keeps the layout defaults.
        if (user.isVip()) {
            setTitle(AppResourceIds.StringRes2.usercenter_vip_intro_prerogative_title);
            vipPayTipHead.setText(AppResourceIds.StringRes2.use_cyvip_card_type_renew);
            vipPayBottomTip.setVisibility(View.VISIBLE);
            vipPayBottomTip.setText(AppResourceIds.StringRes2.use_cyvip_card_renew_introduction);
        } else if (user.isNotVip() || user.isVipExpire()){
            EventLogger.getInstance(getApplicationContext()).addEvent("UserCenterBuyVip");
            setTitle(AppResourceIds.StringRes2.usercenter_vip_intro_upgrade_title);
            vipPayTipHead.setText(AppResourceIds.StringRes2.use_cyvip_card_type_open);
            vipPayButton.setText(AppResourceIds.StringRes2.use_cyvip_card_open_tip);
            vipPayBottomTip.setVisibility(View.VISIBLE);
            vipPayBottomTip.setText(AppResourceIds.StringRes2.use_cyvip_card_open_introduction);
        }
    }

    protected void fetchVipIntro () {
        // The activity registers itself as the retry callback before loading is shown, which is
        // how onRetryClicked gets reached.
        getLoadingFragment().setCallback(this);
        getLoadingFragment().showLoading();
        // A GET with no parameters; the reply is parsed as MyVipInfo and handed to VipInfoCallback
        // together with this activity and the application.
        getScheduler().sendOperation(
                new GenericJsonOperation(
                        "/api/vip/info/",
                        MyVipInfo.class,
                        new String[]{},
                        HttpMethod.GET,
                        new VipInfoCallback(this, getApplication())
                )
        );
    }

    /**
     * vipInfo must be non-null. The subscription time line is written only for VIP users, with
     * false passed to showTextViewContent.
     */
    protected void refreshView (MyVipInfo vipInfo){
        UserAccount user = UserAccount.getUser(getApplicationContext());
        if (user.isVip()) {
            PriceFormatter.showTextViewContent(this.vipHeadTip, vipInfo.getSubscribeTimeInfo(), false);
        }

        // Without isShowGarsavioMember, the member section keeps its layout visibility and the
        // title set in initView stays.
        if (vipInfo.isShowGarsavioMember) {
            setTitle(AppResourceIds.StringRes2.usercenter_vip_intro_upgrade_title_new);
            setMemberIntroduction();
            setOpenButton(vipInfo);
            garsavioMemberLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setOpenButton(MyVipInfo vipInfo) {
        // The generic pay head is always hidden here. The bottom tip stays only for VIP users,
        // where it holds the renewal text from initView.
        vipPayTipHead.setVisibility(View.GONE);
        UserAccount user = UserAccount.getUser(getApplicationContext());
        if (!user.isVip()) {
            vipPayBottomTip.setVisibility(View.GONE);
        }

        // The cast assumes the pay button's parent is a LinearLayout; the button gets 15dp side
        // margins, a 20dp top margin and no bottom margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipPayButton.getLayoutParams();
        int margin = AppUtils.dpToPx(this,15f);
        int gap = AppUtils.dpToPx(this,20f);
        layoutParams.setMargins(margin, gap, margin, 0);
        vipPayButton.setLayoutParams(layoutParams);

        // Current members see the renew label plus the renew tip; everyone else sees the open
        // label, and the tip is removed from the layout.
        if (vipInfo.isGarsavioMember) {
            garsavioMemberButton.setText(AppResourceIds.StringRes2.use_vip_garsavio_member_renew_tip);
            garsavioMemberRenewTip.setVisibility(View.VISIBLE);
        } else {
            garsavioMemberButton.setText(AppResourceIds.StringRes2.use_vip_garsavio_member_open_tip);
            garsavioMemberRenewTip.setVisibility(View.GONE);
        }

        garsavioMemberButton.setOnClickListener(new OpenMemberClickListener(this));
    }

    private void setMemberIntroduction() {
        businessIntroduction.setText(AppResourceIds.StringRes2.vip_intro_tips_for_business);
        businessIntroduction.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(AppResourceIds.DrawableIds.vip_dot_gray), null, null, null);
        businessIntroduction.setCompoundDrawablePadding(AppUtils.dpToPx(this,5f));

        normalIntroduction.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(AppResourceIds.DrawableIds.vip_dot_gray), null, null, null);
        normalIntroduction.setCompoundDrawablePadding(AppUtils.dpToPx(this,5f));
        // The click string must occur inside the full sentence, because its start is found with
        // indexOf. For example, a 4-character click string at index 14 gives both spans the range
        // 14 to 18.
        MemberIntroClickSpan clickSpan = new MemberIntroClickSpan(this);
        String text = this.getString(AppResourceIds.StringRes2.vip_intro_tips_for_normal);
        String clickText = this.getString(AppResourceIds.StringRes2.vip_intro_tips_for_normal_click);
        int clickLen = clickText.length();
        int clickStart = text.indexOf(clickText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(clickSpan, clickStart, clickStart + clickLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.DrawableIds.A3)), clickStart,
                clickStart + clickLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets spans in this text receive taps; without it the span would only
        // show its color.
        normalIntroduction.setMovementMethod(LinkMovementMethod.getInstance());
        normalIntroduction.setText(new SpannableString(ssb));
        normalIntroduction.setVisibility(View.VISIBLE);
    }

	/**
	 * Each of these lifecycle overrides reports the class's simple name to the NBS tracing calls
	 * before delegating to super.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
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
}
