/*
 * Shows the state of one request to a doctor: a doctor header, a step indicator and a status panel
 * chosen by the request's status code. The detail either arrives as a launch extra or, when it is
 * absent, is fetched by id. Any successful return from the edit screen fetches it again, and every
 * result goes through renderView. When the screen was opened from a push, back starts the
 * ACTION_MY_SERVICE action instead of going back. The lifecycle overrides report each start, stop,
 * post-create and post-resume to a tracing engine.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.StepsFragment;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.DailyRequestManager;

@NBSInstrumented
@ContentView(idStr = "activity_add_reg_status")
public class AddRegStatusActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "add_reg_layout_status_container")
    protected ViewGroup statusContainerLayout;

    @ViewBinding(idStr = "add_reg_iv_portrait")
    protected WebImageView portraitView;
    @ViewBinding(idStr = "add_reg_tv_doc_name")
    protected TextView docNameView;
    @ViewBinding(idStr = "add_reg_tv_hospital")
    protected TextView hospitalView;

    /**
     * Filled from the add_reg_id extra and used only to fetch the detail, both when no detail
     * extra was passed and on reload.
     */
    @IntentArgs(key = "add_reg_id")
    protected String id;

    @IntentArgs(key = "add_reg_detail")
    protected AddRegDetail detail;

    /**
     * Set from the ARG_FROM_PUSH extra and read only by onBackPressed.
     */
    @IntentArgs(key = "ARG_FROM_PUSH")
    protected boolean mFromPush = false;

    /**
     * Looked up once in onContinueCreate. The status helpers change its visibility and step, so it
     * must exist before any render.
     */
    private StepsFragment stepsFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The layout must contain a fragment with this id, because the next lines use it and its
        // view with no null check.
        stepsFragment = (StepsFragment) this.getSupportFragmentManager().findFragmentById(AppResourceIds.IdRes2.fragment_steps);
        String[] stepsArray = getResources().getStringArray(AppResourceIds.ArrayRes.add_reg_steps);
        stepsFragment.setTexts(stepsArray);
        // Stays hidden until a waiting or accepted status is rendered, so a first render with the
        // failed status or an unknown code never shows it.
        stepsFragment.getView().setVisibility(View.GONE);

        // A detail passed in the extras is rendered at once with no request; otherwise the id
        // extra is used to fetch it.
        if (detail != null) {
            renderView(detail);
        } else {
            loadDetailAndRenderView();
        }
    }

    private void loadDetailAndRenderView() {
        // Sends a detail request for id on the activity's scheduler, with AddRegStatusCallback
        // receiving the response. The same call is the reload path after a successful edit.
        new AddRegDetailRequest(
                id, new AddRegStatusCallback(this, this)
        ).sendOperation(getScheduler());
    }

    /**
     * Each call clears the container before adding the status view, so reloading after a result
     * shows only the new status view.
     */
    final void renderView(final AddRegDetail detail) {
        // The title and the name text use the same format string with the doctor's name, so both
        // show identical text.
        getCYSupportActionBar().setTitle(getString(AppResourceIds.StringRes2.add_reg_pay_doc_name, detail.doctor.mDoctorName));

        portraitView.setImageURL(detail.doctor.mAvatar, this);
        docNameView.setText(getString(AppResourceIds.StringRes2.add_reg_pay_doc_name, detail.doctor.mDoctorName));
        hospitalView.setText(detail.doctor.mHospital);

        statusContainerLayout.removeAllViews();
        // n maps to the waiting panel, r to the failed panel and a to the accepted panel. Any
        // other code leaves the container empty after the clear above. The literal is the
        // receiver, so a null status matches nothing instead of throwing.
        if ("n".equals(detail.status)) {
            View layout = getWaitingView();
            statusContainerLayout.addView(layout);
        } else if ("r".equals(detail.status)) {
            View layout = getFailedView();
            statusContainerLayout.addView(layout);
        } else if ("a".equals(detail.status)) {
            View layout = getAcceptView();
            statusContainerLayout.addView(layout);
        }
    }

    private View getWaitingView() {
        // The waiting panel shows the step indicator at step 2, one below the accepted panel's
        // step 3.
        stepsFragment.getView().setVisibility(View.VISIBLE);
        stepsFragment.setCurrentStep(2);

        // Inflated with a null parent, so the XML root's layout_ attributes are ignored and the
        // container's defaults apply when renderView adds it.
        return getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_add_reg_status_new, null);
    }

    private View getAcceptView() {
        stepsFragment.getView().setVisibility(View.VISIBLE);
        stepsFragment.setCurrentStep(3);

        // Reads the activity's detail field, not renderView's parameter, so that field must
        // already hold the detail being shown.
        View layout = getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_add_reg_status_accept, null);

        TextView codeTextView = (TextView) layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_code);
        View expiredImageView = layout.findViewById(AppResourceIds.IdRes2.add_reg_iv_expired);
        TextView datetimeTextView = (TextView) layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_datetime);
        TextView addressTextView = (TextView) layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_address);
        View dividerView = layout.findViewById(AppResourceIds.IdRes2.divider2);
        TextView tipTextView = (TextView) layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_tips);
        Button button = (Button) layout.findViewById(AppResourceIds.IdRes2.add_reg_btn_send_code);

        codeTextView.setText(getString(AppResourceIds.StringRes2.add_reg_code, detail.serviceCode));
        datetimeTextView.setText(getString(AppResourceIds.StringRes2.add_reg_datetime, detail.availableTime));
        addressTextView.setText(getString(AppResourceIds.StringRes2.add_reg_address, detail.address));
        // The button first gets SendSmsClickListener. For an expired detail, that listener is
        // replaced below, since a view keeps only one click listener.
        button.setOnClickListener(new SendSmsClickListener(this));

        // An expired code stays visible but turns gray and shows the expired marker. The divider
        // and tip are hidden, and the button is relabeled with the contact text.
        if (detail.isExpired) {
            expiredImageView.setVisibility(View.VISIBLE);
            codeTextView.setTextColor(getResources().getColor(AppResourceIds.ColorIds.text_gray));
            dividerView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.GONE);
            button.setText(AppResourceIds.StringRes2.add_reg_contact_cy);
            button.setOnClickListener(new FeedbackButtonClickListener(this, button));
        }

        return layout;
    }

    private View getFailedView() {
        View layout = getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_add_reg_status_failed, null);
        TextView reasonTextView = (TextView) layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_reason);
        // An empty or null reason falls back to a generic message built from the doctor's name.
        if (TextUtils.isEmpty(detail.reason)) {
            reasonTextView.setText(getString(AppResourceIds.StringRes2.add_reg_status_failed_tips, detail.doctor.mDoctorName));
        } else {
            reasonTextView.setText(detail.reason);
        }
        // The failed panel's own contact view gets FeedbackNoViewClickListener set directly on the
        // inflated layout.
        layout.findViewById(AppResourceIds.IdRes2.add_reg_tv_contact_cy)
                .setOnClickListener(new FeedbackNoViewClickListener(this));
        return layout;
    }

    @ClickResponder(idStr = "add_reg_tv_view_detail")
    protected void onViewDetailClicked(final View clicked) {
        // Opens the edit screen with the doctor's id and name, the whole detail and its timeslots.
        // detail.doctor is read without a null check, so this needs a loaded detail.
        // onActivityResult reloads when that screen returns RESULT_OK.
        NV.or(this, 0, AddRegEditInfoActivity.class,
                "f4", this.detail.doctor.mDoctorId,
                "f5", this.detail.doctor.mDoctorName,
                "add_reg_detail", this.detail,
                "arg_add_reg_time", detail.mAddRegTimeslots);
    }

    @ClickResponder(idStr = "add_reg_tv_contact_cy")
    protected void onFeedbackPhoneClicked(View clicked) {
        // The phone number comes from the locally cached daily-request data, not from the detail.
        AppForegroundChecker.makeCall(this,
                DailyRequestManager.getInstance().getLocalData().getFeedbackPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK coming back to this activity triggers a new
        // fetch.
        if (resultCode == RESULT_OK) {
            loadDetailAndRenderView();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back starts the ACTION_MY_SERVICE action and finishes this activity
        // instead of running the normal back handling.
        if (mFromPush) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these hooks reports the class's simple name to the tracing engine before it
        // calls the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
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
