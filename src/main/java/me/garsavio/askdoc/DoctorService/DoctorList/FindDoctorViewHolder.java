/*
 * Fills one doctor row of the search list from the FindDoctorListItem inside a DoctorListItem.
 * Views are bound by id string, then setData writes each item field into its view and shows or
 * hides parts by the item's flags and values. Because row views can be reused, each branch sets
 * visibility both ways and the tag layout is cleared before it is refilled.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class FindDoctorViewHolder extends G7ViewHolder<DoctorListItem> {

    @ViewBinding(idStr = "server_recommend_tag")
    protected TextView mServerRecommendTag;
    @ViewBinding(idStr = "server_recommend_divider")
    protected TextView mServerRecommendDivider;

    @ViewBinding(idStr = "cell_clinic_doctors_list")
    protected ViewGroup mRoot;

    @ViewBinding(idStr = "iv_famous_logo")
    protected ImageView mFamousLogo;

    @ViewBinding(idStr = "find_doctor_special_service")
    protected ImageView mSpecialService;

    @ViewBinding(idStr = "experts_webimageview_portrait")
    protected RoundedImageView mPortraitView;

    @ViewBinding(idStr = "experts_textview_name")
    protected TextView mDoctorNameView;

    @ViewBinding(idStr = "experts_textview_title")
    protected TextView mDoctorTitleView;

    @ViewBinding(idStr = "experts_textview_goodat")
    protected TextView mGoodAtView;

    @ViewBinding(idStr = "experts_textview_hospital")
    protected TextView mHospitalView;

    @ViewBinding(idStr = "experts_textview_clinic")
    protected TextView mCLinicView;

    @ViewBinding(idStr = "experts_tv_lowest_price")
    protected TextView mLowestPrice;

    @ViewBinding(idStr = "experts_afll_tags")
    protected AutoFeedLineLayout mAfllTags;

    @ViewBinding(idStr = "purchase_num")
    protected TextView mPurchaseNum;

    /**
     * Purchase counts above this are shown as this value through a separate string resource.
     */
    private final static int MAX_PURCHASE_NUM = 999999;

    @Override
    public int getViewLayout(DoctorListItem data) {
        // Every item uses the same row layout, whatever its data.
        return AppResourceIds.LayoutRes2.cell_find_doctor;
    }

    @Override
    protected void setData(Context context, DoctorListItem data) {
        getDoctorView(context,data);
    }

    private void getDoctorView(Context context, DoctorListItem data){
        FindDoctorList.FindDoctorListItem item = data.getDoctorItem();
        // When the row holds no doctor item, nothing is written and the views keep whatever they
        // showed before.
        if(item != null){

            mFamousLogo.setVisibility(item.isFamousDoc ? View.VISIBLE : View.GONE);

            mPortraitView.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
            mPortraitView.setImageURL(item.image, context.getApplicationContext());

            mDoctorNameView.setText(item.name);
            mDoctorTitleView.setText(item.docTitle);
            mHospitalView.setText(item.hospital);
            mCLinicView.setText(item.clinicName);

            // The line limit comes from the DoctorListItem, not from the JSON item.
            mGoodAtView.setMaxLines(data.getMaxGoodAtLines());
            mGoodAtView.setText(context.getString(AppResourceIds.StringRes2.find_doctor_item_goodat, item.goodAt));

            // Tags are shown only for a non-null, non-empty recommend list.
            if(item.tags != null && item.tags.mRecommendTags != null && !item.tags.mRecommendTags.isEmpty()){
                mAfllTags.setVisibility(View.VISIBLE);
                // The layout is cleared first because a reused row still holds the previous
                // doctor's tags.
                mAfllTags.removeAllViews();
                for (int i = 0; i < item.tags.mRecommendTags.size(); i++) {
                    String doctorTag = item.tags.mRecommendTags.get(i);
                    // Empty strings are skipped, so a list of only empty tags leaves the layout
                    // visible but empty.
                    if(!TextUtils.isEmpty(doctorTag)){
                        // Inflated with the tag layout as parent for its layout params but not
                        // attached, then added explicitly.
                        TextView tagView = (TextView) LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.view_doctor_tag, mAfllTags, false);
                        tagView.setText(doctorTag);
                        mAfllTags.addView(tagView);
                    }
                }
            }else{
                mAfllTags.setVisibility(View.GONE);
            }

            if(item.specialService){
                mSpecialService.setVisibility(View.VISIBLE);
            }else{
                mSpecialService.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(item.priceStr)){
                mLowestPrice.setVisibility(View.VISIBLE);
                mLowestPrice.setText(item.priceStr);
                // Online doctors get color A11 on the price and others get the gray 666666.
                if(item.isOnline){
                    mLowestPrice.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.A11));
                }else{
                    mLowestPrice.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.color_666666));
                }
            }else{
                mLowestPrice.setVisibility(View.GONE);
            }

            // For example, 1500000 purchases shows the capped string with 999999, while 500 shows
            // the normal string with 500.
            if(item.mPurchaseNum > MAX_PURCHASE_NUM){
                mPurchaseNum.setText(context.getString(AppResourceIds.StringRes2.find_doctor_max_purchase_num, MAX_PURCHASE_NUM));
            } else {
                mPurchaseNum.setText(context.getString(AppResourceIds.StringRes2.find_doctor_purchase_num, item.mPurchaseNum));
            }

            // The recommend tag and its divider always share the same visibility.
            if (item.serverRecommend){
                mServerRecommendDivider.setVisibility(View.VISIBLE);
                mServerRecommendTag.setVisibility(View.VISIBLE);
            }else {
                mServerRecommendDivider.setVisibility(View.GONE);
                mServerRecommendTag.setVisibility(View.GONE);
            }
        }
    }
}
