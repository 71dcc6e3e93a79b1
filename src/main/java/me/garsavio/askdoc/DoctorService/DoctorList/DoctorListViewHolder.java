/*
 * Renders one ClinicDoctorDetail as a doctor row using the cell_doctor_list layout. setData fills
 * in the portrait, name, title, hospital, good-at and clinic text. It hides the price, divider,
 * ask-price and volunteer-price sections, and shows the first top tag if there is one. The
 * online-status, ask-price and volunteer text fields are bound but not written here.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class DoctorListViewHolder extends G7ViewHolder<ClinicDoctorDetail> {

    @ViewBinding(idStr = "experts_webimageview_portrait")
    protected RoundedImageView mPortraitView;
    @ViewBinding(idStr = "experts_textview_name")
    protected TextView mDoctorNameView;
    @ViewBinding(idStr = "experts_textview_title")
    protected TextView mDoctorTitleView;
    @ViewBinding(idStr = "experts_textview_price")
    protected TextView mPriceView;
    @ViewBinding(idStr = "experts_tv_clinic")
    protected TextView mClinicView;
    @ViewBinding(idStr = "experts_textview_goodat")
    protected TextView mGoodAtView;
    @ViewBinding(idStr = "experts_textview_hospital")
    protected TextView mHospitalView;
    @ViewBinding(idStr = "experts_view_divider")
    protected View mDividerView;
    @ViewBinding(idStr = "experts_tv_online_status")
    protected TextView mOnlineStatusView;
    @ViewBinding(idStr = "experts_layout_ask_price")
    protected ViewGroup mAskPriceLayout;
    @ViewBinding(idStr = "experts_textview_text_ask_price")
    protected TextView mTextAskPriceView;
    @ViewBinding(idStr = "experts_textview_phone_ask_price")
    protected TextView mPhoneAskPriceView;

    @ViewBinding(idStr = "experts_layout_volunteer_price")
    protected ViewGroup mVolunteerPriceLayout;
    @ViewBinding(idStr = "experts_textview_volunteer_price")
    protected TextView mVolunteerPriceView;
    @ViewBinding(idStr = "experts_textview_volunteer_old_price")
    protected TextView mVolunteerOldPriceView;
    @ViewBinding(idStr = "experts_textview_volunteer_left_num")
    protected TextView mVolunteerLeftNumView;

    @ViewBinding(idStr = "experts_textview_toptag")
    protected TextView mTVTopTag;

    @Override
    public int getViewLayout(ClinicDoctorDetail data) {
        // Every item uses the same row layout, whatever its data.
        return R.layout.cell_doctor_list;
    }

    @Override
    protected void setData(Context context, ClinicDoctorDetail data) {
        // 医生头像
        mPortraitView.setDefaultResourceId(R.drawable.default_doc_portrait);
        mPortraitView.setImageURL(data.mAvatar, context.getApplicationContext());

        // 医生姓名
        mDoctorNameView.setText(data.mDoctorName);

        // 医生职位
        mDoctorTitleView.setText(data.mTitle);

        // 医院
        mHospitalView.setText(data.mHospital);

        // 擅长
        String strGoodAt1 = context.getResources().getString(R.string.find_doctor_item_goodat,
                data.mGoodAt);
        if (strGoodAt1 == null) {
            strGoodAt1 = "";
        }
        mGoodAtView.setText(strGoodAt1);

        mClinicView.setText(data.mClinicName);

        // These four sections are hidden on every bind, so a row that has been used before never
        // keeps them visible.
        mPriceView.setVisibility(View.GONE);
        mDividerView.setVisibility(View.GONE);
        mAskPriceLayout.setVisibility(View.GONE);
        mVolunteerPriceLayout.setVisibility(View.GONE);

        // data.mTags is read without a null check, so it must not be null. A null or empty top
        // list hides the tag; otherwise only the first entry is shown.
        if (data.mTags.mTopList == null || data.mTags.mTopList.size() <= 0) {
            mTVTopTag.setVisibility(View.GONE);
        } else {
            mTVTopTag.setVisibility(View.VISIBLE);
            mTVTopTag.setText(data.mTags.mTopList.get(0));
        }

    }

}
