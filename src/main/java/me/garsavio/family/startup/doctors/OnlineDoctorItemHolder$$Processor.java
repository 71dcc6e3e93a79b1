/*
 * Fills each view field of OnlineDoctorItemHolder by looking up the row view by the string id name
 * given in that field's @ViewBinding. Portrait, root and the eight text views are set from the
 * same names the annotations declare, so any renamed layout id must be changed in both places.
 * Each lookup is passed the field's current value as a third argument.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class OnlineDoctorItemHolder$$Processor<T extends OnlineDoctorItemHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.mPortrait = (WebImageView) getView(view, "pick_doctor_riv_portrait", target.mPortrait);
        target.mName = (TextView) getView(view, "pick_doctor_tv_name", target.mName);
        target.mTitle = (TextView) getView(view, "pick_doctor_tv_title", target.mTitle);
        target.mHospital = (TextView) getView(view, "pick_doctor_tv_hospital", target.mHospital);
        target.mClinic = (TextView) getView(view, "pick_doctor_tv_clinic", target.mClinic);
        target.mDesc = (TextView) getView(view, "pick_doctor_tv_desc", target.mDesc);
        target.mPickTimes = (TextView) getView(view, "pick_doctor_tv_pick_times", target.mPickTimes);
        // mRoot stays a plain View with no cast, since the holder only sets a click listener on
        // it.
        target.mRoot = getView(view, "pick_doctor_rl_root", target.mRoot);
        target.mExperienceView = (TextView) getView(view, "pick_doctor_tv_experience", target.mExperienceView);
        target.mRateView = (TextView) getView(view, "pick_doctor_tv_rate", target.mRateView);
    }
}
