/*
 * Binds the views of a MedicalForumHolder by looking each one up in the source view by its id
 * string. These are the same strings that appear in the holder's ViewBinding annotations. Each
 * lookup also passes the field's current value, and where the field type is narrower than View the
 * result is cast to it.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MedicalForumHolder$$Processor<T extends MedicalForumHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mRootView = this.getView(source, "medical_forum_layout", target.mRootView);
        target.mTitleView = (TextView) this.getView(source, "medical_forum_title", target.mTitleView);
        // The cast fails at runtime if the view with this id in the layout is not a
        // RoundedImageView.
        target.mDoctorHeadView = (RoundedImageView) this.getView(source, "medical_forum_doctor_image", target.mDoctorHeadView);
        target.mDoctorNameView = (TextView) this.getView(source, "medical_forum_doctor_name", target.mDoctorNameView);
        target.mHospitalView = (TextView) this.getView(source, "medical_forum_hospital", target.mHospitalView);
        target.mReplyNumView = (TextView) this.getView(source, "medical_forum_reply_num", target.mReplyNumView);
        target.mSupportNumView = (TextView) this.getView(source, "medical_forum_support_num", target.mSupportNumView);
        target.mBottomLineView = this.getView(source, "medical_forum_bottom_line", target.mBottomLineView);
    }
}
