/*
 * Binds five view fields of the detail activity by looking up views through their resource names.
 * It restores mDoctorId under "f4" from a non-null saved Bundle, with the current value as the
 * default. It also finds the "activity_doctor_detail" layout by name in the context's package.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ClinicDoctorDetailActivity$$Processor<T extends ClinicDoctorDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T target) {
        // Each name matches a @ViewBinding idStr on the activity, and the result is cast to that
        // field's type. Renaming a view in the layout must therefore be mirrored here.
        target.mAvatarView = (WebImageView) getView(target, "doctor_detail_webimageview_avatar", target.mAvatarView);
        target.mNameView = (TextView) getView(target, "doctor_detail_textview_name", target.mNameView);
        target.mTitleView = (TextView) getView(target, "doctor_detail_textview_title", target.mTitleView);
        target.mHospitalView = (TextView) getView(target, "doctor_detail_textview_hospital", target.mHospitalView);
        target.mExtraInfoLayout = (ViewGroup) getView(target, "doctor_detail_layout_extra_info", target.mExtraInfoLayout);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            target.mDoctorId = savedInstanceState.getString("f4", target.mDoctorId);
        }
    }

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_doctor_detail", "layout", context.getPackageName());
    }
}
