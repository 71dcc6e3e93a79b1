package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Navigator.URLRegister;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.weboperations.CreateFeedbackOperation;

@ContentView(idStr = "activity_suggestion")
@URLRegister(url = "garsavio://usercenter/suggest/")
@NBSInstrumented
public class SuggestionActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    @ViewBinding(idStr = "suggestion_button_submit")
    protected View mSubmitButton;
    @ViewBinding(idStr = "suggestion_edittext_content")
    protected EditText mSuggestionEdit;
    @ViewBinding(idStr = "suggestion_scrollview")
    protected ScrollView mScrollLayout;
    @ViewBinding(idStr = "suggestion_tele_del_iv")
    protected ImageView mTelDelImageView;
    @ViewBinding(idStr = "suggestion_tele_edittext_content")
    protected EditText mTelEdit;
    @ViewBinding(idStr = "start_ask_fragment_upload_image")
    protected UploadImageGridViewFragment mUploadImageFragment;

    /**
     * The value "mine_problem" makes submission add a post with mProblemId. Any other value,
     * including the default, does not.
     */
    @IntentArgs(key = "k1")
    protected String from = "about";
    @IntentArgs(key = "f1")
    protected String mProblemId;

    /**
     * Enables submit exactly when the text has any characters. TextUtils.isEmpty only checks
     * length, so "  " still enables it.
     */
    private final class SubmitEnableWatcher implements TextWatcher {
        private SubmitEnableWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s.toString())){
                mSubmitButton.setEnabled(false);
            }else{
                mSubmitButton.setEnabled(true);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        mUploadImageFragment.setShowTips(true);

        setTitle(AppResourceIds.StringRes2.suggestion_callback_title);

        // disable the submit button
        mSubmitButton.setEnabled(false);

        // The watcher only reacts to later edits, so the disabled state set above holds until the
        // user types.
        mSuggestionEdit.addTextChangedListener(new SubmitEnableWatcher());
        mSuggestionEdit.setOnTouchListener(new ScrollLayoutTouchListener(this));

        // finish() does not end this method, so the phone prefill below still runs.
        // FeedbackActivity gets h0=1 and the k1 and f1 values.
        if (hasAlreadyScored()) {
            finish();
            NV.o(this, FeedbackActivity.class,
                    "h0", Integer.valueOf(1),
                    "k1", from, "f1", mProblemId);
        }

        UserAccount user = UserAccount.getUser(getApplicationContext());
        if (user.isLoggedIn()) {
            // Account type 0 uses the username as the phone number. Other account types prefill
            // only when a phone is bound.
            if (user.getAccountType() == 0) {
                mTelEdit.setText(user.getUsername());
                mTelDelImageView.setVisibility(View.VISIBLE);
            } else {

                if (user.isHasBindPhone()) {
                    mTelEdit.setText(user.getBindPhone());
                    mTelDelImageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Registered after the prefill, so the setText calls above do not reach this watcher.
        mTelEdit.addTextChangedListener(mTelEditWatcher);
    }


    @ClickResponder(idStr = "suggestion_tele_del_iv")
    protected void onClickDelTel(View view) {
        // This setText does reach mTelEditWatcher, which was registered in onContinueCreate.
        mTelEdit.setText("");
        mTelDelImageView.setVisibility(View.GONE);
    }

    /**
     * Built during construction, so it exists before onContinueCreate registers it.
     */
    private TextWatcher mTelEditWatcher = new TelTextWatcher(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @ClickResponder(idStr = "suggestion_button_submit")
    protected void onSubmitSuggestion(View view) {
        // The progress dialog is created before the request and handed to SuggestionSubmitCallback
        // along with the activity.
        final ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setTitle(getString(AppResourceIds.StringRes2.submitting));
        this.showDialog(dialog, "");

        SuggestionSubmitCallback callback = new SuggestionSubmitCallback(this, dialog);
        String suggestContent = mSuggestionEdit.getText().toString();

        // Posts are sent in order: the text first, then images in getRemoteUrlList order, then the
        // optional feedback-problem post.
        ProblemPost textPost = ProblemPost.createTextPost(suggestContent);

        ArrayList<ProblemPost> postList = new ArrayList<ProblemPost>();

        postList.add(textPost);

        for (String url : mUploadImageFragment.getRemoteUrlList()) {
            // Image posts get empty local values and only their remote URL.
            ProblemPost imagePost = ProblemPost.createImagePost("", "");
            imagePost.setRemoteURI(url);
            postList.add(imagePost);
        }

        if (from.equals("mine_problem")) {
            ProblemPost feedbackPost = ProblemPost.createFeedbackProbelmPost(mProblemId);
            postList.add(feedbackPost);
        }

        DeviceInfo deviceInfo = DeviceInfo.getInstance(getApplicationContext());
        String token = deviceInfo.getDeviceId();
        // The phone is trimmed. The device id is passed as the token.
        CreateFeedbackOperation operation = new CreateFeedbackOperation(postList, mTelEdit.getText().toString()
                .trim(), AppVersion.getShortAppVersion(), "", token, callback);
        getScheduler().sendOperation(operation);
    }

    private boolean hasAlreadyScored() {
        // -1 marks "no score stored". Any stored value, including 0, counts as already scored.
        int score = PreferenceUtils.get(this, getScroredKey(), Integer.valueOf(-1)).intValue();
        return score != -1;
    }

    final String getScroredKey() {
        // The short app version is appended to the key, so for a version "3.2" the key ends in
        // "SCORE3.2". A score saved under one version does not count for another.
        return "me.garsavio.model.app.PK.KEY_FEEKBACKED_SCORE" + AppVersion.getShortAppVersion();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the event under the class's simple name to the NBS tracing classes before
        // calling the parent, as the other lifecycle overrides below do.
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
