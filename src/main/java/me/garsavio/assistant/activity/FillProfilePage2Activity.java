/*
 * Second page of the profile form: it receives k1, gender and age from page 1 and lets the user
 * pick height and weight on two value galleries. A next-step button in the action bar is wired to
 * a NavigatorClickListener for this activity. onNavigatorClicked forwards all five values to
 * SportSettingActivity under request code 1536. An OK answer there makes this page set RESULT_OK
 * and finish, which in turn closes page 1. The NBS hooks report lifecycle steps under the class's
 * simple name before calling super.
 */
package me.garsavio.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.AppResources;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.widget.ValueGallery;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_ehr_fillprofile_p2")
public class FillProfilePage2Activity extends CYSupportActivity implements TraceFieldInterface {
    @IntentArgs(key = "k1")
    protected String mFrom;
    @IntentArgs(key = "gender")
    protected int mGender;
    @IntentArgs(key = "age")
    protected int mAge;
    @ViewBinding(idStr = "activity_ehr_fillprofile_p2_valuegallery_height")
    protected ValueGallery mHeightGallery;
    @ViewBinding(idStr = "activity_ehr_fillprofile_p2_valuegallery_weight")
    protected ValueGallery mWeightGallery;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("填写资料");
        // The button uses the right-hand action bar background and the next_step string as its
        // label. The showNaviBtn call below makes it visible.
        getCYSupportActionBar().setNaviBtnWithBackground(AppResources.drawable.button_bkg_action_bar_right_800, this.getString(AppResources.StringResources.next_step), new NavigatorClickListener(this));
        getCYSupportActionBar().showNaviBtn(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1536 is passed up. Any other result is left to the default
        // handling, and this page stays open.
        if (requestCode == 1536 &&
                resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onNavigatorClicked(View v){
        // Gender and age are sent on exactly as received. Height and weight are read from each
        // gallery's current value at the moment the button is pressed.
        NV.or(this,
                1536,
                SportSettingActivity.class,
                "k1",
                mFrom,
                "gender",
                mGender,
                "age",
                mAge,
                "height",
                mHeightGallery.getCurrentValue(),
                "weight",
                mWeightGallery.getCurrentValue());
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
}
