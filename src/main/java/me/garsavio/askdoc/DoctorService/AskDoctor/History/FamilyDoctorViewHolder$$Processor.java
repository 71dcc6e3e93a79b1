/*
 * Binds each view field of FamilyDoctorViewHolder by the same id string that the field's
 * @ViewBinding declares, casting the result to the field's type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * 医生holder
 */
public class FamilyDoctorViewHolder$$Processor<T extends FamilyDoctorViewHolder> extends GeneralProcessor<T> {
    public FamilyDoctorViewHolder$$Processor() {
    }

    @Override
    protected void bindViewsInternal(T holder, View root) {
        // Assigning these protected fields works only because this class shares the holder's
        // package. Each id string must match the holder's idStr values, and each cast must match
        // the view type in the layout, or a ClassCastException follows.
        holder.mTopDividerLine = getView(root, "myservice_doctor_divider_line", holder.mTopDividerLine);
        holder.mDocImage = (RoundedImageView) getView(root, "myservice_doc_image", holder.mDocImage);
        holder.mDocName = (TextView) getView(root, "doc_name", holder.mDocName);
        holder.mDocClinc = (TextView) getView(root, "doc_clinc", holder.mDocClinc);
        holder.mDocTitle = (TextView) getView(root, "doc_title", holder.mDocTitle);
        holder.mDocHospital = (TextView) getView(root, "doc_hospital", holder.mDocHospital);
        holder.mTimeLeft = (TextView) getView(root, "doc_service_time", holder.mTimeLeft);
        holder.mExpired = (TextView) getView(root, "doc_service_tv_expired", holder.mExpired);
        holder.mBuyLayout = getView(root, "doc_service_buy_layout", holder.mBuyLayout);
        holder.mBuy = (TextView) getView(root, "doc_service_buy", holder.mBuy);
    }
}
