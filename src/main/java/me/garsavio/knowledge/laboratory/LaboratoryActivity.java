/*
 * Hosts one lab form fragment chosen by the "z4" index and turns what is entered into a report.
 * onContinueCreate builds the fragment with LaboratoryFragment.newInstance, titles the screen with
 * its name and puts it in the container. clear resets the fragment. submit either shows the
 * fragment's complication text or opens LabReportActivity with the built report under "z13".
 */
package me.garsavio.knowledge.laboratory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.knowledge.laboratory.tests.LaboratoryFragment;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;

@NBSInstrumented
@ContentView(idStr = "activity_laboratory")
public class LaboratoryActivity extends CYSupportActivity implements TraceFieldInterface {

    @IntentArgs(key = "z4")
    protected int mType = 0;

    /**
     * Set once in onContinueCreate and then used by both click responders.
     */
    private LaboratoryFragment mFragmentContent;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        mFragmentContent = LaboratoryFragment.newInstance(mType);
        // When newInstance returns null, an error toast is shown and no title is set or fragment
        // added.
        if (mFragmentContent == null){
            showToast(StringRes2.error_msg);
            return;
        }
        setTitle(mFragmentContent.getName());
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved, at
        // the cost that the change may be missing when state is restored.
        getSupportFragmentManager().beginTransaction().replace(
                Id.laboratory_fl_container, mFragmentContent).commitAllowingStateLoss();
    }

    @ClickResponder(idStr = "laboratory_tv_clear")
    public void clear(View view){
        mFragmentContent.clear();

    }

    @ClickResponder(idStr = "laboratory_tv_submit")
    public void submit(View view){
        String complication = mFragmentContent.getComplication();
        // A non-empty complication string acts as a validation message: it is shown and the report
        // is not opened. Null or empty lets the submit go ahead.
        if (!TextUtils.isEmpty(complication)) {
            showToast(complication);
            return;
        }
        NV.o(this, LabReportActivity.class, "z13", mFragmentContent.getReportContent());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
