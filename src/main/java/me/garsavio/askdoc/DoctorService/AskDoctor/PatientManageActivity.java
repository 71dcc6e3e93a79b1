/*
 * Lets the user pick one patient profile and finish, either by creating a question or by opening
 * that profile's health record. The profiles come from the list passed in or are fetched through
 * PatientDataManager. isSelected maps row positions to checked state, and mCurrentProfileInfo
 * follows the checked row. PatientItemAdapter copies the activity's list on every
 * notifyDataSetChanged and reads isSelected and isOpenDelete when it draws a row. A delete runs
 * through a confirm dialog, a progress dialog and the remote removal, and then onPatientRemoved.
 * The start, stop, post-create and post-resume overrides only report lifecycle events to the NBS
 * agent before calling super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Lists the user's patient profiles so one can be chosen for a question ("from_qa") or for a
 * personal doctor ("from_personal_doctor"). The action bar button switches to a delete mode in
 * which rows show a delete button instead of the check mark.
 */
@NBSInstrumented
@ContentView(idStr = "activity_patient_manage")
public class PatientManageActivity extends PatientAskBaseActivity implements TraceFieldInterface {
    /**
     * Tag used by showDialog in removePatientProfileInfo and by dismissDialog in onPatientRemoved;
     * the two must match for the progress dialog to close.
     */
    private static final String DELETE_DIALOG = "patient_manage_delete";

    @ViewBinding(idStr = "patient_manage_scrollview")
    protected ScrollView mScrollView;

    @ViewBinding(idStr = "patient_manage_list")
    protected ListView mPatientList;

    @ViewBinding(idStr = "patient_manage_add_new_patient")
    protected LinearLayout mAddPatientLayout;

    @ViewBinding(idStr = "patient_manage_select_finish")
    protected Button mSelectPatientFinishButton;

    /**
     * Passed in under "ask_patient_list"; loaded from the server when missing.
     */
    protected ArrayList<PatientProfileInfo> mPatientProfileInfoList;

    @IntentArgs(key = "vertical_type")
    protected String mVerticalType;

