/*
 * Shows doctors recommended for a problem, lets the user pick one and pay to re-ask, and offers a
 * refund entry. onContinueCreate registers a private EventBus, sets the action bar and tips
 * according to mRcmType, starts loading and shows a prompt dialog. refreshView draws the list from
 * mAskMoreDocDetail through a DocRecommendAdapter that shares the same bus, and events on that bus
 * update the submit text or send follow requests. Submit, refund and load go through the
 * activity's scheduler, and results from a launched screen come back through onActivityResult.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds.IdRes2;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.AskDoctor.DocRecommendAdapter;
import me.garsavio.askdoc.DoctorService.AskDoctor.DocSelectAdapter;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.model.DocRecommendLoadOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.model.DocRecommendPayOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper.ServiceType2;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemRefundOperation;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideRefundOperation;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@NBSInstrumented
@ContentView(idStr = "activity_doctor_recommend")
@LoginRequired
public class DoctorRecommendActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Selects the screen mode and matches the RECOMMEND (0), DRAWBACK (1) and ANXIOUS (2)
     * constants below; it stays 0 when the extra is absent.
     */
    @IntentArgs(key = "Args.ARG_DOC_RCM_TYPE")
    protected int mRcmType = 0;
    @IntentArgs(key = "f1")
    protected String mProblemId;
    @IntentArgs(key = "f2")
    protected String mClinicNo;
    @IntentArgs(key = "k1")
    protected String mFrom;

    /**
     * ANXIOUS mode hides the refund entry and lets a selected doctor be unchecked. It also enables
     * submit only while a doctor is selected.
     */
    public static final int ANXIOUS = 2;// 着急啦
    public static final int RECOMMEND = 0;
    public static final int DRAWBACK = 1;
    /**
     * Compared with the request code in onActivityResult, not with the result code.
     */
    public static final int DRAWBACK_RESULT_CODE = 0;
    /**
     * Compared with mFrom on submit in ANXIOUS mode to pick which analytics event is logged.
     */
    public static final String FROM_ANXIOUS_DIALOG = "from_anxious_dialog";
    public static final String FROM_CANNOT_WAIT = "from_cannot_wait";
    /**
     * refreshView draws nothing while this is null, and onClickSubmit iterates its doctor list.
     */
    AskMoreDocDetail mAskMoreDocDetail;
    @ViewBinding(idStr = "doc_rcm_tv_tips_text")
    protected TextView mTVTips;
    @ViewBinding(idStr = "doc_rcm_ll_no_docs")
    protected LinearLayout mLlNoDocs;
    @ViewBinding(idStr = "doc_select_tv_submit")
    protected TextView mTVSubmit;
    @ViewBinding(idStr = "doc_select_lv_container")
    protected ListView mLvDoctors;
    @ViewBinding(idStr = "doc_rcm_rl_have_docs")
    protected RelativeLayout mRlHaveDocs;

    protected DocRecommendAdapter mAdapter;

    /**
     * Baseline subtracted in setSubmitText; at 0 the shown difference equals the full price of the
     * selected doctors.
     */
    int mLastCost = 0;

    /**
     * A bus owned by this activity rather than a shared default one, so only objects given this
     * instance, such as the adapter, reach the event methods below.
     */
    protected EventBus mEventBus = new EventBus();

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // Registration makes onEventMainThread and onEvent receive events posted on mEventBus.
        mEventBus.register(this);

        initActionBar();
        // ANXIOUS (2) gets its own tips text; every other type shares one.
        mTVTips.setText(mRcmType == 2 ? StringRes2.doc_rcm_desc_anxious_tips
                : StringRes2.doc_rcm_desc_tips);

        getLoadingFragment().setCallback(new RetryClickListener(this));

        // The loading fragment is shown before the prompt dialog opens, so the dialog appears over
        // the loading state.
        loadData();
        // 弹出提示框
        showPromptDialog(mRcmType);
    }

    /**
     * 显示医生推荐的提示框
     */
    private void showPromptDialog(int type) {
        // RECOMMEND and ANXIOUS share one set of texts and DRAWBACK has its own; any other type
        // returns before show, so no dialog appears.
        CYAlertDialogFragment dialog = null;

        Context context = getBaseContext();
        dialog = new CYAlertDialogFragment();
        switch (type) {
            case RECOMMEND:
            case ANXIOUS:
                dialog.setTitle(context.getString(StringRes2.doc_rcm_prompt_title))
                        .setMessage(context.getString(StringRes2.doc_rcm_prompt_desc))
                        .setButtons(context.getString(StringRes2.doc_rcm_prompt_button));
                break;

            case DRAWBACK:
                dialog.setTitle(context.getString(StringRes2.doc_rcm_drawback_title))
                        .setMessage(context.getString(StringRes2.doc_rcm_drawback_desc))
                        .setButtons(context.getString(StringRes2.doc_rcm_drawback_button));
                break;

            default:
                // For example, type 3 leaves the dialog unshown.
                return;
        }
        dialog.show(getSupportFragmentManager(), "prompt");
    }

    private void initActionBar() {
        ActionBar bar = this.getSupportActionBar();
        // Without an action bar, neither the back control nor the refund entry is set up.
        if (bar != null) {
            bar.setCustomView(LayoutRes2.view_action_bar_doc_rcm);
            View view = bar.getCustomView();
            ImageView ivBack = (ImageView) view.findViewById(IdRes2.doc_rcm_iv_ab_back);
            ivBack.setOnClickListener(new BackClickListener(this));

            TextView tvTitle = (TextView) view.findViewById(IdRes2.doc_rcm_tv_ab_title);
            tvTitle.setText(StringRes2.doc_rcm_title);

            TextView tvDrawback = (TextView) view.findViewById(IdRes2.doc_rcm_tv_ab_drawback);

            // The refund entry appears only outside ANXIOUS mode, so anxious re-asks cannot start
            // a refund from here.
            if (mRcmType == ANXIOUS) {
                // 着急啦
                tvDrawback.setVisibility(View.GONE);
            } else {
                tvDrawback.setVisibility(View.VISIBLE);
                tvDrawback.setOnClickListener(new RefundClickListener(this));
            }
        }
    }

    /**
     * Show request refund dialog
     */
    final void showRefundDialog() {
        // The type handed to the dialog listener is fixed to TextGraph; passed to refund, that
        // type takes the ProblemRefundOperation branch.
        ServiceType2 serviceType = ServiceType2.TextGraph;
        Context context = getBaseContext();
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        dialog.setTitle(context.getString(StringRes2.myproblem_refund_tip_title))
                .setMessage(context.getString(StringRes2.myproblem_refund_tip_content))
                .setButtons(context.getString(StringRes2.myproblem_refund_ok),
                        context.getString(StringRes2.myproblem_refund_no))
                .setOnButtonClickListener(
                        new RefundDialogClickListener(this, serviceType, dialog));

        dialog.show(getSupportFragmentManager(), "refund");
    }

    /**
     * Refund by service type
     * 
     * @param serviceType
     */
    final void refund(final ServiceType2 serviceType) {
        // Callback to query refund
        RefundQueryCallback callback = new RefundQueryCallback(this, this, serviceType);

        GetOperation operation = null;
        // HospGuide gets the hospital-guide refund request and every other type gets the problem
        // refund request; both use mProblemId and the same callback.
        if (ServiceType2.HospGuide.equals(serviceType)) {
            operation = new HospGuideRefundOperation(mProblemId, callback);
        } else {
            operation = new ProblemRefundOperation(mProblemId, callback);
        }

        // Sent as a blocking operation that shows the submitting text while the request runs.
        getScheduler().sendBlockOperation(this, operation, getString(StringRes2.submitting));
    }

    protected void loadData() {
        // The loading fragment shows until LoadAskMoreDocCallback handles the result; its retry
        // listener calls back here.
        getLoadingFragment().show();

        DocRecommendLoadOperation operation = new DocRecommendLoadOperation(mProblemId, mClinicNo,
                mRcmType, new LoadAskMoreDocCallback(this));
        operation.sendOperation(this.getScheduler());
    }

    protected void refreshView() {
        if (mAskMoreDocDetail != null) {
            refreshDoctors();
        }
    }

    private void refreshDoctors() {
        // There are three outcomes. A null detail or list shows the no-doctors view, and so does
        // an empty list. A non-empty list shows the list and its container.
        if (mAskMoreDocDetail != null && mAskMoreDocDetail.mDoctors != null) {
            if (!mAskMoreDocDetail.mDoctors.isEmpty()) {
                mLvDoctors.setVisibility(View.VISIBLE);
                mRlHaveDocs.setVisibility(View.VISIBLE);
                mLlNoDocs.setVisibility(View.GONE);
                // A new adapter is built on every refresh and given mEventBus, so selection and
                // follow events from list rows reach this activity; the last argument is 0.
                mAdapter = new DocRecommendAdapter(this, mAskMoreDocDetail.mDoctors,
                        mEventBus, 0);

                // 着急啦
                if (mRcmType == ANXIOUS) {
                    mAdapter.setClickUncheck(true);
                }

                mLvDoctors.setAdapter(mAdapter);
                // Computed right after the adapter is set, so the button reflects any doctors
                // already marked selected.
                setSubmitText();
            } else {
                mLvDoctors.setVisibility(View.GONE);
                mRlHaveDocs.setVisibility(View.GONE);
                mLlNoDocs.setVisibility(View.VISIBLE);
            }
        } else {
            mLvDoctors.setVisibility(View.GONE);
            mRlHaveDocs.setVisibility(View.GONE);
            mLlNoDocs.setVisibility(View.VISIBLE);
        }
    }

    @ClickResponder(idStr = "doc_select_tv_submit")
    protected void onClickSubmit(View view) {
        // Blocks repeated taps; this method re-enables the button itself only when no doctor is
        // selected.
        mTVSubmit.setClickable(false);

        // Logs analytics only in ANXIOUS mode and only for the two known mFrom values; any other
        // mFrom logs nothing.
        if (mRcmType == ANXIOUS) {
            if (FROM_ANXIOUS_DIALOG.equals(mFrom)) {
                EventLogger.getInstance(view.getContext()).addEvent(
                        "QARecommendDotorlistReaskClick", "problemId", mProblemId);
            } else if (FROM_CANNOT_WAIT.equals(mFrom)) {
                EventLogger.getInstance(view.getContext()).addEvent(
                        "QARecommendCannotwaitReaskClick", "problemId", mProblemId);
            }
        }

        // 判断是否已选择医生
        AskMoreDocDetail.Doctor choosedDoctor = null;
        // When several doctors are selected, the last one in list order wins.
        for (AskMoreDocDetail.Doctor doctor : mAskMoreDocDetail.mDoctors) {
            if (doctor.mSelected)
                choosedDoctor = doctor;
        }

        if (choosedDoctor == null) {
            ToastHelper.getInstance(this.getApplicationContext()).showToast("请选择医生");
            mTVSubmit.setClickable(true);
            return;
        }

        // The boolean is true only when the chosen doctor's type equals "qa_upgrade".
        DocRecommendPayOperation operation = new DocRecommendPayOperation(mRcmType,
                choosedDoctor.mId, mProblemId, "qa_upgrade".equals(choosedDoctor.mType),
                new DocRecommendPayCallback(this));
        getScheduler().sendBlockOperation(this, operation, StringRes2.committing);
    }

    /**
     * Sums the prices of the selected doctors and shows the difference from mLastCost. For
     * example, prices 10 and 15 selected with mLastCost 0 give +25 and the add-price text. With
     * mLastCost 30 the difference is -5, shown through the sub-price text as 5. A difference of 0
     * shows the re-ask text in ANXIOUS mode and the equal-price text otherwise.
     */
    private void setSubmitText() {
        int currCost = 0;
        boolean haveSelected = false;
        if (mAskMoreDocDetail.mDoctors != null) {
            for (DoctorSelectData.Doctor doctor : this.mAskMoreDocDetail.mDoctors) {
                if (doctor.mSelected) {
                    currCost += doctor.mPrice;
                    haveSelected = true;
                }
            }
        }

        String submitText;
        int subPrice = currCost - mLastCost;
        if (subPrice > 0) {
            submitText = getString(StringRes2.doc_rcm_submit_with_add_price, subPrice);
        } else if (subPrice < 0) {
            submitText = getString(StringRes2.doc_rcm_submit_with_sub_price, Math.abs(subPrice));
        } else {
            submitText = mRcmType == ANXIOUS ? getString(StringRes2.doc_rcm_submit_reask)
                    : getString(StringRes2.doc_rcm_submit_with_equal_price);
        }

        // Only ANXIOUS mode ties the enabled state to having a selection; other modes leave the
        // enabled state untouched.
        if (mRcmType == ANXIOUS) {
            mTVSubmit.setEnabled(haveSelected);
        }

        mTVSubmit.setText(submitText);
    }

    /* Event Bus listeners BEGIN */
    public void onEventMainThread(AskMoreDialog.AskMoreRefreshEvent event) {
        setSubmitText();
    }

    /**
     * Requests the opposite of the current state: mFollowed true sends an unfollow request, and
     * false sends a follow request.
     */
    public void onEvent(DocSelectAdapter.DoctorFollowState followState) {
        new DoctorFollowRequest(followState.mDocId, !followState.mFollowed, new FollowDocCallback(
                this, followState)).sendOperation(getScheduler());
    }

    /* Event Bus listeners END */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 1280, RESULT_OK passes the data back to the caller and closes this
        // screen; any other result reloads the doctor list.
        if (requestCode == 1280) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
                return;
            } else {
                loadData();
            }
        } else if (requestCode == DRAWBACK_RESULT_CODE) {
            // Request code 0 closes the screen whatever the result code is.
            finish();
        }
    }

    /* NBS Trace BEGIN */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the activity's simple class name to the NBS trace engine or
        // state monitor, then calls super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
