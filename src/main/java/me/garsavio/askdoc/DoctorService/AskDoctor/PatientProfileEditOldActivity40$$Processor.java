/*
 * Binds the edit-profile screen to its resources by name at run time. layoutResource looks up the
 * layout id, bindViewsInternal fills each view field of the activity, and parseExtrasInternal
 * copies the profile passed under the "z13" extra into mCurrentProfileInfo.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.widget.widget.AgeHorizontalScrollView;

public class PatientProfileEditOldActivity40$$Processor<T extends PatientProfileEditOldActivity40>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of this name exists in the app package, so
        // renaming the layout file breaks this lookup without a compile error.
        return target.getResources().getIdentifier("activity_edit_patient_profile_old", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Each lookup uses the same id string as the matching @ViewBinding on the activity field,
        // and each cast must match that field's type.
        target.mAgeScrollView = (AgeHorizontalScrollView) getView(target, "patient_profile_scrollview_age",
                target.mAgeScrollView);
        target.mAgeTipView = (TextView) getView(target, "patient_profile_tv_age_tip",
                target.mAgeTipView);
        target.mAgeView = (TextView) getView(target, "patient_profile_tv_age",
                target.mAgeView);
        target.mMaleButton = (RadioButton) getView(target, "patient_profile_rb_male",
                target.mMaleButton);
        target.mFemaleButton = (RadioButton) getView(target, "patient_profile_rb_female",
                target.mFemaleButton);
        target.mNameView = (EditText) getView(target, "patient_profile_et_name",
                target.mNameView);
        target.mBirthdayLayout = (LinearLayout) getView(target, "patient_profile_layout_birthday",
                target.mBirthdayLayout);
        target.mBirthdayTextView = (TextView) getView(target, "patient_profile_tv_birthday",
                target.mBirthdayTextView);
        target.mArrowView = (TextView) getView(target, "patient_profile_tv_arrow",
                target.mArrowView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // Without the key the field keeps its current value, which is null for a new activity;
        // updateView then clears the form and the submit adds a record instead of modifying one.
        if (extras != null && extras.containsKey("z13")) {
            target.mCurrentProfileInfo = (PatientProfileInfo) extras
                    .get("z13");
        }
    }
}
