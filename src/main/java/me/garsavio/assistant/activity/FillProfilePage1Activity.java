/*
 * First page of a profile form: the user picks an age on a value gallery and a sex in a radio
 * group, and the Next button gets a FillProfileSaveClickListener bound to this activity.
 * onSaveClicked opens FillProfilePage2Activity with these values under request code 1536. When
 * that page answers RESULT_OK, this page also sets RESULT_OK and finishes, so a completed flow
 * closes each page in turn. The annotated fields match the layout ids and the k1 key that
 * FillProfilePage1Activity$$Processor reads. The NBS hooks report each lifecycle step under the
 * class's simple name before calling super.
 */
package me.garsavio.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.ehr.widget.ValueGallery;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@ContentView(idStr = "activity_ehr_fillprofile_p1")
public class FillProfilePage1Activity extends CYSupportActivity implements TraceFieldInterface {
    @IntentArgs(key = "k1")
    protected String mFrom;
    @ViewBinding(idStr = "activity_ehr_fillprofile_p1_valuegallery_age")
    protected ValueGallery mAgeGallery;
    @ViewBinding(idStr = "activity_ehr_fillprofile_p1_rg_sex")
    protected RadioGroup mRGSex;
    @ViewBinding(idStr = "activity_ehr_fillprofile_p1_next")
    protected Button mNext;

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("填写资料");
        mNext.setOnClickListener(new FillProfileSaveClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK answer to request 1536 closes this page. A cancel or any other request code
        // goes to the default handling, and the page stays open for another try.
        if (requestCode == 1536 &&
                resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Passes "k1" through unchanged so the later steps still know where the flow began; the second
     * page adds height and weight before the step target.
     */
    final void onSaveClicked(View v) {
        NV.or(this,
                1536,
                FillProfilePage2Activity.class,
                "k1",
                mFrom,
                "gender",
                getSex(),
                "age",
                mAgeGallery.getCurrentValue());
    }

    private int getSex() {
        // Gives 1 when the group's first child is the checked button and 0 otherwise. That
        // includes no selection at all, since getCheckedRadioButtonId then returns -1.
        return mRGSex.getCheckedRadioButtonId() == mRGSex.getChildAt(0).getId() ? 1 : 0;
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
