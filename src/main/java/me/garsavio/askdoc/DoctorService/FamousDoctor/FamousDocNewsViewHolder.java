/*
 * Shows one news item in the all-doctors news list: the doctor's avatar, name, title and clinic,
 * taken from the nested doctor detail, beside the news title, creation time and counts. Every item
 * uses the same cell_famous_doc_news_list layout, and its views are bound by name before setData
 * fills them.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FamousDocNewsViewHolder extends G7ViewHolder<FamousDocNewsDetail> {

    @ViewBinding(idStr = "cell_famous_doc_news_riv_doc_avatar")
    protected RoundedImageView mRIVAvatar;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_doc_name")
    protected TextView mTVDocName;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_doc_clinic")
    protected TextView mTVClinic;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_doc_title")
    protected TextView mTVDocTitle;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_title")
    protected TextView mTVTitle;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_create_time")
    protected TextView mTVCreateTime;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_favor")
    protected TextView mTVFavor;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_share")
    protected TextView mTVShare;

    @Override
    public int getViewLayout(FamousDocNewsDetail item) {
        return AppResourceIds.LayoutRes2.cell_famous_doc_news_list;
    }

    @Override
    protected void setData(Context context, FamousDocNewsDetail item) {
        // mDoctorDetail is read without a check, so an item whose JSON lacks "doctor" would throw
        // a NullPointerException here.
        this.mRIVAvatar.setImageURL(item.mDoctorDetail.mAvatar, context);
        this.mTVDocName.setText(item.mDoctorDetail.mDoctorName);
        this.mTVDocTitle.setText(item.mDoctorDetail.mTitle);
        this.mTVClinic.setText(item.mDoctorDetail.mClinicName);
        this.mTVTitle.setText(item.mTitle);
        this.mTVCreateTime.setText(item.mCreateTime);
        // The counts are already strings, so they take the setText(CharSequence) path; an int here
        // would call the overload that treats its argument as a string resource id.
        this.mTVFavor.setText(item.mFavorNum);
        this.mTVShare.setText(item.mShareNum);
    }
}
