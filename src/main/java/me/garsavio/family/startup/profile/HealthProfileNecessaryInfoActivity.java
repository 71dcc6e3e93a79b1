/*
 * Screen that collects a user's name and identity card before creating or updating their personal
 * health record. On start it fills its views from a detail passed in the intent, or requests one
 * when none came. Choosing a card number in SetIdentityCardDialog calls setIdentityCard, which
 * stores the number in mEditProfileInfo along with the sex and birth date derived from it. Tapping
 * next step validates the name and the shown card number, and commitInfo then posts
 * mEditProfileInfo's non-empty fields to a create or update endpoint chosen by the user info id.
 * The lifecycle overrides report to a tracing library before calling super.
 */
package me.garsavio.family.startup.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONObject;

@NBSInstrumented
@me.garsavio.g7anno.annotation.ContentView(idStr = "activity_health_necessary_info")
public class HealthProfileNecessaryInfoActivity extends CYSupportNetworkActivity implements SetIdentityCardDialog.IdentityCardCallback, TraceFieldInterface {

    private final String DIALOG_CHOOSE = "HealthProfileNecessaryInfoActivity.Dialog_chosse";
    
    /**
     * Holds the values to submit; getPostData reads only name, identityCard, sex and bornTime.
     */
    public final class EditProfileInfo {
        public String bornTime;
        public String hasGiveBirth;
        public String image;
        public String married;
        public String name;
        public String pregnant;
        public String preproductionPeriod;
        public String sex;
        public int weight = -1;
        public int height = -1;
        public String identityCard;

        /**
         * Builds a flat array of alternating keys and values in a fixed order, skipping null or
         * empty fields. For example, with only sex "m" and bornTime "1990-01-01" set, the result
         * is ["sex","m","born_time","1990-01-01"].
         */
        public final String[] getPostData() {
            ArrayList<String> tmp = new ArrayList<String>();
            if (!TextUtils.isEmpty(this.name)) {
                tmp.add("name");
                tmp.add(this.name);
            }
            if (!TextUtils.isEmpty(this.identityCard)) {
                tmp.add("identity_card");
                tmp.add(this.identityCard);
            }
            if (!TextUtils.isEmpty(this.sex)) {
                tmp.add("sex");
                tmp.add(this.sex);
            }
            if (!TextUtils.isEmpty(this.bornTime)) {
                tmp.add("born_time");
                tmp.add(this.bornTime);
            }
            return tmp.toArray(new String[0]);
        }
    }

