/*
 * Shows an appointment's details in a web view and offers cancel actions that depend on the status
 * passed in the intent. onContinueCreate sets the title and picks which cancel button appears.
 * Cancelling an unpaid appointment runs AppointCancelUnpaidTask, while cancelling a pending one
 * goes through a reason picker and a blocking scheduler request. Links tapped in the page are sent
 * to native payment and doctor-choice screens, or to whatever intent the URL maps to. On back, a
 * push-opened screen jumps to the my-service action; otherwise a successful pay cancel is reported
 * to the caller as RESULT_OK.
 */
package me.garsavio.family.appoint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.offlineclinic.ClinicServicePayActivity;
import me.garsavio.family.offlineclinic.OfflineClinicInfoCreateActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.widget.widget.wheel.ArrayWheelAdapter;
import me.garsavio.widget.widget.wheel.WheelView;

@NBSInstrumented
@ContentView(idStr = "activity_appoint_detail")
public class AppointDetailActivity extends CommonWebViewActivity40 implements TraceFieldInterface {
    /**
     * Read only in onBackPressed, where true makes the caller receive RESULT_OK; nothing shown
     * here sets it.
     */
    boolean isCancelPaySuccess;
    /**
     * The checks below compare this with fixed Chinese literals, so any other status hides every
     * cancel button.
     */
    @IntentArgs(key = "h0")
    protected String mStatus;
    @IntentArgs(key = "z0")
    String mAppointId;
    @IntentArgs(key = "k1")
    protected boolean isPush = false;

