/*
 * Offers a menu of lab forms. Three collapsible sections each have a header that toggles a detail
 * panel, and six entries open LaboratoryActivity with a form index from 0 to 5 in the "z4" extra.
 * Clicks reach these responders through the listeners the processor attaches, and the header and
 * panel fields must be bound before any toggle. Lifecycle overrides report to the tracing agent
 * before calling super.
 */
package me.garsavio.knowledge.laboratory;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources.Background;

@NBSInstrumented
@ContentView(idStr = "activity_lab_selection")
public class LabSelectionActivity extends CYSupportActivity implements TraceFieldInterface {
    /**
     * Each header TextView pairs with the LinearLayout declared after it; reverseDetail takes one
     * pair at a time and changes only those two views.
     */
    @ViewBinding(idStr = "lab_selection_tv_tgrt")
    protected TextView mTVTgrt;

    @ViewBinding(idStr = "lab_selection_ll_tgrt")
    protected LinearLayout mLLTgrt;

    @ViewBinding(idStr = "lab_selection_tv_liver")
    protected TextView mTVLiver;

    @ViewBinding(idStr = "lab_selection_ll_liver")
    protected LinearLayout mLLLiver;

    @ViewBinding(idStr = "lab_selection_tv_kidney")
    protected TextView mTVKidney;


    @ViewBinding(idStr = "lab_selection_ll_kidney")
    protected LinearLayout mLLKidney;


    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle("化验单解读");
    }

    @ClickResponder(idStr = "lab_selection_tv_tgrt")
    public void showTgrt(View view){
        reverseDetail(mTVTgrt, mLLTgrt);
    }

    @ClickResponder(idStr = "lab_selection_tv_liver")
    public void showLiver(View view){
        reverseDetail(mTVLiver, mLLLiver);
    }

    @ClickResponder(idStr = "lab_selection_tv_kidney")
    protected void showKidney(View view){
        reverseDetail(mTVKidney, mLLKidney);
    }

    @ClickResponder(idStr = "lab_selection_tv_blood_rt")
    protected void gotoBloodRt(View view){
        // The "z4" index becomes LaboratoryActivity.mType and is then passed to
        // LaboratoryFragment.newInstance. gotoBloodRt sends 0, and the following responders send 1
        // to 5 in order, up to gotoKidneyRt with 5.
        NV.o(this, LaboratoryActivity.class, "z4", 0);
    }

    @ClickResponder(idStr = "lab_selection_tv_urine_rt")
    protected void gotoUrineRt(View view){
        NV.o(this, LaboratoryActivity.class, "z4", 1);
    }

    @ClickResponder(idStr = "lab_selection_tv_stool_rt")
    protected void gotoStoolRt(View view){
        NV.o(this, LaboratoryActivity.class, "z4", 2);
    }

    @ClickResponder(idStr = "lab_selection_tv_hepatitis_rt")
    protected void gotoHepatitisRt(View view){
        NV.o(this, LaboratoryActivity.class, "z4", 3);
    }

    @ClickResponder(idStr = "lab_selection_tv_liver_rt")
    protected void gotoLiverRt(View view){
        NV.o(this, LaboratoryActivity.class, "z4", 4);
    }

    @ClickResponder(idStr = "lab_selection_tv_kidney_rt")
    protected void gotoKidneyRt(View view){
        NV.o(this, LaboratoryActivity.class, "z4", 5);
    }

    /**
     * Toggles by the panel's current visibility. A VISIBLE panel becomes GONE and its header shows
     * a down arrow; a GONE or INVISIBLE panel becomes VISIBLE with an up arrow.
     */
    private void reverseDetail(TextView title, LinearLayout detail) {
        boolean isUnFold = detail.getVisibility() == View.VISIBLE;
        if (isUnFold) {
            // Setting the arrow replaces all four compound drawables of the header, leaving only
            // the right-hand one.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(Background.icon_arrow_down), null);
            detail.setVisibility(View.GONE);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(Background.icon_arrow_up), null);
            detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reported by simple class name, the same way as in the other activities here.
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
