/*
 * First step of the survey: the user picks a sex, the choice is posted to the server, and on
 * success the status selection screen opens with that choice and the task flag. The radio group
 * listener records the choice in mIsMale and styles the next button. goToNext sends the request as
 * a blocking operation, and its callback returns to onCommitSuccess.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_survey_sex_select)
@LoginRequired
public class SurveySexSelectActivity extends CYSupportNetworkActivity {

    @IntentArgs(key = "ARG_FROM_PUSH")
    boolean mFromPush = false;
    @IntentArgs(key = "activity_from")
    boolean mFromTask = false;

    @ViewBinding(id = R.id.survey_sex_select_radiogroup)
    RadioGroup mRadioGroup;
    @ViewBinding(id = R.id.survey_sex_select_button_female)
    RadioButton mFemaleRadioButton;
    @ViewBinding(id = R.id.survey_sex_select_button_male)
    RadioButton mMaleRadioButton;
    @ViewBinding(id = R.id.survey_sex_select_button_next)
    Button mNextButton;

    /**
     * Set only by the radio group listener. It stays false until a choice is made, and its value
     * is what goToNext sends.
     */
    boolean mIsMale;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initActionBar();
        mRadioGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    private void initActionBar() {

        setTitle(getString(R.string.survey_select_sex));
    }

    @ClickResponder(id= R.id.survey_sex_select_button_next)
    void goToNext(View view) {

        // The commit text is shown while the request blocks; the reply reaches SexCommitCallback.
        getScheduler().sendBlockOperation(this, new SubmitSexRequest(new SexCommitCallback(this, this), mIsMale),
                getString(R.string.committing));
    }

    final void onCommitSuccess() {
        // Passes the choice on under "z3" and the task flag under "activity_from", the keys the
        // status screen reads.
        NV.o(this, SurveyStatusSelectActivity.class,
                "z3", mIsMale,
                "activity_from", mFromTask);
    }

    @Override
    public void onBackPressed() {

        // Opened from a push notification: return to the home screen instead of leaving the app
        if (mFromPush) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");
        }

        super.onBackPressed();
    }
}
