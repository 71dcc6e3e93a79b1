/*
 * Generic doctor-card holder for the cell_myservice_doc_detail layout that accepts any data type
 * T. Its view fields are bound by MyserviceDoctorViewHolder$$Processor through their id strings.
 * setData only hides the title and the top divider and leaves the rest of the card as inflated.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class MyserviceDoctorViewHolder<T> extends G7ViewHolder<T> {

    @ViewBinding(idStr = "myservice_doctor_divider_line")
    protected View mTopDividerLine;
    @ViewBinding(idStr = "my_personal_card_top_divider")
    protected View mTopDivider;
    @ViewBinding(idStr = "myservice_doctor_title")
    protected View mTitleDes;

    @ViewBinding(idStr = "myservice_doc_image")
    protected RoundedImageView mDocImage;
    @ViewBinding(idStr = "my_personal_doc_badge")
    protected View mDocBadge;
    @ViewBinding(idStr = "doc_name")
    protected TextView mDocName;
    @ViewBinding(idStr = "doc_clinc")
    protected TextView mDocClinc;
    @ViewBinding(idStr = "doc_title")
    protected TextView mDocTitle;
    @ViewBinding(idStr = "doc_hospital")
    protected TextView mDocHospital;
    @ViewBinding(idStr = "doc_service_time")
    protected TextView mTimeLeft;
    @ViewBinding(idStr = "doc_service_buy_layout")
    protected View mBuyLayout;
    @ViewBinding(idStr = "doc_service_buy")
    protected TextView mBuy;
    @ViewBinding(idStr = "doc_service_tv_expired")
    protected TextView mExpired;

    @ViewBinding(idStr = "myservice_doctor_no_selected_layout")
    protected View mPersonalNoSelLayout;

    @ViewBinding(idStr = "myservice_doctor_detail_layout")
    protected View mPersonalDefaultLayout;

    /**
     * Package-private, unlike the protected fields above, so only classes in this package can
     * reach it and the two fields after it.
     */
    @ViewBinding(idStr = "type_tag_layout")
    View mPersonalTypeLayout;

    @ViewBinding(idStr = "type_tag_tv")
    TextView mPersonalTypeTv;

    @ViewBinding(idStr = "doc_service_open")
    View mOpen;

    @Override
    public int getViewLayout(T data) {
        // Every item gets the same layout, whatever its data.
        return AppResourceIds.LayoutRes2.cell_myservice_doc_detail;
    }

    @Override
    protected void setData(Context context, T data) {
        // Ignores both context and data, hiding these two views on every bind.
        mTitleDes.setVisibility(View.GONE);
        mTopDivider.setVisibility(View.GONE);
    }
}
