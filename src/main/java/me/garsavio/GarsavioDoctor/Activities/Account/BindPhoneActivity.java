/*
 * Collects a phone number to bind to the account. onSubmitPhone passes it to CYAuth.bindPhone with
 * a BindPhoneSendCodeCallback that keeps the number. The screen finishes with RESULT_OK when an
 * ACTIVATE_REQ result comes back OK, or at once when skip is pressed. A caller therefore cannot
 * tell a skip from a completed binding by the result code. The page display and each button click
 * are logged under PhoneNumBindPage.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(id = R.layout.activity_bind_phone)
public class BindPhoneActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Request code that onActivityResult matches. Only a RESULT_OK under this code closes the
     * screen.
     */
    private static final int ACTIVATE_REQ = 0x44;

    @ViewBinding(id = R.id.bindphone_tip)
    protected TextView mPhoneTip;

    @ViewBinding(id = R.id.bindphone_textedit_phone)
    protected EditText mPhoneEdit;

    @ViewBinding(id = R.id.bindphone_button_skip)
    protected View mSkipButton;

    @IntentArgs(key = "z1")
    protected String bindTip;
    @IntentArgs(key = "hw28")
    protected boolean mShowSkip = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.bindphone_title);
        // A null or empty tip leaves the layout's own text.
        if (!TextUtils.isEmpty(bindTip))
            mPhoneTip.setText(bindTip);
        // Visibility is set explicitly in both branches, so the layout's default for the skip
        // button has no effect.
        if (mShowSkip)
            mSkipButton.setVisibility(View.VISIBLE);
        else
            mSkipButton.setVisibility(View.GONE);

        // Each log entry uses the same event name and "click_position" key, with a different value
        // per action; this one marks the page being shown.
        EventLogger.getInstance(getApplicationContext()).addEvent("PhoneNumBindPage", "click_position", "展现");
    }

    @ClickResponder(id = R.id.bindphone_button_submit)
    protected void onSubmitPhone(View view) {
        EventLogger.getInstance(getApplicationContext()).addEvent("PhoneNumBindPage", "click_position", "绑定手机");
        String phone = mPhoneEdit.getText().toString();
        // bindPhone checks the number itself. A return of -100 shows a fixed toast in place of the
        // progress dialog, and any other return shows the loading dialog.
        int ret = CYAuth.bindPhone(this, phone, new BindPhoneSendCodeCallback(this, phone));
        if (ret == -100) {
            showToast("手机号应为11位数字");
        } else {
            showProgressDialog(getString(R.string.loading));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or any result other than RESULT_OK, go to the base class and leave
        // this screen open.
        if (requestCode == ACTIVATE_REQ && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @ClickResponder(id = R.id.bindphone_button_skip)
    public void skip(View v) {
        EventLogger.getInstance(getApplicationContext()).addEvent("PhoneNumBindPage", "click_position", "跳过");
        // Skipping reports RESULT_OK, the same result as a successful binding.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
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