    @ViewBinding(idStr = "appoint_detail_button")
    Button mButton;
    private CancelAppointDialog mDialog;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.appoint_detail);
        updateCancelButtonStatus();
    }

    private void updateCancelButtonStatus() {
        // Status "未就诊" shows the bottom cancel button; every other status hides it.
        if ("未就诊".equals(this.mStatus)) {
            this.mButton.setText(getString(AppResourceIds.StringRes2.cancel_appoint));
            this.mButton.setOnClickListener(new AppointDetailCancelClickListener(this));
            this.mButton.setVisibility(View.VISIBLE);
        } else {
            this.mButton.setVisibility(View.GONE);
        }
        // The action-bar button covers the other cancellable states: "待预约" opens the cancel dialog
        // listener and "待支付" cancels payment. For any other status, an existing nav button is
        // hidden so the bar shows no cancel action.
        if ("待预约".equals(this.mStatus)) {
            getCYSupportActionBar().setNaviBtn(getString(
                    AppResourceIds.StringRes2.cancel_appoint), Integer
                    .valueOf(0), new AppointDetailCancelDialogListener(this));
        } else if ("待支付".equals(this.mStatus)) {
            getCYSupportActionBar().setNaviBtn(getString(
                    AppResourceIds.StringRes2.cancel_pay_for_appoint),
                    new AppointDetailCancelPayListener(this));
        } else if (getCYSupportActionBar().getNaviButton() != null) {
            getCYSupportActionBar().getNaviButton().setVisibility(View.GONE);
        }
    }

    final void cancelPay() {
        AppointCancelUnpaidTask model = new AppointCancelUnpaidTask(
                getApplicationContext(), this.mAppointId);
        // The listener must be attached before loadData starts the task.
        model.setOnModelStatusChangedListener(new CancelPayModelListener(this));
        showProgressDialog(getString(AppResourceIds.StringRes2.cancel_pay_for_appoint_failed));
        model.loadData();
    }

    /**
     * Closes the progress dialog opened by cancelPay, then shows the server message, or the
     * default failure text when the message is null or empty.
     */
    final void cancelPayFail(String errMsg) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(errMsg))
            showToast(errMsg);
        else
            showToast(AppResourceIds.StringRes2.cancel_pay_for_appoint_failed);
    }

    public void showCancelAppointDialog() {
        final String[] reasons = getResources().getStringArray(
                AppResourceIds.ArrayRes2.appoint_cancel_reason);
        String title = getResources().getString(
                AppResourceIds.StringRes2.appoint_cancel_reason);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(
                AppResourceIds.LayoutRes2.view_appoint_reason, null);
        ((TextView) dialogView.findViewById(AppResourceIds.IdRes2.seek_title))
                .setText(title);
        final WheelView wheelView = (WheelView) dialogView
                .findViewById(AppResourceIds.IdRes2.wheelContent);
        wheelView.setVisibleItems(5);
        wheelView.setAdapter(new ArrayWheelAdapter<String>(reasons));
        wheelView.setCurrentItem(1);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenSize = metrics.widthPixels;
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is configured, because AlertDialog installs its
        // own content when shown; setting the content view afterwards replaces it with the reason
        // picker, placed at the bottom of the screen.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().width = screenSize;
        dialogWindow.setContentView(dialogView);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Text size steps with screen width in pixels: 480 gives 20, 720 gives 35 and 1080 gives
        // 50; exactly 500 or 1000 falls in the middle band.
        if (screenSize < 500) {
            wheelView.setTextSize(20);
        } else {
            if (screenSize > 1000) {
                wheelView.setTextSize(50);
            } else {
                wheelView.setTextSize(35);
            }
        }
        ((Button) dialogView.findViewById(AppResourceIds.IdRes2.finish)).setOnClickListener(new CancelAppointClickListener(this, reasons, wheelView, dialog));
        ((Button) dialogView.findViewById(AppResourceIds.IdRes2.cancel)).setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    final void cancelAppoint(String reason) {
        CancelAppointCallback callback = new CancelAppointCallback(this, this);
        CancelAppointRequest action = new CancelAppointRequest(callback, this.mAppointId, reason);
        // Sent as a blocking operation through the activity's scheduler; the outcome goes to
        // CancelAppointCallback, which holds this activity.
        getScheduler().sendBlockOperation(this, action);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String encodedHashUrl) {
        // true tells the WebView the URL was handled here; it becomes false only when no pattern
        // matches and no intent can be built, so the WebView loads the URL itself.
        boolean result = true;
        Pattern pattern = Pattern.compile("garsavio://DOMContentLoaded");
        // The page reports that it has loaded by going to this marker URL, which only hides the
        // loading indicator.
        if (pattern.matcher(encodedHashUrl).find()) {
            getWebViewFragment().showLoading(false);
        } else if (Pattern.compile("/webapp/offline_clinic/go_to_pay")
                .matcher(encodedHashUrl).find()) {
            gotoPay(encodedHashUrl);
        } else if (Pattern.compile("/webapp/choose_doctor")
                .matcher(encodedHashUrl).find()) {
            // A missing transfer_clinic_no gives null, which is still passed on under "f2" along
            // with the appointment id and the current page URL.
            String clinicNo = Uri.parse(encodedHashUrl)
                    .getQueryParameter("transfer_clinic_no");
            NV.o(this, AppointDoctorListActivity.class,
                    "f2", clinicNo,
                    "z0", mAppointId, "z5",
                    mUrl);
        } else {
            Intent intent = UrlIntentUtils.getIntentFromURL(this,
                    encodedHashUrl);
            if (intent != null) {
                startActivity(intent);
            } else {
                result = false;
            }
        }
        return result;
    }

    private void gotoPay(String url) {
        Uri uri = Uri.parse(url);
        OfflineClinicInfoCreateActivity.PayParam param = new OfflineClinicInfoCreateActivity.PayParam();
        // Query values are copied as they are; any absent parameter stays null in the PayParam.
        param.doctorName = uri.getQueryParameter("doctor_name");
        param.address = uri.getQueryParameter("address");
        param.date = uri.getQueryParameter("date");
        NV.o(this, ClinicServicePayActivity.class, "z0", mAppointId,
                "z13", param);
    }

    @Override
    public void onBackPressed() {
        // Push-opened screens skip super.onBackPressed and set no result; they open the my-service
        // action and finish.
        if (this.isPush) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
            finish();
        } else {
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives RESULT_OK.
            if (this.isCancelPaySuccess) {
                backToRefresh();
            }
            super.onBackPressed();
        }
    }

    final void backToRefresh() {
        setResult(Activity.RESULT_OK);
    }

    // NBS app agent code start
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the simple class name to the monitoring agent before calling
        // the superclass.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getSimpleName());
        super.onStop();
    }
    // NBS app agent code end
}
