/*
 * Screen for editing the nickname: it prefills the input from the launch extra, validates the text
 * and submits it as a blocking request. Validation in isNameOk shows at most one toast and returns
 * whether the name may be sent by submitModify. Lifecycle overrides report start, stop,
 * post-create and post-resume events to the tracing agent before calling up to the base class.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.text.StringUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 用于修改昵称
 *
 */
@NBSInstrumented
@ContentView(id = R.layout.activity_modify_nickname)
public class ModifyNickNameActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }


    @ViewBinding(id = R.id.modify_nickname_input)
    protected EditText mNickNameInputView;
    @IntentArgs(key = "z1")
    protected String mNickName;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.mytask_set_name);

        getCYSupportActionBar().showBackBtn(true);
        getCYSupportActionBar().setNaviBtn(getString(R.string.finish), new NickNameSubmitClickListener(this));

        // A null or empty extra leaves the input blank.
        if (!TextUtils.isEmpty(mNickName)) {
            mNickNameInputView.setText(mNickName);
        }
        mNickNameInputView.addTextChangedListener(new NickNameLengthWatcher(this));
        mNickNameInputView.requestFocus();
    }
    
    final void submitModify()
    {
    	String nickName = mNickNameInputView.getText().toString();
    	ModifyNameCallback callback = new ModifyNameCallback(this, this, nickName);
        // The second request argument is passed as null; the callback keeps the submitted name.
        PersonalInfoRequest request = new PersonalInfoRequest(nickName, null, callback);
        // The blocking send shows the modifying-name text while the request runs.
        getScheduler().sendBlockOperation(this, request, getString(R.string.mytask_modifying_name));
    }
    
    /**
     * Returns true only for a non-empty name whose every character passes isCNChar, isENChar or
     * isNumChar and whose weighted length is at most NAME_LIMIT_COUNT.
     */
    final boolean isNameOk()
    {
    	boolean ret = false;
        String nickName = mNickNameInputView.getText().toString();

        if (TextUtils.isEmpty(nickName)) {
            showToast(R.string.dialog_set_name_empty);
        } else {
            ret = true;
            int count = 0;
            for (char ch : nickName.toCharArray()) {
                if (!StringUtils.isCNChar(ch) && !StringUtils.isENChar(ch)
                        && !StringUtils.isNumChar(ch)) {
                    showToast(R.string.dialog_set_name_char_type_error);
                    // Breaking here with ret false also skips the length check below, so only one
                    // toast appears.
                    ret = false;
                    break;
                }

                // Characters passing isCNChar weigh two and all others one: six of them give 12
                // and pass, while adding one letter gives 13 and fails.
                if (StringUtils.isCNChar(ch)) {
                    count += 2;
                } else {
                    count++;
                }
            }
            
            if(ret && count > NAME_LIMIT_COUNT)
            {
            	ret = false;
                showToast(R.string.dialog_set_name_too_long);
            }
        }
        
        return ret;
    }
    
    /**
     * Limit in weighted units, not in characters.
     */
    private static final int NAME_LIMIT_COUNT = 12;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent is notified before the base class handles the event; the same order holds in
        // the other lifecycle overrides.
        NBSEventTraceEngine
                .onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine
                .onPostResumeEvent(this.getClass().getSimpleName());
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
