/*
 * Sets up the survey screen: it resolves the layout by name at runtime and assigns the activity's
 * ten view fields (seven answer groups plus the weight row, label and input) by looking up each id
 * name within the activity.
 */
package me.garsavio.ehr.tool.diets;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DietSurveyActivity$$Processor<T extends DietSurveyActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // Returns 0 when no layout with that name exists in the app package.
        return target.getResources().getIdentifier("fragment_ehr_health_survey", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // DietSurveyActivity dereferences all seven groups in onContinueCreate or save, so an id
        // that fails to resolve leaves a null field that fails there.
        target.mRGQ0 = (RadioGroup) getView(target, "health_survey_rg_q0", target.mRGQ0);
        target.mRGQ1 = (RadioGroup) getView(target, "health_survey_rg_q1", target.mRGQ1);
        target.mRGQ2 = (RadioGroup) getView(target, "health_survey_rg_q2", target.mRGQ2);
        target.mRGQ3 = (RadioGroup) getView(target, "health_survey_rg_q3", target.mRGQ3);
        target.mRGQ4 = (RadioGroup) getView(target, "health_survey_rg_q4", target.mRGQ4);
        target.mRGQ5 = (RadioGroup) getView(target, "health_survey_rg_q5", target.mRGQ5);
        target.mRGQ6 = (RadioGroup) getView(target, "health_survey_rg_q6", target.mRGQ6);
        target.mLLWeight = (LinearLayout) getView(target, "health_survey_ll_weight", target.mLLWeight);
        target.mTVWeight = (TextView) getView(target, "health_survey_tv_weight", target.mTVWeight);
        target.mETWeight = (EditText) getView(target, "health_survey_et_weight", target.mETWeight);
    }
}
