/*
 * Wires LabReportActivity to its layout, views and intent extras, looking every resource up by
 * name at run time. The layout id comes from the name "activity_labreport" in the app's package.
 * bindViewsInternal attaches the ask-doctor click listener and fills the two list fields.
 * parseExtrasInternal copies the report from the "z13" extra.
 */
package me.garsavio.knowledge.laboratory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.knowledge.lab.LabReport;

public class LabReportActivity$$Processor<T extends LabReportActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_labreport", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, "quick_ask_button", null);
        if (view != null) {
            view.setOnClickListener(new AskDoctorClickListener(this, activity));
        }
        activity.mLVResult = ((ListView)getView(activity, "labreport_lv_result", activity.mLVResult));
        activity.mLVDiseases = ((ListView)getView(activity, "labreport_lv_diseases", activity.mLVDiseases));
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // With no bundle, or a bundle without "z13", mReport keeps whatever value it already had.
        if (bundle != null) {
            if (bundle.containsKey("z13")) {
                activity.mReport = ((LabReport)bundle.get("z13"));
            }
        }
    }
}
