/*
 * Shows and edits one health profile record, picked by the id held by the hosting EHRMainActivity.
 * The record is loaded from ProfileManager in onCreate and again in every onStart, and
 * updateViewByRecord pushes its fields into the bound views, hiding the female-only and dependent
 * rows as the values require. Height and weight are edited in number-picker dialogs that write
 * straight into the record and set mChanged; the other rows get listener objects that hold this
 * fragment. onStop saves the record and broadcasts "ehrprofiles" only when mChanged is set.
 */
package me.garsavio.ehr.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.base.dialog.NumberPickerDialog;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.utils.SoftKeyboardStateWatcher;
import me.garsavio.ehr.AppResources.EHRProfileIds;
import me.garsavio.ehr.AppResources.EHRStrings;
import me.garsavio.ehr.EHRArchivesValidator;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.ehr.widget.EHRChoiceDialog;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.model.app.GarsavioApp;

/**
 * The idStr names the same layout that the generated processor resolves by name.
 */
@ContentView(idStr = "fragment_ehr_profile")
public class EHRProfileFragment extends CYDoctorFragment {

    /**
     * Height is stored as an int, so 175 formats as "175cm".
     */
    private static final String PATTERN_HEIGHT = "%dcm";
    /**
     * One decimal place: 62.5f formats as "62.5kg".
     */
    private static final String PATTERN_WEIGHT = "%.1fkg";
    TextView mHeightView;
    TextView mWeightView;
    TextView mMarriageView;
    TextView mHasAllergyView;
    EditText mAllergyHistoryView;
    TextView mLastMensesView;
    TextView mMensesCycleView;
    TextView mMensesDurationView;
    TextView mHasChildView;
    TextView mParturitionView;
    private View mParturitionLayout;
    TextView mPregnantView;
    private ViewGroup mDueDateLayout;
    private ViewGroup mFemalePartLayout;
    TextView mDueDateView;
    /**
     * Reassigned from ProfileManager in onCreate and in every onStart; updateViewByRecord returns
     * early when it is null.
     */
    protected ProfileRecord mProfileRecord = null;

    EHRChoiceDialog mEHRChoiceDialog = new EHRChoiceDialog();
    /**
     * Set up in onCreate to map the labels 是/否 to 1/0, the same encoding that isAllergic, hasChild
     * and pregnant are tested against below.
     */
    EHRChoiceDialog mYesNoChoiceDialog = new EHRChoiceDialog();
    EHRChoiceDialog mNumChoiceDialog = new EHRChoiceDialog();

    /**
     * Set only by the dialog callbacks after an input passes its range check; onStop saves only
     * when it is true.
     */
    boolean mChanged = false;

    private int mEHRId = -2;

