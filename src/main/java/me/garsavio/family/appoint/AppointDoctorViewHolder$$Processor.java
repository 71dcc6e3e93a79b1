/*
 * Binds the nine views of one doctor row to AppointDoctorViewHolder fields by id name, looked up
 * in the inflated row view.
 */
package me.garsavio.family.appoint;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AppointDoctorViewHolder$$Processor<T extends AppointDoctorViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View sourceView) {
        // Each cast fixes the view's type, so a view of another class under that id throws
        // ClassCastException.
        t.mRootLayout = (RelativeLayout) this.getView(sourceView, "appoint_doctor_rl_root", t.mRootLayout);
        t.mPortrait = (WebImageView) this.getView(sourceView, "appoint_doctor_riv_portrait", t.mPortrait);
        t.mName = (TextView) this.getView(sourceView, "appoint_doctor_tv_name", t.mName);
        t.mTime = (TextView) this.getView(sourceView, "appoint_doctor_tv_time", t.mTime);
        t.mTitle = (TextView) this.getView(sourceView, "appoint_doctor_tv_title", t.mTitle);
        t.mHospital = (TextView) this.getView(sourceView, "appoint_doctor_tv_hospital", t.mHospital);
        t.mClinic = (TextView) this.getView(sourceView, "appoint_doctor_tv_clinic", t.mClinic);
        t.mDesc = (TextView) this.getView(sourceView, "appoint_doctor_tv_desc", t.mDesc);
        t.mTag = (TextView) this.getView(sourceView, "appoint_doctor_tv_tag", t.mTag);
    }
}
