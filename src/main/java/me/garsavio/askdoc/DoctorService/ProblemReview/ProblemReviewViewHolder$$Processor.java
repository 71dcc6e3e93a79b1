/*
 * Fills each view field of a ProblemReviewViewHolder with the child of parent found under the same
 * id string as that field's ViewBinding annotation, cast to the field's type. These id strings and
 * casts must stay in step with the annotations and with the cell layout. Otherwise the wrong view
 * is bound or the cast throws a ClassCastException.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemReviewViewHolder$$Processor<T extends ProblemReviewViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T instance, View parent) {
        instance.mRIVAvatar = (RoundedImageView) getView(parent, "pro_review_wiv_avatar", instance.mRIVAvatar);
        instance.mTVName = (TextView) getView(parent, "pro_review_tv_name", instance.mTVName);
        instance.mTVClinicAndTitle = (TextView) getView(parent, "pro_review_tv_clinic_and_title", instance.mTVClinicAndTitle);
        instance.mTVHospital = (TextView) getView(parent, "pro_review_tv_hospital", instance.mTVHospital);
        instance.mTVContent = (TextView) getView(parent, "pro_review_tv_content", instance.mTVContent);
        instance.mLLSpecialService = (LinearLayout) getView(parent, "pro_review_ll_special_service", instance.mLLSpecialService);
        instance.mTVViewSolution = (TextView) getView(parent, "pro_review_tv_view_solution", instance.mTVViewSolution);
        instance.mTVNoHelp = (TextView) getView(parent, "pro_review_tv_no_help", instance.mTVNoHelp);
    }
}
