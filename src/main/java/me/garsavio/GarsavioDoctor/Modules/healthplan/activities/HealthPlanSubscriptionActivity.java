/*
 * Shows a health plan's web page and, when a plan id came in the intent, adds a join button and
 * asks the server for the plan's share info. A tap on join runs a JoinPlanLoader whose status goes
 * to SubscribeJoinCallback, and that callback calls onJoined on success. onJoined turns the button
 * into an inert label and opens either the baby-birthday dialog or JoinedPlanDialog, depending on
 * the program type. Share info comes back through SubscriptionShareInfoCallback. showShareButton
 * and showShareDialog both take a HealthPlanShareInfo.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctor.Modules.healthplan.dialog.SetBabyBirthDialogFragment;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.PlanShareInfoOperation;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.data.healthplan.JoinPlanInfo;
import me.garsavio.model.network.weboperations.JoinPlanLoader;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * The introduction page of a health plan, with a button to join it. Joining a parenting plan
 * first asks for the baby's birthday; then a dialog offers the way back home.
 */
@NBSInstrumented
public class HealthPlanSubscriptionActivity extends CommonWebViewActivity40 {

    /**
     * Read from intent key "z4". Only "yuer" is tested for, and a null type leads to the general
     * joined dialog.
     */
    @IntentArgs(key = "z4")
    protected String mProgramType;
    /**
     * Read from intent key "z0". Both the join flow and the share request depend on it.
     */
    @IntentArgs(key = "z0")
    protected String planId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // With an empty or missing id the page has no join button and no share info is requested.
        if (!TextUtils.isEmpty(this.planId)) {
            getCYSupportActionBar().setNaviBtn(getString(R.string.health_plan_join), new SubscribeJoinClickListener(this));
            getCYSupportActionBar().showNaviBtn(true);
            // The id is passed together with the fixed string "program".
            getScheduler().sendOperation(new PlanShareInfoOperation(new SubscriptionShareInfoCallback(this), this.planId, "program"));
        }
    }

    /**
     * Each tap builds a fresh loader and queries it with the plan id. Its status changes reach
     * SubscribeJoinCallback.
     */
    final void joinPlan() {
        JoinPlanLoader loader = new JoinPlanLoader(this);
        loader.setOnModelStatusChangedListener(new SubscribeJoinCallback(this));
        loader.generalQuery(this.planId);
    }

    /**
     * The join button turns into a label once joined.
     */
    final void onJoined(JoinPlanInfo info) {
        // The button stays visible but gets a listener that does nothing, so tapping it again does
        // not send another join.
        getCYSupportActionBar().setNaviBtn(getString(R.string.health_plan_joined), new NoopClickListener(this));
        // Calling equals on the constant keeps a null type from throwing.
        if ("yuer".equals(this.mProgramType)) {
            SetBabyBirthDialogFragment dialog = new SetBabyBirthDialogFragment();
            dialog.setConfirmListener(new SubscriptionBabyBirthListener(this));
            // The dialog needs the id to send the birthday. Without it, its updateBabyBirth
            // returns without sending anything.
            dialog.setPlanId(this.planId);
            showDialog(dialog, "baby_birth");
        } else {
            showDialog(new JoinedPlanDialog(), "joined_plan");
        }
    }

    final void showShareButton(HealthPlanShareInfo shareInfo) {
        getCYSupportActionBar().setNaviImgBtn(R.drawable.share_icon, new SubscriptionShareClickListener(this, shareInfo));
    }

    final void showShareDialog(HealthPlanShareInfo shareInfo) {
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        // Both Weixin targets and QZone get title, description, image and URL as separate fields.
        dialog.addWeixinSessionShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        dialog.addWeixinFriendsShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        dialog.addQZoneShare(shareInfo.title, shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        // Weibo takes one text, so the title and description are joined with a full-width comma.
        // For example, title "A" and desc "B" give "A，B".
        dialog.addWeiboShare(shareInfo.title + "，" + shareInfo.desc, shareInfo.imageUrl, shareInfo.url, null);
        showDialog(dialog, "share_dialog");
    }

    /**
     * Says the plan was joined; one button leads home, the other closes.
     */
    public static class JoinedPlanDialog extends CYDialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Style 0 keeps the default theme; only the title bar is removed.
            setStyle(STYLE_NO_TITLE, 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_joined_plan, container, false);
            // Both listeners get this fragment, so they can act on the dialog.
            view.findViewById(R.id.joined_plan_tv_home).setOnClickListener(new JoinedPlanHomeClickListener(this));
            view.findViewById(R.id.joined_plan_tv_close).setOnClickListener(new JoinedPlanDismissClickListener(this));
            return view;
        }
    }
}
