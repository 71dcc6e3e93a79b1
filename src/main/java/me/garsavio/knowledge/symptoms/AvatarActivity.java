/*
 * Hosts the symptom self-check screen, where two tabs swap an avatar fragment and a symptom
 * fragment in one container. Both fragments are created once in onContinueCreate and reused on
 * every tab click, and the avatar tab is shown first. A profile picked on the screen started with
 * request code 144 comes back through onActivityResult and is pushed into the avatar fragment. The
 * shared SelfCheckProfileManager instance is released when the activity is destroyed.
 */
package me.garsavio.knowledge.symptoms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.R;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.model.data.PatientProfileInfo;

@NBSInstrumented
@ContentView(idStr = "activity_avatar")
public class AvatarActivity extends CYSupportActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "avatar_tv_body")
    protected TextView mTvBody;

    @ViewBinding(idStr = "avatar_tv_symptom")
    protected TextView mTvSymptom;

    private SymptomFragment mSymptomFragment;
    private AvatarFragment mAvatarFragment;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.selfcheck_symptoms_title);

        getCYSupportActionBar().setNaviImgBtn(R.drawable.icon_search_bar, new SearchClickListener(this));

        mAvatarFragment = new AvatarFragment();
        mSymptomFragment = new SymptomFragment();

        // Selects the avatar tab at start, which relies on mTvBody and mTvSymptom being bound
        // before onContinueCreate runs.
        onBodyClick(mTvBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the profile holder that AvatarFragment and onActivityResult read through
        // getInstance, tying its lifetime to this screen.
        SelfCheckProfileManager.destroyInstance();
    }

    @ClickResponder(idStr = "avatar_tv_body")
    protected void onBodyClick(View v) {
        // The disabled text view marks the active tab and cannot be clicked again; the other one
        // is re-enabled so the user can switch back.
        mTvBody.setEnabled(false);
        mTvSymptom.setEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.avatar_fl_container, mAvatarFragment).commitAllowingStateLoss();
    }

    @ClickResponder(idStr = "avatar_tv_symptom")
    public void onAvatarClick(View v) {
        mTvSymptom.setEnabled(false);
        mTvBody.setEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.avatar_fl_container, mSymptomFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 144 is the one AvatarFragment uses when a logged-out user taps the profile
        // line. The extra m8 carries the chosen profile; without it, the profile held by
        // SelfCheckProfileManager is used.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            PatientProfileInfo profile;
            if (data != null && data.hasExtra("m8"))
                profile = (PatientProfileInfo) data.getSerializableExtra("m8");
            else
                profile = SelfCheckProfileManager.getInstance().get();
            mAvatarFragment.setPatientProfile(profile);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle overrides reports the class's simple name to the NBS agent
        // before calling super.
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
}
