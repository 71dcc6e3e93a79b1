/*
 * Supplies the annotation-driven setup for the patient profile form: it finds the layout by
 * resource name, looks up each bound view by its id string and stores it in the matching target
 * field, and copies the "has self profile" flag from the launch extras. Click listeners for the
 * birthday row and the relation view are attached here. Each listener is built from this processor
 * and the target.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientProfileAddActivityBase$$Processor<T extends PatientProfileAddActivityBase> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the app package.
        return target.getResources().getIdentifier("activity_edit_patient_profile", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // Passing null as the default means a missing view is skipped by the null check instead of
        // getting a listener.
        View view = getView(target, "patient_profile_layout_birthday", (View) null);
        if (view != null) {
            view.setOnClickListener(new BirthdayClickListener(this, target));
        }
        View relationView = getView(target, "patient_profile_tv_relation", (View) null);
        if (relationView != null) {
            relationView.setOnClickListener(new RelationClickListener(this, target));
        }
        // The relation view is looked up again here because the lookup above only served to attach
        // its listener. The field's current value is passed as the fallback argument.
        target.mRelationView = (TextView) getView(target, "patient_profile_tv_relation", target.mRelationView);
        target.mNameView = (EditText) getView(target, "patient_profile_et_name", target.mNameView);
        target.mMaleButton = (RadioButton) getView(target, "patient_profile_rb_male", target.mMaleButton);
        target.mFemaleButton = (RadioButton) getView(target, "patient_profile_rb_female", target.mFemaleButton);
        target.mBirthdayTextView = (TextView) getView(target, "patient_profile_tv_birthday", target.mBirthdayTextView);
        target.mBirthdayLayout = (LinearLayout) getView(target, "patient_profile_layout_birthday", target.mBirthdayLayout);
        target.mfinishButton = (Button) getView(target, "patient_profile_setting_finish", target.mfinishButton);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, or no ARG_PROFILE_HAS_SELF key, mHasSelfProfile keeps whatever value it
        // already has.
        if (extras != null) {
            target.mHasSelfProfile = extras.getBoolean("ARG_PROFILE_HAS_SELF", target.mHasSelfProfile);
        }
    }
}
