/*
 * Wires FillProfilePage1Activity to its layout, its views and one intent extra by resource name.
 * It looks up the layout, fills the three view fields and copies the k1 extra into mFrom.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import me.garsavio.ehr.widget.ValueGallery;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class FillProfilePage1Activity$$Processor<T extends FillProfilePage1Activity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T targetObj, Context context) {
        return targetObj.getResources().getIdentifier("activity_ehr_fillprofile_p1", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T targetObj) {
        targetObj.mAgeGallery = (ValueGallery) getView(targetObj, "activity_ehr_fillprofile_p1_valuegallery_age", targetObj.mAgeGallery);
        targetObj.mRGSex = (RadioGroup) getView(targetObj, "activity_ehr_fillprofile_p1_rg_sex", targetObj.mRGSex);
        targetObj.mNext = (Button) getView(targetObj, "activity_ehr_fillprofile_p1_next", targetObj.mNext);
    }

    @Override
    protected void parseExtrasInternal(T targetObj, Bundle extras) {
        if (extras != null) {
            // The current mFrom is passed as the default, so a missing k1 key leaves the field as
            // it was. A null bundle skips the copy entirely.
            targetObj.mFrom = extras.getString("k1", targetObj.mFrom);
        }
    }
}
