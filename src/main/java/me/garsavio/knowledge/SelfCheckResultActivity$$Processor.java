/*
 * Wires a SelfCheckResultActivity to its views and launch arguments by resource name rather than
 * by generated id constants. layoutResource resolves the layout name to an id. bindViewsInternal
 * first attaches a click listener to each of five views and then stores looked-up views into the
 * activity's view fields. parseExtrasInternal copies the starting Symptom out of the launch
 * extras. The view field names and the "z13" key match the @ViewBinding and @IntentArgs
 * annotations on SelfCheckResultActivity.
 */
package me.garsavio.knowledge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.knowledge.symptom.Symptom;

public class SelfCheckResultActivity$$Processor<T extends SelfCheckResultActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Resources.getIdentifier returns 0 when no layout of that name exists in the app package,
        // so a renamed layout shows up as id 0 here rather than as an exception.
        return target.getResources().getIdentifier("activity_selfcheck_result", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Each listener is attached only when the lookup returns a view, so an id missing from the
        // layout is skipped silently. These five names match the @ClickResponder methods in
        // SelfCheckResultActivity, each listener is given both this processor and the activity,
        // and the profile text view gets a listener here and is also stored into mTvProfile below.
        View target = getView(activity, "selfcheckresult_tv_current_profile", null);
        if (target != null) {
            target.setOnClickListener(new ResultProfileClickListener(this, activity));
        }
        View target2 = getView(activity, "selfcheckreult_ll_symptom_query", null);
        if (target2 != null) {
            target2.setOnClickListener(new ResultSymptomsClickListener(this, activity));
        }
        View target3 = getView(activity, "searchresult_similar_container", null);
        if (target3 != null) {
            target3.setOnClickListener(new ResultViewMoreClickListener(this, activity));
        }
        View target4 = getView(activity, "quick_ask_button", null);
        if (target4 != null) {
            target4.setOnClickListener(new ResultFreeAskClickListener(this, activity));
        }
        View target5 = getView(activity, "searchresult_doctor_container", null);
        if (target5 != null) {
            target5.setOnClickListener(new ResultFindDoctorClickListener(this, activity));
        }
        // Each cast fails with ClassCastException if the layout uses an unrelated widget type
        // under that name; each lookup passes the field's current value as its third argument.
        activity.mTvProfile = (TextView) getView(activity, "selfcheckresult_tv_current_profile", activity.mTvProfile);
        activity.mTvSymptomQuery = (TextView) getView(activity, "selfcheckresult_tv_symptom_query", activity.mTvSymptomQuery);
        activity.mTvConfirm = (TextView) getView(activity, "selfcheckresult_tv_confirm", activity.mTvConfirm);
        activity.mLlOtherSymptoms = (LinearLayout) getView(activity, "selfcheckresult_ll_other_symptoms", activity.mLlOtherSymptoms);
        activity.mSymptomsDivider = getView(activity, "selfcheckresult_view_symptoms_divider", activity.mSymptomsDivider);
        activity.mLlPossibleDisease = (LinearLayout) getView(activity, "selfcheckresult_ll_possible_disease", activity.mLlPossibleDisease);
        activity.mLlDiseases = (LinearLayout) getView(activity, "selfcheckresult_ll_diseases", activity.mLlDiseases);
        activity.mLlRelatedProblem = (LinearLayout) getView(activity, "selfcheckresult_ll_related_problem", activity.mLlRelatedProblem);
        activity.mLlProblems = (LinearLayout) getView(activity, "selfcheckresult_ll_problems", activity.mLlProblems);
        activity.mLlRelatedDoctor = (LinearLayout) getView(activity, "selfcheckresult_ll_recommend_doctor", activity.mLlRelatedDoctor);
        activity.mLlDoctor = (LinearLayout) getView(activity, "selfcheckresult_ll_doctor", activity.mLlDoctor);
        activity.mLlError = getView(activity, "selfcheckresult_ll_error", activity.mLlError);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // The field is left unchanged when the extras are null or lack the key, and the cast fails
        // if the stored value is not a Symptom.
        if (extras != null && extras.containsKey("z13")) {
            target.mSymptom = (Symptom) extras.get("z13");
        }
    }
}
