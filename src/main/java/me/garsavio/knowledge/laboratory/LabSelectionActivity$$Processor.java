/*
 * Wires LabSelectionActivity to the layout named "activity_lab_selection", nine click listeners
 * and six view fields, all found by resource name. Three header TextViews and six entry views get
 * listeners, and each listener is attached only when its view is found. The header TextViews and
 * their detail LinearLayouts are then stored on the activity so reverseDetail can toggle them.
 */
package me.garsavio.knowledge.laboratory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LabSelectionActivity$$Processor<T extends LabSelectionActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_lab_selection", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // A null result leaves that listener unattached, so the layout may leave out any of these
        // views without failing here.
        View view = getView(activity, "lab_selection_tv_tgrt", null);
        if (view != null) {
            view.setOnClickListener(new ShowTgrtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_liver", null);
        if (view != null) {
            view.setOnClickListener(new ShowLiverListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_kidney", null);
        if (view != null) {
            view.setOnClickListener(new ShowKidneyListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_blood_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoBloodRtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_urine_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoUrineRtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_stool_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoStoolRtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_hepatitis_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoHepatitisRtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_liver_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoLiverRtListener(this, activity));
        }
        view = getView(activity, "lab_selection_tv_kidney_rt", null);
        if (view != null) {
            view.setOnClickListener(new GotoKidneyRtListener(this, activity));
        }
        // The three header TextViews are looked up again, this time to store them; they are the
        // same views that got listeners above.
        activity.mTVTgrt = ((TextView)getView(activity, "lab_selection_tv_tgrt", activity.mTVTgrt));
        activity.mLLTgrt = ((LinearLayout)getView(activity, "lab_selection_ll_tgrt", activity.mLLTgrt));
        activity.mTVLiver = ((TextView)getView(activity, "lab_selection_tv_liver", activity.mTVLiver));
        activity.mLLLiver = ((LinearLayout)getView(activity, "lab_selection_ll_liver", activity.mLLLiver));
        activity.mTVKidney = ((TextView)getView(activity, "lab_selection_tv_kidney", activity.mTVKidney));
        activity.mLLKidney = ((LinearLayout)getView(activity, "lab_selection_ll_kidney", activity.mLLKidney));
    }
}
