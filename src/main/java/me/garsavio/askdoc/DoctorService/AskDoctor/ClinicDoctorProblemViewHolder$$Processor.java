/*
 * Binds the five views of ClinicDoctorProblemViewHolder by looking up each id name inside the
 * given row view, passing the holder's current field value along with each lookup. The id names
 * match those in the holder's ViewBinding annotations.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicDoctorProblemViewHolder$$Processor<T extends ClinicDoctorProblemViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mUsernameView = (TextView) getView(view, "doctor_problem_textview_username", t.mUsernameView);
        t.mAssessLevelView = (TextView) getView(view, "doctor_problem_tv_assess_level", t.mAssessLevelView);
        t.mAssessTagLayout = (LinearLayout) getView(view, "doctor_problem_layout_asses_tag", t.mAssessTagLayout);
        t.mRemarkView = (TextView) getView(view, "doctor_problem_textview_remark", t.mRemarkView);
        t.mAskView = (TextView) getView(view, "doctor_problem_textview_ask", t.mAskView);
    }
}
