/*
 * Screen that loads the default health profile from ProfileManager, fills a form with it and lets
 * the user change relation, real name, sex, birth date and phone. onContinueCreate binds the views
 * and listeners, then shows a toast and closes when no record has that id. The birth date is held
 * in mBirthTime as epoch milliseconds, set from the record or from the date dialog, with 0 meaning
 * not chosen. onSaveClick validates the form, writes the fields into the loaded record and sends a
 * POST whose result goes to SaveBasicResultListener.
 */
package me.garsavio.ehr.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.ehr.AppResources;
import me.garsavio.ehr.EHRArchivesValidator;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

/**
 * Edits the basic data of one health profile: relation, real name, sex, birth date and phone.
 * The change is posted to the server; SaveBasicResultListener stores it locally once accepted.
 */
@NBSInstrumented
public class EHRModifyProfileActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Resolved when the activity is constructed, so the screen edits whichever profile is default
     * at that moment.
     */
    int mEhrId = ProfileManager.getInstance().getDefaultId();
    // 已有“自己”档案时，关系里不再提供“自己”
    boolean mHasProfileSelf;

    List<String> mRelationList;
    TextView mRelationView;
    EditText mRealnameView;
    RadioButton mMaleView;
    RadioButton mFemaleView;
    TextView mBirthView;
    EditText mCellphoneView;

    private ProfileRecord mProfileRecord;
    /**
     * Birth date in epoch milliseconds; 0 means none chosen, and onSaveClick refuses to save then.
     */
    private long mBirthTime;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layouts.activity_ehr_modify_profile);
        super.onContinueCreate(savedInstanceState);
        setTitle(AppResources.EHRStrings.ehr_modify_profile_title);

        mRelationView = (TextView) findViewById(AppResources.EHRProfileIds.ehr_profile_tv_relation);
        mRealnameView = (EditText) findViewById(AppResources.EHRProfileIds.ehr_profile_et_realname);
        mMaleView = (RadioButton) findViewById(AppResources.EHRProfileIds.ehr_profile_rb_male);
        mFemaleView = (RadioButton) findViewById(AppResources.EHRProfileIds.ehr_profile_rb_female);
        mBirthView = (TextView) findViewById(AppResources.EHRProfileIds.ehr_profile_tv_birth);
        mCellphoneView = (EditText) findViewById(AppResources.EHRProfileIds.ehr_profile_et_cellphone);

        mRelationList = PatientProfileInfo.getRelationList(mHasProfileSelf);
        mRelationView.setOnClickListener(new RelationPickerClickListener(this));
        findViewById(AppResources.EHRProfileIds.ehr_profile_layout_birth).setOnClickListener(new BirthClickListener());
        findViewById(AppResources.EHRProfileIds.ehr_profile_btn_submit).setOnClickListener(new SaveClickListener());

        // Listeners are attached before this lookup, but a missing record finishes the activity
        // before any field is filled.
        mProfileRecord = ProfileManager.getInstance().getProfileRecordById(mEhrId);
        if (mProfileRecord == null) {
            showToast(AppResources.EHRStrings.ehr_profile_not_found);
            finish();
            return;
        }
        showRecord(mProfileRecord);
    }

    private void showRecord(ProfileRecord record) {
        mRelationView.setText(record.name);
        mRealnameView.setText(record.realname);
        // Any gender other than 1 shows as female, and saving then writes 0 for it.
        mMaleView.setChecked(record.gender == 1);
        mFemaleView.setChecked(record.gender != 1);
        // Without a stored birth date the field stays empty and mBirthTime stays 0, so a date must
        // be picked before saving.
        if (record.birth != null) {
            mBirthTime = record.birth.getTimeInMillis();
            mBirthView.setText(TimeUtils.getCalendarStrYMD(record.birth));
        }
        mCellphoneView.setText(record.cellphone);
    }

    /**
     * Checks the form, then posts the profile; the first failed check is shown as a toast.
     */
    final void onSaveClick() {
        String relation = mRelationView.getText().toString().trim();
        // The relation is always checked, while real name and phone are checked only when not
        // blank, so either may be saved empty.
        if (!EHRArchivesValidator.isNameOk(this, relation)) {
            return;
        }
        String realname = mRealnameView.getText().toString().trim();
        if (!TextUtils.isEmpty(realname) && !EHRArchivesValidator.isRealNameOk(this, realname)) {
            return;
        }
        String cellphone = mCellphoneView.getText().toString().trim();
        if (!TextUtils.isEmpty(cellphone) && !EHRArchivesValidator.isTelephoneOk(this, cellphone)) {
            return;
        }
        // Birth is checked after the text fields, so a form with several problems reports a text
        // field first.
        if (mBirthTime == 0) {
            showToast(AppResources.EHRStrings.ehr_archives_birth_empty);
            return;
        }
        // The record is changed before the request is sent, so SaveBasicResultListener receives
        // the edited values.
        mProfileRecord.name = relation;
        mProfileRecord.realname = realname;
        mProfileRecord.cellphone = cellphone;
        mProfileRecord.gender = mMaleView.isChecked() ? 1 : 0;
        // A new Calendar is built for the record instead of updating record.birth, which may be
        // null.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(mBirthTime);
        mProfileRecord.birth = birth;

        // The path uses the record's member number, not mEhrId; Locale.US keeps its digits ASCII.
        String url = String.format(Locale.US, "/ehr/v2/ehr_basic_data/%d/update/", mProfileRecord.member);
        // The POST parameters come from getHttpParams of the updated record, and the submitting
        // text is passed along as the message for this blocking send.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation(url, null, mProfileRecord.getHttpParams(),
                HttpMethod.POST, new SaveBasicResultListener(this, mProfileRecord)), getString(AppResources.EHRStrings.submitting));
    }

    private final class BirthClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog opens at the stored birth date, or at the current time when none has been
            // picked.
            long time = mBirthTime != 0 ? mBirthTime : System.currentTimeMillis();
            DateScrollerDialog.showDateDialog(getSupportFragmentManager(), time, new BirthSetListener());
        }
    }

    private final class BirthSetListener implements DateDialogCallbacks.OnDateSetListener {
        @Override
        public void onDateSet(DateScrollerDialog dialog, long millis) {
            // The picked time replaces mBirthTime at once but reaches the record only in
            // onSaveClick.
            mBirthTime = millis;
            mBirthView.setText(DateScrollerDialog.getTimeStr(millis));
        }
    }

    private final class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onSaveClick();
        }
    }
}