    @me.garsavio.g7anno.annotation.ViewBinding(idStr = "activity_health_profile_et_name")
    EditText mNameView;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr = "activity_health_profile_layout_name")
    LinearLayout mNameLayout;
    @me.garsavio.g7anno.annotation.ViewBinding(idStr = "activity_health_profile_et_id")
    TextView mIdView;
    /**
     * Filled from the intent extra "z13". When it stays null, onContinueCreate fetches the detail
     * instead.
     */
    @me.garsavio.g7anno.annotation.IntentArgs(key = "z13")
    HealthPersonalDetail mPersonalDetail;
    /**
     * Created in onContinueCreate. setIdentityCard and commitInfo dereference it, so they depend
     * on that having run.
     */
    EditProfileInfo mEditProfileInfo;

    private SetIdentityCardDialog mSetIdentityCardDialog;

    public HealthProfileNecessaryInfoActivity() {
        super();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResourceIds.StringRes2.health_profile);
        mNameView.addTextChangedListener(new NameTextWatcher2(this));
        mNameView.setOnFocusChangeListener(new NecessaryInfoFocusListener(this));

        // Created before either branch, so later callbacks and dialog results always find it.
        mEditProfileInfo = new EditProfileInfo();
        if (mPersonalDetail != null) {
            updateView();
        } else {
            fetchPersonalDetail();
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. A name must be
     * non-empty, made only of the characters isChinese accepts, and 2 to 6 chars long, so "ab"
     * fails the character check. The card number is taken from the ID view's trimmed text.
     */
    private void updateProfileInfo() {
        String name = mNameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(AppResourceIds.StringRes2.health_profile_name_empty);
            return;
        }
        if (!HealthProfileNecessaryInfoActivity.isChinese(name)) {
            showToast(AppResourceIds.StringRes2.health_profile_name_error);
            return;
        } else if (name.length() < 2) {
            showToast("姓名不能少于两个汉字");
            return;
        } else if (name.length() > 6) {
            showToast("姓名不能多于六个汉字");
            return;
        } else {
            String idCard = mIdView.getText().toString().trim();
            if (!AccountUtils.isIdentityCardValid(idCard)) {
                String error = getString(AppResourceIds.StringRes2.health_profile_identitycard_error);
                showToast(error);
                return;
            } else {
                commitInfo();
            }
        }
    }

    /**
     * Without a loaded detail, this shows a toast and starts a new fetch instead of submitting, so
     * the user has to tap again once the detail arrives.
     */
    private void commitInfo() {

        if (mPersonalDetail == null) {
            showToast("拉取基本资料失败");
            fetchPersonalDetail();
            return;
        } else {
            HealthPersonalDetail.UserInfo userInfo = mPersonalDetail.mUserInfo;
            String urlString = null;
            // No user info, or an id of 0, means no record exists yet, so the create endpoint is
            // used. Otherwise the id goes into the path; for example, 42 gives
            // "/ehr/42/personal_record/update/". Locale.US keeps the digits ASCII on every device.
            if (userInfo == null || userInfo.id == 0) {
                urlString = "/ehr/personal_record/create/";
            } else {
                urlString = String.format(Locale.US, "/ehr/%d/personal_record/update/",
                        mPersonalDetail.mUserInfo.id);
            }
            GenericJsonOperation op = new GenericJsonOperation(urlString,
                    SubmitRequestResult.class,
                    mEditProfileInfo.getPostData(),
                    HttpMethod.POST,
                    new NecessaryInfoSubmitCallback(this));
            // The reply is handled by NecessaryInfoSubmitCallback.
            getScheduler().sendBlockOperation(this, op);
        }
    }

    /**
     * The result is delivered to PersonalDetailCallback2.
     */
    protected void fetchPersonalDetail() {
        HealthProfileManager manager = HealthProfileManager.getInstance(this);
        PersonalDetailCallback2 callback = new PersonalDetailCallback2(this);
        manager.getRemoteData(this, callback);
    }

    /**
     * Package-private so callbacks in this package can refresh the views. Only non-empty server
     * values overwrite what is shown.
     */
    final void updateView() {
        if (mPersonalDetail == null || mPersonalDetail.mUserInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.name)) {
            mNameView.setText(mPersonalDetail.mUserInfo.name);
        }
        if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.identityCard)) {
            mIdView.setText(mPersonalDetail.mUserInfo.identityCard);
            // Once the server already has a card number, the ID view is shown disabled.
            mIdView.setEnabled(false);
        }
    }

    /**
     * Parsed from the submit reply by JSONDict keys.
     */
    public static class SubmitRequestResult extends JSONableObject {
        @JSONDict(key = { "success" })
        protected boolean mSucc;
        @JSONDict(key = { "error_msg" })
        protected String mMsg;
        @JSONDict(key = { "ehr_id" })
        protected int ehrID;

        @Override
        public Object fromJSONObject(JSONObject json) {
            super.fromJSONObject(json);
            // Falls back to the "msg" key when "error_msg" is absent or empty. optString returns
            // "" for a missing key, so mMsg ends up non-null after this line.
            if (TextUtils.isEmpty(mMsg)) {
                mMsg = json.optString("msg");
            }
            return this;
        }
    }

    @me.garsavio.g7anno.annotation.ClickResponder(idStr = {"next_step"})
    protected void onNextStepClick(View v) {
        updateProfileInfo();
    }

    @me.garsavio.g7anno.annotation.ClickResponder(idStr = {"activity_health_profile_layout_id"})
    protected void onSetIdentityCardClick(View v) {
        // Clearing focus first fires the name field's focus-change listener before the dialog
        // opens.
        mNameView.clearFocus();
        mSetIdentityCardDialog = new SetIdentityCardDialog();
        showDialog(mSetIdentityCardDialog, "mSetIdentityCardDialog");
    }

    /**
     * Also accepts CJK punctuation, general punctuation and full-width forms, so full-width
     * letters or symbols count as accepted characters.
     */
    private static boolean isCharChinese(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first rejected character, for example at index 1 of "王a". An empty string
     * returns true, which updateProfileInfo catches with its earlier empty check.
     */
    public static boolean isChinese(String str_input) {
        boolean retb = true;
        char[] char_array = str_input.toCharArray();
        for (int i = 0; i < char_array.length; ++i)
        {
            if (!isCharChinese(char_array[i]))
            {
                retb = false;
                break;
            }
        }
        return retb;
    }

    @Override
    public void setIdentityCard(String identityCard) {
        // An empty result from the dialog is ignored, which leaves the earlier values in place.
        if (!TextUtils.isEmpty(identityCard)){
            mEditProfileInfo.identityCard = identityCard;
            mIdView.setText(identityCard);

            // Performs no validation of its own, so text shorter than 17 chars, or one without a
            // digit at index 16, throws here. The label is mapped to the "m" or "f" that gets
            // posted.
            String sex = AccountUtils.getSexFromIdentityCard(mIdView.getText().toString());
            mEditProfileInfo.sex = sex.equals("男")?"m":"f";

            String birthday = AccountUtils.getBirthdayFromIdentityCard(mIdView.getText().toString());
            // A null birthday from an unparsable date keeps any earlier bornTime.
            if(birthday != null){
                mEditProfileInfo.bornTime = birthday;
            }
        }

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
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
