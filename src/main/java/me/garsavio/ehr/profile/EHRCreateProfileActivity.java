package me.garsavio.ehr.profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.EHRArchivesValidator;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

/**
 * Creates a health profile on the server from its relation (name), sex and birth date. On success
 * CreateProfileCallback stores it locally, makes it the default profile and opens the records.
 */
@NBSInstrumented
public class EHRCreateProfileActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    // 从垂直入口进入时只广播创建结果，不再打开档案主页
    boolean isFromVertical;

    // 选择的生日，0 表示还没有选
    long mLastTime;

    EditText mNameView;
    RadioButton mMaleView;
    RadioButton mFemaleView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layouts.activity_ehr_create_profile);
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResources.EHRStrings.ehr_archives_title_create);

        mNameView = (EditText) findViewById(AppResources.EHRProfileIds.ehr_profile_et_name);
        mMaleView = (RadioButton) findViewById(AppResources.EHRProfileIds.ehr_profile_rb_male);
        mFemaleView = (RadioButton) findViewById(AppResources.EHRProfileIds.ehr_profile_rb_female);
        // The name and sex rows take their own taps, so a tap beside the field does nothing.
        findViewById(AppResources.EHRProfileIds.ehr_profile_layout_name).setOnClickListener(new IgnoreClickListener(this));
        findViewById(AppResources.EHRProfileIds.ehr_profile_layout_gender).setOnClickListener(new IgnoreClickListenerAlt(this));
        findViewById(AppResources.EHRProfileIds.ehr_profile_layout_birth).setOnClickListener(new BirthdayClickListener(this));
        findViewById(AppResources.EHRProfileIds.ehr_profile_btn_submit).setOnClickListener(new SubmitClickListener(this));
    }

    final void selectBirthday() {
        // The dialog opens at the chosen birthday, or at today when none is chosen yet.
        long time = mLastTime != 0 ? mLastTime : System.currentTimeMillis();
        DateScrollerDialog.showDateDialog(getSupportFragmentManager(), time, new BirthdayDateSetListener(this));
    }

    /**
     * Checks the form; the first missing part is named in a toast and nothing is sent.
     */
    final void onSubmitClick() {
        String name = mNameView.getText().toString().trim();
        if (!EHRArchivesValidator.isNameOk(this, name)) {
            return;
        }
        if (!mMaleView.isChecked() && !mFemaleView.isChecked()) {
            showToast(AppResources.EHRStrings.ehr_archives_gender_empty);
            return;
        }
        // Rejects both an unset birthday (0) and one in the future.
        if (mLastTime == 0 || mLastTime > System.currentTimeMillis()) {
            showToast(AppResources.EHRStrings.ehr_archives_birth_empty);
            return;
        }
        ProfileRecord record = new ProfileRecord();
        record.name = name;
        // 1 is male and 0 female, the same mapping the profile screens read.
        record.gender = mMaleView.isChecked() ? 1 : 0;
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(mLastTime);
        record.birth = birth;
        // The record goes to the server in this request, so the local copy the callback stores
        // must not be picked up again as unsent.
        record.uploaded = true;
        // The callback gets this same record object to store once the server accepts it.
        getScheduler().sendBlockOperation(this, new EhrBasicDataCreateRequest(record,
                new CreateProfileCallback(this, this, record)), getString(AppResources.EHRStrings.submitting));
    }
}
