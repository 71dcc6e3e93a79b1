/*
 * Fills one limited-buy doctor row from a parsed Doctor: avatar, promotion badge, name, title,
 * clinic with hospital, specialty, price, stock and tags. The promotion number set during JSON
 * parsing is turned into a drawable here. Price and stock decide the price text and whether the
 * buy button is enabled. Tags are rebuilt as styled text views inside the wrapping tag layout.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class LimitedBuyDocViewHolder extends G7ViewHolder<LimitedBuyDocList.Doctor> {
    @ViewBinding(idStr = "cell_limitedbuy_afll_tags")
    public AutoFeedLineLayout mAFLLTags;
    @ViewBinding(idStr = "cell_limitedbuy_iv_promotion")
    public ImageView mIVPromotion;
    @ViewBinding(idStr = "cell_limitedbuy_riv_avatar")
    public RoundedImageView mRIVAvatar;
    @ViewBinding(idStr = "cell_limitedbuy_tv_available_count")
    public TextView mTVAvailableCount;
    @ViewBinding(idStr = "cell_limitedbuy_tv_buy")
    public TextView mTVBuy;
    @ViewBinding(idStr = "cell_limitedbuy_tv_clinic_and_hospital")
    public TextView mTVClinicAndHosp;
    @ViewBinding(idStr = "cell_limitedbuy_tv_goodat")
    public TextView mTVGoodAt;
    @ViewBinding(idStr = "cell_limitedbuy_tv_name")
    public TextView mTVName;
    @ViewBinding(idStr = "cell_limitedbuy_tv_price")
    public TextView mTVPrice;
    @ViewBinding(idStr = "cell_limitedbuy_tv_title")
    public TextView mTVTitle;
    @ViewBinding(idStr = "cell_limitedbuy_tv_toptag")
    public TextView mTVTopTag;

    @Override
    public int getViewLayout(LimitedBuyDocList.Doctor doctor) {
        return AppResourceIds.LayoutRes2.cell_limitedbuy_doclist_item;
    }

    @Override
    protected void setData(Context context, LimitedBuyDocList.Doctor doctor) {
        this.mRIVAvatar.setImageURL(doctor.mDocImage, context);
        // Drawable ids are positive, so the > 0 check separates a real icon from the -1 no-icon
        // result.
        int promotionIconResId = getPromotionIconResId(doctor.mPromotionTag);
        if (promotionIconResId > 0) {
            this.mIVPromotion.setVisibility(View.VISIBLE);
            this.mIVPromotion.setImageResource(promotionIconResId);
        } else {
            this.mIVPromotion.setVisibility(View.GONE);
        }
        this.mTVName.setText(doctor.mDocName);
        this.mTVTitle.setText(doctor.mDocTitle);
        // Two spaces separate clinic and hospital; a null name is printed as the text null by
        // String.format.
        this.mTVClinicAndHosp.setText(String.format("%s  %s", doctor.mClinicName, doctor.mHospName));
        this.mTVGoodAt.setText(doctor.mGoodAt);
        String freeText = "免费";
        // mGraphInfo must be non-null here. A price of 0 shows freeText; any other value is
        // printed as the integer followed by a fixed suffix, so 50 becomes 50 plus that suffix.
        this.mTVPrice.setText(doctor.mGraphInfo.mPrice != 0 ? String.format("%d元", Integer.valueOf(doctor.mGraphInfo.mPrice)) : freeText);
        // A count above 0 shows the count and enables the buy button. A count of 0 or less hides
        // the count and disables the button with the buy_over text.
        if (doctor.mGraphInfo.mAvailableCount > 0) {
            this.mTVAvailableCount.setVisibility(View.VISIBLE);
            this.mTVAvailableCount.setText(context.getString(AppResourceIds.StringRes2.limitedbuy_doclist_available_count, Integer.valueOf(doctor.mGraphInfo.mAvailableCount)));
            this.mTVBuy.setEnabled(true);
            this.mTVBuy.setText(AppResourceIds.StringRes2.limitedbuy_doclist_buy_now);
        } else {
            this.mTVAvailableCount.setVisibility(View.GONE);
            this.mTVBuy.setEnabled(false);
            this.mTVBuy.setText(AppResourceIds.StringRes2.limitedbuy_doclist_buy_over);
        }
        setTags(context, this.mAFLLTags, doctor.mTags);
    }

    /**
     * Inverse of the mapping in Doctor.fromJSONObject: 1 hot, 2 new, 3 rush, 4 seckil, 5 encore, 6
     * rec. Any other value, including the default -1, returns -1.
     */
    protected int getPromotionIconResId(int promotionTag) {
        if (promotionTag == 1) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_hot;
        }
        if (promotionTag == 2) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_new;
        }
        if (promotionTag == 5) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_encore;
        }
        if (promotionTag == 6) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_rec;
        }
        if (promotionTag == 3) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_rush;
        }
        if (promotionTag == 4) {
            return AppResourceIds.DrawableIds.icon_limitedbuy_promotion_seckil;
        }
        return -1;
    }

    protected void setTags(Context context, AutoFeedLineLayout autoFeedLineLayout, ArrayList<String> tags) {
        // Hides the layout and returns before removeAllViews, so tag views from an earlier bind
        // stay in the hidden layout.
        if (tags == null || tags.isEmpty()) {
            autoFeedLineLayout.setVisibility(View.GONE);
            return;
        }
        autoFeedLineLayout.setVisibility(View.VISIBLE);
        // Without this clear, each bind would append its tags to those of the previous bind.
        autoFeedLineLayout.removeAllViews();
        int verticalPadding = AppUtils.dpToPx(context, 3.0f);
        int horizontalPadding = AppUtils.dpToPx(context, 5.0f);
        // One params object is shared by every tag view created in the loop.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tags.size(); i++) {
            // Null or empty entries are skipped, so a list holding only empty strings leaves the
            // layout visible but empty.
            if (!TextUtils.isEmpty(tags.get(i))) {
                TextView tagView = new TextView(context);
                tagView.setLayoutParams(layoutParams);
                // 5dp left and right and 3dp top and bottom, converted to pixels once before the
                // loop.
                tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                tagView.setTextColor(context.getResources().getColor(AppResourceIds.ColorIds.text_green_4));
                tagView.setBackgroundResource(AppResourceIds.DrawableIds.bg_limitedbuy_doclist_tag);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                tagView.setText(tags.get(i));
                autoFeedLineLayout.addView(tagView);
            }
        }
    }
}
