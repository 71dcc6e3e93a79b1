/*
 * Gives the BMI/BMR result activity its layout by resource name, binds its three text views and
 * the "see other people" click, and copies launch extras into its fields. Views are looked up by
 * name on the activity, with each field's current value passed as the fallback argument. No "type"
 * extra is read, because the activity computes the type itself from the BMI.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class BMIBMRResultActivity$$Processor<T extends BMIBMRResultActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_bmi_bmr_result", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        View view;
        // The lookup passes null as its third argument, and the listener is attached only when a
        // view comes back, so a layout without this view simply has no click handling.
        view = getView(target, "bmibmr_result_tv_see_other_people", null);
        if (view != null) {
            view.setOnClickListener(new BMIBMRResultSeeOtherClickListener(this, target));
        }
        target.mResultDescription = (TextView)getView(target, "bmibmr_result_tv_description", target.mResultDescription);
        target.mBMI = (TextView)getView(target, "bmibmr_result_tv_bmi", target.mBMI);
        target.mBMR = (TextView)getView(target, "bmibmr_result_tv_bmr", target.mBMR);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // A missing bundle or missing key leaves the field's current value in place.
        if (extras != null) {
            target.mBMIResult = extras.getString("bmi", target.mBMIResult);
            target.mBMRResult = extras.getInt("bmr", target.mBMRResult);
            target.mSex = extras.getString("sex", target.mSex);
            target.mAge = extras.getInt("age", target.mAge);
            target.mHeight = extras.getInt("height", target.mHeight);
            target.mWeight = extras.getFloat("weight", target.mWeight);
        }
    }
}
