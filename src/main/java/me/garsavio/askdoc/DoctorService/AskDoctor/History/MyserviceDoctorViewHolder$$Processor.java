/*
 * Binds all eighteen view fields of MyserviceDoctorViewHolder by id string, casting the text and
 * image fields to their declared types.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * 我的服务-医生
 */
public class MyserviceDoctorViewHolder$$Processor<T extends MyserviceDoctorViewHolder> extends GeneralProcessor<T> {
    public MyserviceDoctorViewHolder$$Processor() {
    }

    @Override
    protected void bindViewsInternal(T holder, View root) {
        // The third argument passes the field's current value. Id strings must match the holder's
        // @ViewBinding idStr values exactly.
        holder.mTopDividerLine = getView(root, "myservice_doctor_divider_line", holder.mTopDividerLine);
        holder.mTopDivider = getView(root, "my_personal_card_top_divider", holder.mTopDivider);
        holder.mTitleDes = getView(root, "myservice_doctor_title", holder.mTitleDes);
        holder.mDocImage = (RoundedImageView) getView(root, "myservice_doc_image", holder.mDocImage);
        holder.mDocBadge = getView(root, "my_personal_doc_badge", holder.mDocBadge);
        holder.mDocName = (TextView) getView(root, "doc_name", holder.mDocName);
        holder.mDocClinc = (TextView) getView(root, "doc_clinc", holder.mDocClinc);
        holder.mDocTitle = (TextView) getView(root, "doc_title", holder.mDocTitle);
        holder.mDocHospital = (TextView) getView(root, "doc_hospital", holder.mDocHospital);
        holder.mTimeLeft = (TextView) getView(root, "doc_service_time", holder.mTimeLeft);
        holder.mBuyLayout = getView(root, "doc_service_buy_layout", holder.mBuyLayout);
        holder.mBuy = (TextView) getView(root, "doc_service_buy", holder.mBuy);
        holder.mExpired = (TextView) getView(root, "doc_service_tv_expired", holder.mExpired);
        // These three layouts and the type tag are bound the same way as the card views above.
        holder.mPersonalNoSelLayout = getView(root, "myservice_doctor_no_selected_layout", holder.mPersonalNoSelLayout);
        holder.mPersonalDefaultLayout = getView(root, "myservice_doctor_detail_layout", holder.mPersonalDefaultLayout);
        // mPersonalTypeLayout, mPersonalTypeTv and mOpen are package-private, so this class can
        // assign them only because it shares the holder's package.
        holder.mPersonalTypeLayout = getView(root, "type_tag_layout", holder.mPersonalTypeLayout);
        holder.mPersonalTypeTv = (TextView) getView(root, "type_tag_tv", holder.mPersonalTypeTv);
        holder.mOpen = getView(root, "doc_service_open", holder.mOpen);
    }
}
