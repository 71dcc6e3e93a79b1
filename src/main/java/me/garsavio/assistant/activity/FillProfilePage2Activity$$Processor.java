/*
 * Wires FillProfilePage2Activity to its layout by name and fills the height and weight gallery
 * fields. It also copies the gender, age and k1 extras sent by page 1 into the matching fields.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.ehr.widget.ValueGallery;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class FillProfilePage2Activity$$Processor<T extends FillProfilePage2Activity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T targetObj, Context context) {
        return targetObj.getResources().getIdentifier("activity_ehr_fillprofile_p2", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T targetObj) {
        targetObj.mHeightGallery = (ValueGallery) getView(targetObj, "activity_ehr_fillprofile_p2_valuegallery_height", targetObj.mHeightGallery);
        targetObj.mWeightGallery = (ValueGallery) getView(targetObj, "activity_ehr_fillprofile_p2_valuegallery_weight", targetObj.mWeightGallery);
    }

    @Override
    protected void parseExtrasInternal(T targetObj, Bundle extras) {
        // Each field's current value serves as its own default, so a missing key leaves it
        // unchanged. That is 0 for gender and age, and null for mFrom unless it was set earlier.
        if (extras != null) {
            targetObj.mGender = extras.getInt("gender", targetObj.mGender);
            targetObj.mAge = extras.getInt("age", targetObj.mAge);
            targetObj.mFrom = extras.getString("k1", targetObj.mFrom);
        }
    }
}
