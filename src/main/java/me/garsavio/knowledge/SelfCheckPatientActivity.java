/*
 * Screen where the user picks a patient age on a horizontal scroller and a gender with two radio
 * buttons. On submit it writes both into the shared self-check profile, saves it and finishes with
 * RESULT_OK. Creation sets the title and action-bar submit button, fills the age scroller and
 * schedules a delayed scroll task. The start, stop, post-create and post-resume overrides report
 * to a tracing agent before delegating to the superclass.
 */
package me.garsavio.knowledge;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.widget.widget.AgeHorizontalScrollView;

@NBSInstrumented
@ContentView(idStr = "activity_self_check_patient")
public class SelfCheckPatientActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    private static final int DEFAUTL_AGE_MAX_MONTH = 11;
    private static final int DEFAUTL_AGE_MAX_YEAR = 119;
    @ViewBinding(idStr = "patient_profile_scrollview_age")
    protected AgeHorizontalScrollView mAgeScrollView;
    @ViewBinding(idStr = "patient_profile_tv_age_tip")
    protected TextView mAgeTipView;
    @ViewBinding(idStr = "patient_profile_tv_age")
    protected TextView mAgeView;
    @ViewBinding(idStr = "patient_profile_rb_female")
    protected RadioButton mFemaleButton;
    @ViewBinding(idStr="patient_profile_rb_male")
    protected RadioButton mMaleButton;

    public SelfCheckPatientActivity() {
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(StringRes2.selfcheck_add_condition);
        this.getCYSupportActionBar().setNaviBtnWithBackground(Background.button_bkg_action_bar_right_800, this.getString(StringRes2.submit), new SubmitClickListener(this));
        this.getCYSupportActionBar().showNaviBtn(true);
        this.initAgeScrollView();
        // The age scroll work is deferred by 200 ms through the activity's handler rather than run
        // during creation.
        this.getSafeHandler().postDelayed(new DelayedAgeScrollTask(this), 200L);
    }

    private void initAgeScrollView() {
        this.mAgeScrollView.setSelectedChagedListener(new AgeSelectedListener(this));
        // The list holds 130 entries. Positions 0 to 10 are the month labels "1" to "11", and
        // positions 11 to 129 are the year labels "1" to "119". For example, position 11 shows "1"
        // and means one year.
        ArrayList<String> contents = new ArrayList();

        // Months first, then years
        int i;
        for(i = 1; i <= 11; ++i) {
            contents.add(Integer.toString(i));
        }

        for(i = 1; i <= 119; ++i) {
            contents.add(Integer.toString(i));
        }

        this.mAgeScrollView.setContents(contents);
    }

    final void saveProfile() {
        // If the male button is unchecked, the female button's tag is used even when neither
        // button is checked.
        String genderString = (String)(this.mMaleButton.isChecked()?this.mMaleButton.getTag():this.mFemaleButton.getTag());
        // The shared profile instance is changed in place, and save() runs only after every field
        // has been set.
        PatientProfileInfo profile = SelfCheckProfileManager.getInstance().get();
        String ageString = this.mAgeView.getText().toString();
        // The unit comes from the displayed text: text containing the year suffix gives "y", and
        // anything else gives "m".
        profile.getAge().mAgeType = ageString.contains("岁")?"y":"m";
        // The numeric value is read from the view's tag, not its text. A null or non-numeric tag
        // throws NumberFormatException, and a non-String tag fails the cast.
        profile.getAge().mValue = Integer.valueOf((String)this.mAgeView.getTag());
        profile.setPatientAge(ageString);
        profile.setGender(genderString);
        SelfCheckProfileManager.getInstance().save();
        // With RESULT_OK the caller sees the profile as saved.
        this.setResult(RESULT_OK);
        this.finish();
    }

    final String processAge(int age, String originalString) {
        String result;
        // With the list built in initAgeScrollView, a position above 10 falls among the year
        // labels. For example, (11, "1") gives "1岁", while (3, "4") gives "4个月".
        if(age > 10) {
            result = originalString + "岁";
        } else {
            result = originalString + "个月";
        }

        return result;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState){
        // The event is reported before super runs, and the same order holds in onPostResume,
        // onStart and onStop.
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
