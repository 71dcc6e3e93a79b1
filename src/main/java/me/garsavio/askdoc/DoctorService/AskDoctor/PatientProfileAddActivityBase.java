/*
 * Holds the shared form for adding a patient profile: a relation picker, a name field, gender
 * radio buttons and a birthday date dialog. The processor fills the view fields and
 * mHasSelfProfile before use. onContinueCreate then builds the relation choices and wires the
 * finish button to the abstract onFinishButtonClicked. The checkout methods validate the form one
 * field at a time and show a toast on the first failure.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.widget.dialog.date.DateScrollerDialog;
import com.bigkoo.pickerview.OptionsPickerView;

@ContentView(idStr = "activity_edit_patient_profile")
@SuppressLint({"SimpleDateFormat"})
public abstract class PatientProfileAddActivityBase extends PatientAskBaseActivity {
    // Accepts one or more ASCII letters, digits or CJK unified ideographs in the range U+4E00 to
    // U+9FA5, and nothing else, so spaces and punctuation are rejected.
    protected static final String NAME_LIMIT_PATTERN = "[a-zA-Z0-9\\u4e00-\\u9fa5]+";

    // Chooses which relation list getRelationList returns in onContinueCreate.
    @IntentArgs(key = "ARG_PROFILE_HAS_SELF")
    protected boolean mHasSelfProfile;

    @ViewBinding(idStr="patient_profile_et_name")
    protected EditText mNameView;
    @ViewBinding(idStr="patient_profile_rb_male")
    protected RadioButton mMaleButton;
    @ViewBinding(idStr="patient_profile_rb_female")
    protected RadioButton mFemaleButton;
    @ViewBinding(idStr = "patient_profile_layout_birthday")
    protected LinearLayout mBirthdayLayout;
    @ViewBinding(idStr = "patient_profile_tv_birthday")
    protected TextView mBirthdayTextView;

    @ViewBinding(idStr = "patient_profile_tv_relation")
    protected TextView mRelationView;

    @ViewBinding(idStr = "patient_profile_setting_finish")
    protected Button mfinishButton;

    protected List<String> mRelationList;
    // Used as the initial time shown by the birthday date dialog.
    protected long mLastTime = System.currentTimeMillis();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // This reads mHasSelfProfile, so the extras must already be parsed, and it must run before
        // showRelationSelectView, which hands this list to the picker.
        this.mRelationList = PatientProfileInfo.getRelationList(this.mHasSelfProfile);

        initView();
    }

    protected void initView() {
        setTitle(AppResourceIds.StringRes2.patient_manage_add_title);

        // The finish button is wired in code and not through a ClickResponder. Subclasses that
        // override initView must call super or the button does nothing.
        this.mfinishButton.setOnClickListener(new FinishButtonClickListener(this));
    }

    @ClickResponder(idStr = "patient_profile_layout_birthday")
    protected void showSelectBirthdayDialog(View v) {
        DateScrollerDialog.showDateDialog(getSupportFragmentManager(), this.mLastTime, new BirthdayDateSetListener(this));
    }
    @ClickResponder(idStr = "patient_profile_tv_relation")
    protected void showRelationSelectView(View v) {
        // Hides the keyboard first so it does not stay open over the picker, for example when the
        // name field had focus.
        AppUtils.hideSoftInput(this);
        OptionsPickerView.Builder optionsPickerBuild = new OptionsPickerView.Builder(this, new RelationOptionSelectListener(this));
        // Attaches the picker to this activity's window decor view.
        optionsPickerBuild.decorView = (ViewGroup) getWindow().getDecorView();
        OptionsPickerView pvOptions = optionsPickerBuild.build();
        pvOptions.setPicker(this.mRelationList);
        pvOptions.show();
    }

    protected boolean checkoutCommit() {
        // The && chain short-circuits in the order login, relation, name, gender, birthday. When
        // the user is logged out, only the login step runs and no field toast appears.
        return (checkoutLogin() && checkoutRelation()) && (checkoutName() && checkoutGender()) && checkoutBirthday();
    }

    protected boolean checkoutLogin() {
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            return true;
        }
        // When no user is logged in, this calls NV.or with the login action and 21 and blocks the
        // commit.
        NV.or(this, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        return false;
    }

    protected boolean checkoutRelation() {
        // An empty or blank relation gives please_input_relation. Text that isLegal rejects gives
        // relation_error instead.
        String relationString = this.mRelationView.getText().toString().trim();
        if (TextUtils.isEmpty(relationString)) {
            showToast(getString(StringRes2.please_input_relation));
            return false;
        } else if (PatientProfileInfo.isRelationLegal(relationString)) {
            return true;
        } else {
            showToast(getString(StringRes2.relation_error));
            return false;
        }
    }

    protected boolean checkoutName() {
        String name = this.mNameView.getText().toString().trim();
        // The name is optional, so empty text passes. After trim, "Tom Lee" still holds an inner
        // space, fails the pattern and shows the limit toast.
        if (name.length() == 0 || Pattern.compile(NAME_LIMIT_PATTERN).matcher(name).matches()) {
            return true;
        }
        showToast(StringRes2.patient_manage_add_input_name_limit);
        return false;
    }

    protected boolean checkoutGender() {
        // Having neither button checked is the only case that fails.
        if (this.mMaleButton.isChecked() || this.mFemaleButton.isChecked()) {
            return true;
        }
        showToast(StringRes2.patient_manage_add_sex);
        return false;
    }

    protected boolean checkoutBirthday() {
        // The text is not trimmed, so any text at all, even spaces, passes.
        if (!TextUtils.isEmpty(this.mBirthdayTextView.getText().toString())) {
            return true;
        }
        showToast(StringRes2.patient_manage_add_birthday);
        return false;
    }

    protected void delayShowSoftkeyboard() {
        // Posted 200 ms later on the name view rather than run right away.
        this.mNameView.postDelayed(new ShowNameKeyboardRunnable(this), 200);
    }

    protected void disableRelationSelector() {
        this.mRelationView.setEnabled(false);
        // Removing the compound drawables takes away the visual cue that the field can be tapped.
        this.mRelationView.setCompoundDrawables(null, null, null, null);
    }

    // Called when the finish button is clicked. Subclasses decide whether to validate and how to
    // save.
    protected abstract void onFinishButtonClicked();
}
