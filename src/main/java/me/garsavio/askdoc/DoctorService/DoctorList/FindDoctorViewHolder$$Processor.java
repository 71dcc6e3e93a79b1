package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class FindDoctorViewHolder$$Processor<T extends FindDoctorViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View holderView) {
        // Lookups are made within holderView, the inflated row, so each holder gets its own views.
        t.mRoot = (ViewGroup) getView(holderView, "cell_clinic_doctors_list", t.mRoot);
        t.mFamousLogo = (ImageView) getView(holderView, "iv_famous_logo", t.mFamousLogo);
        t.mSpecialService = (ImageView) getView(holderView, "find_doctor_special_service", t.mSpecialService);
        t.mPortraitView = (RoundedImageView) getView(holderView, "experts_webimageview_portrait", t.mPortraitView);
        t.mDoctorNameView = (TextView) getView(holderView, "experts_textview_name", t.mDoctorNameView);
        t.mDoctorTitleView = (TextView) getView(holderView, "experts_textview_title", t.mDoctorTitleView);
        t.mGoodAtView = (TextView) getView(holderView, "experts_textview_goodat", t.mGoodAtView);
        t.mHospitalView = (TextView) getView(holderView, "experts_textview_hospital", t.mHospitalView);
        t.mCLinicView = (TextView) getView(holderView, "experts_textview_clinic", t.mCLinicView);
        t.mLowestPrice = (TextView) getView(holderView, "experts_tv_lowest_price", t.mLowestPrice);
        t.mAfllTags = (AutoFeedLineLayout) getView(holderView, "experts_afll_tags", t.mAfllTags);
        t.mPurchaseNum = (TextView) getView(holderView, "purchase_num", t.mPurchaseNum);
        t.mServerRecommendTag = (TextView) getView(holderView, "server_recommend_tag", t.mServerRecommendTag);
        t.mServerRecommendDivider = (TextView) getView(holderView, "server_recommend_divider", t.mServerRecommendDivider);
    }

}