    long mLastMensesTime = -1;
    long mLastParturitionTime = -1;
    long mLastDueTime = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYesNoChoiceDialog.setTexts("是", "否");
        mYesNoChoiceDialog.setValues(1, 0);
        // The cast requires the host to be EHRMainActivity; any other host throws
        // ClassCastException here.
        mEHRId = ((EHRMainActivity)getActivity()).mEhrId;
        mProfileRecord = ProfileManager.getInstance().getProfileRecordById(mEHRId);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeightView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_height);
        mWeightView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_weight);
        mMarriageView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_marriage);
        mHasAllergyView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_allergy);
        mAllergyHistoryView = (EditText) view.findViewById(EHRProfileIds.ehr_profile_et_allergy_history);
        mFemalePartLayout = (ViewGroup) view.findViewById(EHRProfileIds.ehr_profile_layout_female_part);
        mLastMensesView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_last_menses);
        mMensesCycleView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_menses_cycle);
        mMensesDurationView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_menses_duration);
        mHasChildView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_has_child);
        mParturitionView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_parturition);
        mParturitionLayout = view.findViewById(EHRProfileIds.ehr_profile_layout_parturition);
        mPregnantView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_pregnant);
        mDueDateLayout = (ViewGroup) view.findViewById(EHRProfileIds.ehr_profile_layout_due_date);
        mDueDateView = (TextView) view.findViewById(EHRProfileIds.ehr_profile_tv_due_date);
        // Every view field must be bound before this call, because updateViewByRecord writes into
        // them; listeners are attached only after the first fill.
        updateViewByRecord(mProfileRecord);
        setListeners(view);
    }

    private void setListeners(View view) {
        view.findViewById(EHRProfileIds.ehr_profile_layout_height).setOnClickListener(new HeightCellClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_weight).setOnClickListener(new WeightCellClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_marriage).setOnClickListener(new MarriageClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_allergy).setOnClickListener(new AllergyClickListener(this));
        // The watcher is created on the host activity and reports keyboard changes to a listener
        // that holds this fragment.
        new SoftKeyboardStateWatcher(getActivity()).addSoftKeyboardStateListener(new SoftKeyboardListener(this));
        mAllergyHistoryView.addTextChangedListener(new AllergicHistoryTextWatcher(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_last_menses_time).setOnClickListener(new LastMensesClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_menses_cycle).setOnClickListener(new MensesCycleClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_menses_duration).setOnClickListener(new MensesDurationClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_parturition).setOnClickListener(new ParturitionDateClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_has_child).setOnClickListener(new HasChildClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_pregnant).setOnClickListener(new PregnantClickListener(this));
        view.findViewById(EHRProfileIds.ehr_profile_layout_due_date).setOnClickListener(new DueDateClickListener(this));
    }

    /**
     * A one-line allergy history sits right-aligned like the other values; once the text wraps to
     * two or more lines it switches to left alignment.
     */
    final void dealWithETGravity() {
        if (mAllergyHistoryView.getLineCount() <= 1) {
            mAllergyHistoryView.setGravity(Gravity.RIGHT);
        } else {
            mAllergyHistoryView.setGravity(Gravity.LEFT);
        }
    }

    final void setAllergyHistory() {
        // Needs a loaded record: isAllergic == 1 shows the history row and fills it, any other
        // value hides it.
        if (mProfileRecord.isAllergic == 1) {
            findViewById(EHRProfileIds.ehr_profile_layout_allergy_history).setVisibility(View.VISIBLE);
            mAllergyHistoryView.setText(mProfileRecord.allergicHistory);
            dealWithETGravity();
        } else {
            View allergyHistoryView = findViewById(EHRProfileIds.ehr_profile_layout_allergy_history);
            allergyHistoryView.setVisibility(View.GONE);
        }
    }

    final void setDueDateView(int pregnant) {
        // Only 1 shows the due-date row; 0 or any other value hides it.
        if (pregnant == 1) {
            mDueDateLayout.setVisibility(View.VISIBLE);
            mDueDateView.setText(mProfileRecord.dueDate);
        } else {
            mDueDateLayout.setVisibility(View.GONE);
        }
    }

    final void setParturitionDateView(int hasChild) {
        // Same rule as the due date: only hasChild == 1 shows the parturition row.
        if (hasChild == 1) {
            mParturitionLayout.setVisibility(View.VISIBLE);
            mParturitionView.setText(mProfileRecord.parturitionDate);
        } else {
            mParturitionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Reloaded before super.onStart, so coming back to this screen shows the stored copy
        // rather than the one held since onCreate.
        mProfileRecord = ProfileManager.getInstance().getProfileRecordById(mEHRId);
        updateViewByRecord(mProfileRecord);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        saveProfileIfChanged();
    }

    /**
     * Saves at most once per onStop, and only after a valid edit has set mChanged.
     */
    private void saveProfileIfChanged() {
        if (mChanged) {
            // uploaded is cleared before saveProfile, so the stored copy carries uploaded ==
            // false.
            mProfileRecord.uploaded = false;
            mProfileRecord.saveProfile();
            // The "ehrprofiles" broadcast goes through LocalBroadcastManager, so only receivers
            // inside this app see it.
            LocalBroadcastManager.getInstance(GarsavioApp.getAppContext()).sendBroadcast(new Intent("ehrprofiles"));
        }
    }

    @ClickResponder(idStr = "fragment_ehr_health_profile_rl_height")
    protected void onHeightCellClicked(View view) {
        // The current height is shown zero-padded to three digits: 175 gives "175" and 0 gives
        // "000".
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getActivity(), "", "299", "000", String.format("%03d", mProfileRecord.height)) {
            @Override
            public void onOk(String text) {
                // The text is parsed as a float and truncated, so "170.0" becomes 170.
                int height = Float.valueOf(text).intValue();
                // Accepts 1 to 220 inclusive; 0 or 221 only shows the toast and leaves the record
                // and mChanged untouched.
                if (height <= 0 || height > 220) {
                    showToast("身高应在1-220cm之间");
                } else {
                    mHeightView.setText(String.format(PATTERN_HEIGHT, height));
                    mProfileRecord.height = height;
                    mChanged = true;
                }
            }
        };
        numberPickerDialog.setTitle(getString(EHRStrings.height) + "(cm)");

        numberPickerDialog.show();
    }

    @ClickResponder(idStr = "fragment_ehr_health_profile_rl_weight")
    protected void onWeightCellClicked(View view) {
        // "%03.1f" keeps one decimal place, so a weight of 62.5 is shown as "62.5".
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(getActivity(), "", "299.9", "000.0", String.format("%03.1f", mProfileRecord.weight)) {
            @Override
            public void onOk(String text) {
                float weight = Float.valueOf(text);
                // Accepts 1 to 150 inclusive as floats: 0.5 is rejected and 150.0 is accepted;
                // rejected values change nothing.
                if (weight < 1 || weight > 150) {
                    showToast("体重应在1-150kg之间");
                } else {
                    mWeightView.setText(String.format(PATTERN_WEIGHT, weight));
                    mProfileRecord.weight = weight;
                    mChanged = true;
                }
            }
        };
        numberPickerDialog.setTitle(getString(EHRStrings.weight) + "(kg)");

        numberPickerDialog.show();
    }

    private void updateViewByRecord(ProfileRecord record) {
        // A missing record leaves every view as it is.
        if (record == null) {
            return;
        }
        // Zero or negative height or weight leaves the view's existing text in place instead of
        // showing "0cm" or "0.0kg".
        if (record.height > 0) {
            mHeightView.setText(String.format(PATTERN_HEIGHT, record.height));
        }
        if (record.weight > 0) {
            mWeightView.setText(String.format(PATTERN_WEIGHT, record.weight));
        }
        // From here on the code reads the mProfileRecord field rather than the parameter; both
        // callers pass that field.
        mMarriageView.setText(mProfileRecord.married);
        EHRArchivesValidator.setYesNoText(mHasAllergyView, mProfileRecord.isAllergic);
        setAllergyHistory();

        // A male record hides the whole female section; otherwise it is shown and each of its rows
        // is filled from the record.
        if (mProfileRecord.isMale()) {
            mFemalePartLayout.setVisibility(View.GONE);
        } else {
            mFemalePartLayout.setVisibility(View.VISIBLE);
            mLastMensesView.setText(mProfileRecord.lastMensesTime);
            View femaleView = findViewById(EHRProfileIds.ehr_profile_layout_about_pregnant);
            femaleView.setVisibility(View.VISIBLE);
            // Cycle and duration get the unit 天 attached by setIntText.
            EHRArchivesValidator.setIntText(mMensesCycleView, mProfileRecord.mensesCycle, "天");
            EHRArchivesValidator.setIntText(mMensesDurationView, mProfileRecord.mensesDuration, "天");
            EHRArchivesValidator.setYesNoText(mHasChildView, mProfileRecord.hasChild);
            EHRArchivesValidator.setYesNoText(mPregnantView, mProfileRecord.pregnant);
            // The due-date and parturition rows depend on the yes/no answers just shown, so their
            // visibility is set after those labels.
            setDueDateView(mProfileRecord.pregnant);
            setParturitionDateView(mProfileRecord.hasChild);
        }

    }

}
