/*
 * Fills the five @ViewBinding fields of a QAPatientAssessHolder. Each view is found under v by its
 * id string and cast to the field's type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout2;

public class QAPatientAssessHolder$$Processor<T extends QAPatientAssessHolder> extends GeneralProcessor<T> {
    /**
     * Each id string here equals the idStr on the holder field it assigns.
     */
    @Override
    protected void bindViewsInternal(T t, View v) {
        t.patientNameView = (TextView) getView(v, "tv_patient_name", t.patientNameView);
        t.assessLevelView = (TextView) getView(v, "tv_assess_level", t.assessLevelView);
        t.thankDoctorView = (TextView) getView(v, "tv_thank_doc", t.thankDoctorView);
        t.remarkView = (TextView) getView(v, "tv_assess", t.remarkView);
        t.assessTagsContainer = (AutoFeedLineLayout2) getView(v, "tv_assess_tags", t.assessTagsContainer);
    }
}
