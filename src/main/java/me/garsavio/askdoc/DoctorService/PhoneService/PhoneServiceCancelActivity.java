/*
 * Collects a cancellation message for one phone service, identified by mServiceId, and submits it
 * as a PhoneServiceCancelOperation. The action bar's submit and back buttons are handed to
 * listener classes from this package, each built around this activity. showCancelDialog and
 * sendCancelOperation are package-private, so those classes can reach them. Pressing back with an
 * empty message leaves at once. Pressing back with typed text opens a confirmation dialog unless
 * mIsCancelOK is true.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "activity_phone_service_cancel")
@NBSInstrumented
public class PhoneServiceCancelActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "ps_cancel_et_msg")
    protected EditText mEtMsg;

    @IntentArgs(key = "h18")
    protected String mServiceId;

    /**
     * Lets onBackPressed skip the confirmation dialog. It is package-private, and this class only
     * reads it.
     */
    boolean mIsCancelOK = false;

    @Override
    protected void onContinueCreate(final Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(this.getString(me.garsavio.askdoc.AppResourceIds.StringRes2.phone_service_cancel_title));
        final GarsavioActionBar actionBar = this.getCYSupportActionBar();
        // The navigation button carries the submit label and goes to CancelSubmitClickListener.
        // The action bar back button goes to CancelBackClickListener, not onBackPressed.
        actionBar.setNaviBtn(this.getResources().getString(me.garsavio.askdoc.AppResourceIds.StringRes2.submit), new CancelSubmitClickListener(this));
        actionBar.setBackBtnListener(new CancelBackClickListener(this));
    }

    final void showCancelDialog() {
        final CYAlertDialogFragment alertDialog = new CYAlertDialogFragment();
        // Both button labels are inline string literals rather than resources, and
        // CancelConfirmDialogListener handles their clicks.
        alertDialog.setTitle(this.getString(me.garsavio.askdoc.AppResourceIds.StringRes2.phone_service_cancel_dialog_title)).setButtons("\u786e\u8ba4\u9000\u51fa",
                "\u53d6\u6d88");
        alertDialog.setOnButtonClickListener(new CancelConfirmDialogListener(this));
        // The tag phone_service_cancel identifies this dialog when it is shown.
        this.showDialog(alertDialog, "phone_service_cancel");
    }

    @Override
    public void onBackPressed() {
        // TextUtils.isEmpty is true only for zero length. Example: an untouched field exits at
        // once, but a single space already brings up the dialog.
        if (TextUtils.isEmpty(this.mEtMsg.getText().toString()) || this.mIsCancelOK) {
            super.onBackPressed();
        } else {
            this.showCancelDialog();
        }
    }

    final void sendCancelOperation(final String s) {
        // A new callback is built per send, with this activity passed twice. The message s and
        // mServiceId go into the operation with it.
        final CancelResultCallback callback = new CancelResultCallback(this, this);
        this.getScheduler().sendBlockOperation(this, new PhoneServiceCancelOperation(this.mServiceId, s, callback), this.getString(me.garsavio.askdoc.AppResourceIds.StringRes2.submitting));
    }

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
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getSimpleName());
        super.onStop();
    }
}
