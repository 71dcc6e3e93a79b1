/*
 * Shows the user's saved patient profiles as a vertical list of cells and lets the user add, edit
 * or delete profiles. On create it reads the cached profiles from PatientDataManager. If
 * RefreshUtils reports the list as stale, it shows a loading state and asks the manager for remote
 * data through PatientListLoadListener; otherwise it draws the cache directly. showPatientData
 * stores the list back into the manager and rebuilds every cell, tagging each cell with its
 * profile for the shared click listeners. Adding goes through PatientProfileEditActivity40 with
 * request code 144, and a successful result reloads the list.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.utils.RefreshUtils;

@NBSInstrumented
@ContentView(idStr = "activity_patient_info_list_40")
public class PatientProfileInfoActivity40 extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Fragment tag for the progress dialog that is shown while a delete request is in flight.
     */
    private static final String DELETE_DIALOG = "ddd";

    @ViewBinding(idStr = "patientprofile_linearlayout_content")
    protected LinearLayout mContentLayout;

    @ClickResponder(idStr = "patientprofile_textview_add")
    public void addProfile(View view) {
        // Request code 144 must equal the one checked in onActivityResult, or a saved profile will
        // not trigger a reload.
        NV.or(PatientProfileInfoActivity40.this,
                144, PatientProfileEditActivity40.class);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(R.string.personal_info_new);

        loadPatientProfileInfo();
    }

    private void loadPatientProfileInfo() {
        // The cached list is read before the refresh check but used only on the no-refresh branch;
        // the remote branch hands off to PatientListLoadListener instead.
        ArrayList<PatientProfileInfo> patientProfiles =
                (ArrayList<PatientProfileInfo>) PatientDataManager.getInstance().getLocalData();
        // Any earlier loading state is hidden first, so the cached path ends with no spinner and
        // the remote path shows it again.
        getLoadingFragment().hide();
        if (RefreshUtils.isRefresh(RefreshUtils.RefreshType.PATIENT_PROFILE_LIST)) {
            getLoadingFragment().showLoading();
            PatientDataManager.getInstance().getRemoteData(this.getApplicationContext(), new PatientListLoadListener(this));
        } else {
            showPatientData(patientProfiles);
        }
    }

    /**
     * Saves the list in the manager first, then rebuilds the views from scratch, so an empty list
     * leaves an empty container. It is package-private so listener classes in this package can
     * call it.
     */
    final void showPatientData(ArrayList<PatientProfileInfo> patientProfiles) {
        PatientDataManager.getInstance().setPatientProfiles(patientProfiles);

        // Clearing first stops a reload from appending a second copy of every cell.
        mContentLayout.removeAllViews();
        for (PatientProfileInfo profile : patientProfiles) {
            appendPatientProfileView(mContentLayout, profile);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads; a cancelled edit leaves the list as drawn. Any other request
        // code goes to the superclass.
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                loadPatientProfileInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void appendPatientProfileView(ViewGroup container, PatientProfileInfo profile) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View profileView = layoutInflater.inflate(R.layout.cell_patient_profile_40, null);
        container.addView(profileView);

        ((TextView) profileView.findViewById(R.id.patientprofile_textview_name)).setText(profile.getRelation());

        // The profile is stored as the view's tag because the shared long-click and click
        // listeners receive only the activity and the view.
        profileView.setTag(profile);

        profileView.setOnLongClickListener(new DeleteProfileLongClickListener(this));
        profileView.setOnClickListener(new EditProfileClickListener(this));
    }

    /**
     * Shows a progress dialog, then asks the manager to delete the profile remotely.
     * DeleteProfileCallback receives patId so it acts on the right profile.
     */
    final void deletePatientProfileInfo(int patId) {

        this.showDialog(new ProgressDialogFragment().setTitle(getString(R.string.deleting)), DELETE_DIALOG);

        PatientDataManager.getInstance().removePatientInfo(getApplicationContext(), patId,
                new DeleteProfileCallback(this , patId));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the tracing library by simple class name
        // before the normal handling runs.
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
