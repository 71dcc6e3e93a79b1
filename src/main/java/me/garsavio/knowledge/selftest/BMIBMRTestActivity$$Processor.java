/*
 * Connects a BMIBMRTestActivity instance to its screen: the layout is looked up by resource name
 * at run time, then nine views get click listeners and eleven activity fields receive their views.
 * Every lookup goes through getView with a string id, and a view that comes back null gets no
 * listener. The listeners are attached before the fields are assigned. The plus icons and measure
 * labels for age, height and weight appear in both steps, so each of those views gets a listener
 * and is also stored in a field.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BMIBMRTestActivity$$Processor<T extends BMIBMRTestActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier resolves the name in the context's package and returns 0 when no layout of
        // that name exists, so the id depends only on which resources are packaged.
        return t.getResources().getIdentifier("activity_bmi_bmr", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each listener receives this processor and the target activity; the null check leaves a
        // view without a listener when the layout lacks that id.
        View v0 = getView(target, "bmibmr_rlayout_sex_field", null);
        if (v0 != null) {
            v0.setOnClickListener(new BMIBMRTestSexAddClickListener(this, target));
        }
        View v1 = getView(target, "measure_sex", null);
        if (v1 != null) {
            v1.setOnClickListener(new BMIBMRTestSexAddAltClickListener(this, target));
        }
        View v2 = getView(target, "bmibmr_iv_age_add", null);
        if (v2 != null) {
            v2.setOnClickListener(new BMIBMRTestAgeAddClickListener(this, target));
        }
        View v3 = getView(target, "bmibmr_tv_measure_age", null);
        if (v3 != null) {
            v3.setOnClickListener(new BMIBMRTestAgeAddAltClickListener(this, target));
        }
        View v4 = getView(target, "bmibmr_iv_height_add", null);
        if (v4 != null) {
            v4.setOnClickListener(new BmiHeightAddClickListener(this, target));
        }
        View v5 = getView(target, "bmibmr_tv_measure_height", null);
        if (v5 != null) {
            v5.setOnClickListener(new BmiHeightAddSecondClickListener(this, target));
        }
        View v6 = getView(target, "bmibmr_iv_weight_add", null);
        if (v6 != null) {
            v6.setOnClickListener(new BmiWeightAddClickListener(this, target));
        }
        View v7 = getView(target, "bmibmr_tv_measure_weight", null);
        if (v7 != null) {
            v7.setOnClickListener(new BmiWeightAddSecondClickListener(this, target));
        }
        View seeResultView = getView(target, "bmibmr_tv_see_result", null);
        if (seeResultView != null) {
            seeResultView.setOnClickListener(new BmiSeeResultClickListener(this, target));
        }
        // Field lookups pass the field's current value as the third argument, where the listener
        // lookups above pass null; each cast must match the view type in the layout.
        target.mAgeAdd = (ImageView) getView(target, "bmibmr_iv_age_add", target.mAgeAdd);
        target.mEditAge = (EditText) getView(target, "bmibmr_et_age", target.mEditAge);
        target.mHeightAdd = (ImageView) getView(target, "bmibmr_iv_height_add", target.mHeightAdd);
        target.mEditHeight = (EditText) getView(target, "bmibmr_et_height", target.mEditHeight);
        target.mWeightAdd = (ImageView) getView(target, "bmibmr_iv_weight_add", target.mWeightAdd);
        target.mEditWeight = (EditText) getView(target, "bmibmr_et_weight", target.mEditWeight);
        target.mMeasureAge = (TextView) getView(target, "bmibmr_tv_measure_age", target.mMeasureAge);
        target.mMeasureHeight = (TextView) getView(target, "bmibmr_tv_measure_height", target.mMeasureHeight);
        target.mMeasureWeight = (TextView) getView(target, "bmibmr_tv_measure_weight", target.mMeasureWeight);
        target.mSexAdd = (ImageView) getView(target, "bmibmr_iv_sex_add", target.mSexAdd);
        target.mSexText = (TextView) getView(target, "bmibmr_tv_measure_sex", target.mSexText);
    }
}
