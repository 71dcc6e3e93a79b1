/*
 * Wires a ClinicAssessActivity to its screen by resource names. It resolves the layout, attaches
 * the submit click listener, binds fifteen views and reads the appointment id from the launch
 * extras. Every lookup goes by name string, so a renamed resource shows up only at run time, not
 * at compile time.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicAssessActivity$$Processor<T extends ClinicAssessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T current, Context ctx) {
        // getIdentifier returns 0 when the app package has no layout of that name.
        return current.getResources().getIdentifier("activity_clinic_assess", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T current) {
        // The submit button is looked up only to attach its listener and is not kept in a field.
        View view = getView(current, "commit_clinic_clinic_button", null);
        // If the layout has no such view, the activity simply gets no submit handler.
        if (view != null) {
            view.setOnClickListener(new ClinicAssessSubmitClickListener(this, current));
        }
        current.mClinicNameView = (TextView)getView(current, "clinic_assess_tv_clinic_name", current.mClinicNameView);
        current.mDocAvatarView = (RoundedImageView)getView(current, "clinic_assess_iv_doc_avatar", current.mDocAvatarView);
        current.mDocNameView = (TextView)getView(current, "clinic_assess_tv_doc_name", current.mDocNameView);
        current.mDocTitleView = (TextView)getView(current, "clinic_assess_tv_doc_title", current.mDocTitleView);
        current.mDocClinicView = (TextView)getView(current, "clinic_assess_tv_doc_detail", current.mDocClinicView);
        current.mDocBadRadioButton = (RadioButton)getView(current, "doctor_assess_rbtn_bad", current.mDocBadRadioButton);
        current.mDocGoodRadioButton = (RadioButton)getView(current, "doctor_assess_rbtn_good", current.mDocGoodRadioButton);
        current.mDocBetterRadioButton = (RadioButton)getView(current, "doctor_assess_rbtn_better", current.mDocBetterRadioButton);
        current.mClinicBadRadioButton = (RadioButton)getView(current, "clinic_assess_rbtn_bad", current.mClinicBadRadioButton);
        current.mClinicGoodRadioButton = (RadioButton)getView(current, "clinic_assess_rbtn_good", current.mClinicGoodRadioButton);
        current.mClinicBetterRadioButton = (RadioButton)getView(current, "clinic_assess_rbtn_better", current.mClinicBetterRadioButton);
        current.mDocAssessDetailLayout = (LinearLayout)getView(current, "doc_assess_layout_assess_detail", current.mDocAssessDetailLayout);
        current.mClinicAssessDetailLayout = (LinearLayout)getView(current, "clinic_assess_layout_assess_detail", current.mClinicAssessDetailLayout);
        current.mDocAssessContentView = (EditText)getView(current, "doc_assess_edittext_content", current.mDocAssessContentView);
        current.mClinicAssessContentView = (EditText)getView(current, "clinic_assess_edittext_content", current.mClinicAssessContentView);
    }

    @Override
    protected void parseExtrasInternal(T current, Bundle arguments) {
        // Without extras, mAppointmentId keeps its initial value.
        if (arguments != null) {
            // The field's current value is the default, so a missing "z0" extra, or a null stored
            // under it, leaves mAppointmentId unchanged.
            current.mAppointmentId = arguments.getString("z0", current.mAppointmentId);
        }
    }
}