    /**
     * Checked state by row position; exactly one row is true outside delete mode.
     */
    protected HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    /**
     * While true, rows show the delete button instead of the check mark, and setItemChecked does
     * nothing.
     */
    protected boolean isOpenDelete = false;
    protected PatientItemAdapter mPatientListAdaper;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.patient_manage_title_askdoc_ask);
        getCYSupportActionBar().setNaviBtn(getString(StringRes2.patient_manage_delete_edit),
                new ToggleDeleteModeClickListener(this));
        getCYSupportActionBar().showNaviBtn(true);

        // The adapter must exist before updateListView runs below, because that method calls
        // notifyDataSetChanged on it.
        mPatientListAdaper = new PatientItemAdapter(this);
        mPatientList.setAdapter(mPatientListAdaper);
        mAddPatientLayout.setOnClickListener(new AddFilesClickListener(this));
        mSelectPatientFinishButton.setOnClickListener(new SubmitClickListener2(this));

        // An empty list that was passed in counts as missing and is fetched again.
        if (mPatientProfileInfoList != null && !mPatientProfileInfoList.isEmpty()) {
            updateListView(mPatientProfileInfoList);
        } else {
            loadPatientList();
        }
    }

    protected void loadPatientList() {
        // Each call starts a new remote fetch; the result comes back through
        // PatientListLoadCallback. It also runs again from onActivityResult.
        PatientDataManager.getInstance().getRemoteData(getApplicationContext(), new PatientListLoadCallback(this));
    }

    /**
     * Shows the list and checks the profile selected last time, or the first one when that is not
     * in the list.
     */
    final void updateListView(ArrayList<PatientProfileInfo> profileList) {
        // The list is kept by reference, so onPatientRemoved later edits this same list.
        mPatientProfileInfoList = profileList;
        PatientDataManager.getInstance().setPatientProfiles(profileList);
        // Stays 0 when the last selected profile is missing or not found, so the first row gets
        // checked.
        int checked = 0;
        PatientProfileInfo selected = PatientDataManager.getInstance().getSelectedPatientProfile();
        isSelected.clear();
        for (int i = 0; i < profileList.size(); i++) {
            // The last row whose id matches wins; for example, if the selected profile is at row
            // 2, checked becomes 2.
            if (selected != null && selected.getPatientId() == profileList.get(i).getPatientId()) {
                checked = i;
            }
            // Every row gets an explicit false, so the adapter and submit find an entry for each
            // position.
            isSelected.put(i, Boolean.valueOf(false));
        }
        // In delete mode, or with an empty list, nothing is checked and mCurrentProfileInfo keeps
        // its earlier value.
        if (!isOpenDelete && !profileList.isEmpty()) {
            isSelected.put(checked, Boolean.valueOf(true));
            mCurrentProfileInfo = profileList.get(checked);
        }
        mPatientListAdaper.notifyDataSetChanged();
        // Posted, so the scroll runs after the current pass, once the list has taken its new rows.
        mScrollView.post(new ScrollToTopRunnable(this));
    }

    /**
     * Checks the row at position and unchecks all others; rows cannot be checked in delete mode.
     */
    final void setItemChecked(int position) {
        // Positions at or past the end of the list are ignored, as is any call made while the list
        // is not loaded yet.
        if (isOpenDelete || mPatientProfileInfoList == null || position >= mPatientProfileInfoList.size()) {
            return;
        }
        for (int i = 0; i < mPatientProfileInfoList.size(); i++) {
            // Writes an entry for every row, so exactly one row is true afterwards.
            isSelected.put(i, Boolean.valueOf(i == position));
        }
        mCurrentProfileInfo = mPatientProfileInfoList.get(position);
        mPatientListAdaper.notifyDataSetChanged();
    }

    final boolean hasProfileSelf() {
        // A null list answers false without asking PatientProfileInfo.
        return mPatientProfileInfoList != null && PatientProfileInfo.hasProfileSelf(mPatientProfileInfoList);
    }

    final void countlyPoint(String event) {
        EventLogger.getInstance(getApplicationContext()).addEvent(event);
    }

    final void showDeleteConfirmDialog(PatientProfileInfo info) {
        // Nothing is deleted here; the dialog's button listener is built with the profile.
        new CYAlertDialogFragment()
                .setMessage(getString(StringRes2.patientprofile_delete_confirm))
                .setButtons(getString(StringRes2.confirm), getString(StringRes2.cancel))
                .setOnButtonClickListener(new DeletePatientDialogListener(this, info))
                .show(getSupportFragmentManager(), "patient_manage_delete_confirm");
    }

    final void removePatientProfileInfo(PatientProfileInfo info) {
        // The progress dialog stays up until onPatientRemoved dismisses it by the same tag.
        showDialog(new ProgressDialogFragment().setTitle(getString(StringRes2.deleting)), DELETE_DIALOG);
        PatientDataManager.getInstance().removePatientInfo(getApplicationContext(), info.getPatientId(),
                new PatientDeleteCallback(this, info));
    }

    /**
     * Called by PatientDeleteCallback; drops the row and keeps the checked row on a remaining one.
     */
    final void onPatientRemoved(PatientProfileInfo info, boolean success) {
        dismissDialog(DELETE_DIALOG);
        // On failure the list and the checked rows are left as they were.
        if (!success) {
            showToast(StringRes2.general_delete_failed);
            return;
        }
        showToast(StringRes2.general_delete_succ);
        // Removes only the first row with that id.
        for (int i = 0; i < mPatientProfileInfoList.size(); i++) {
            if (mPatientProfileInfoList.get(i).getPatientId() == info.getPatientId()) {
                mPatientProfileInfoList.remove(i);
                break;
            }
        }
        if (mCurrentProfileInfo != null && mCurrentProfileInfo.getPatientId() == info.getPatientId()) {
            mCurrentProfileInfo = null;
        }
        // After a delete no row is checked, even outside delete mode, so submit shows the
        // choose-patient toast until a row is tapped again.
        isSelected.clear();
        for (int i = 0; i < mPatientProfileInfoList.size(); i++) {
            isSelected.put(i, Boolean.valueOf(false));
        }
        mPatientListAdaper.notifyDataSetChanged();
    }

    /**
     * "from_qa" creates the question for the checked patient; "from_personal_doctor" makes it the
     * default health record and opens that record.
     */
    final void submit(String from) {
        PatientProfileInfo checked = null;
        // The first checked row wins; a null list leaves checked null and leads to the toast.
        for (int i = 0; mPatientProfileInfoList != null && i < mPatientProfileInfoList.size(); i++) {
            Boolean isRowSelected = isSelected.get(i);
            if (isRowSelected != null && isRowSelected.booleanValue()) {
                checked = mPatientProfileInfoList.get(i);
                break;
            }
        }
        if (checked == null) {
            showToast(StringRes2.patient_manage_choose_patient_askdoc_ask);
            return;
        }
        mCurrentProfileInfo = checked;
        // Recorded in PatientDataManager before either branch runs.
        PatientDataManager.getInstance().setSelected(checked.getPatientId());
        if ("from_personal_doctor".equals(from)) {
            UserAccount.getUser(getApplicationContext()).setDefaultEHRID(checked.getPatientId());
            // Opens EHRMainActivity with the id under "more_ehr_id", then returns RESULT_OK to the
            // caller and closes this screen.
            NV.o(this, EHRMainActivity.class, "more_ehr_id", checked.getPatientId());
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Any other value of from, null included, takes the question path and logs the event
            // before createProblem.
            countlyPoint("QuickAskSelectFilesDoneClick");
            createProblem(mAskImageUrls);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 144 adds a profile for a question and 1824 creates a health record; both refresh the
        // list so the new profile can be chosen.
        if ((requestCode == 144 || requestCode == 1824) && resultCode == Activity.RESULT_OK) {
            loadPatientList();
            return;
        }
        // Every other request code, or a result that is not RESULT_OK, goes to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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

    /**
     * One row per profile: relation and name, a check mark for the chosen row and, in delete
     * mode, a delete button.
     */
    public static final class PatientItemAdapter extends BaseAdapter {
        final PatientManageActivity activity;
        /**
         * A private copy that is refreshed only in notifyDataSetChanged, so getCount matches what
         * the list view was last told, even if the activity's list changes in between.
         */
        final ArrayList<PatientProfileInfo> mPatientProfileInfoList;

        PatientItemAdapter(PatientManageActivity activity) {
            this.activity = activity;
            this.mPatientProfileInfoList = new ArrayList<PatientProfileInfo>();
        }

        @Override
        public void notifyDataSetChanged() {
            // Copies before calling super, so getCount and getItem are already current when the
            // list view redraws.
            mPatientProfileInfoList.clear();
            if (activity.mPatientProfileInfoList != null) {
                mPatientProfileInfoList.addAll(activity.mPatientProfileInfoList);
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mPatientProfileInfoList.size();
        }

        @Override
        public PatientProfileInfo getItem(int position) {
            return mPatientProfileInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled; every view is reset below, so nothing from an earlier row
                // stays visible.
                convertView = LayoutInflater.from(activity).inflate(
                        AppResourceIds.LayoutRes2.cell_patient_manage_item_askdoc_ask, parent, false);
            }
            PatientProfileInfo info = getItem(position);
            TextView nameView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.patient_manage_item_tv_name_askdoc_ask);
            ImageView checkView = (ImageView) convertView.findViewById(AppResourceIds.IdRes2.patient_manage_item_iv_check_askdoc_ask);
            TextView deleteView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.patient_manage_item_tv_delete_askdoc_ask);

            StringBuilder name = new StringBuilder();
            // A relation R and a name N give "R N"; with no relation the text starts with a space,
            // and with an empty name it is just R.
            if (info.getRelation() != null) {
                name.append(info.getRelation());
            }
            if (info.getName() != null && info.getName().length() > 0) {
                name.append(" ").append(info.getName());
            }
            nameView.setText(name.toString());

            Boolean checked = activity.isSelected.get(position);
            // The check mark uses INVISIBLE so its space is kept, while the delete button uses
            // GONE.
            checkView.setVisibility(!activity.isOpenDelete && checked != null && checked.booleanValue()
                    ? View.VISIBLE : View.INVISIBLE);
            deleteView.setVisibility(activity.isOpenDelete ? View.VISIBLE : View.GONE);

            // Listeners are built again on each bind, so a recycled view carries its current
            // position and profile.
            convertView.setOnClickListener(new PatientItemSelectClickListener(this, position));
            checkView.setOnClickListener(new PatientItemCheckClickListener(this, position));
            deleteView.setOnClickListener(new PatientDeleteClickListener(this, info));
            return convertView;
        }
    }
}
