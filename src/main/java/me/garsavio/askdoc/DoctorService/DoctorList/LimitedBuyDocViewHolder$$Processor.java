/*
 * Binds each view field of LimitedBuyDocViewHolder by looking up the view with the matching id
 * name inside the row view. The names used here match the ViewBinding annotations on the holder's
 * fields, and the current field value is passed along with each lookup.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class LimitedBuyDocViewHolder$$Processor<T extends LimitedBuyDocViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mRIVAvatar = (RoundedImageView) getView(view, "cell_limitedbuy_riv_avatar", t.mRIVAvatar);
        t.mIVPromotion = (ImageView) getView(view, "cell_limitedbuy_iv_promotion", t.mIVPromotion);
        t.mTVName = (TextView) getView(view, "cell_limitedbuy_tv_name", t.mTVName);
        t.mTVTitle = (TextView) getView(view, "cell_limitedbuy_tv_title", t.mTVTitle);
        t.mTVTopTag = (TextView) getView(view, "cell_limitedbuy_tv_toptag", t.mTVTopTag);
        t.mTVClinicAndHosp = (TextView) getView(view, "cell_limitedbuy_tv_clinic_and_hospital", t.mTVClinicAndHosp);
        t.mTVGoodAt = (TextView) getView(view, "cell_limitedbuy_tv_goodat", t.mTVGoodAt);
        t.mAFLLTags = (AutoFeedLineLayout) getView(view, "cell_limitedbuy_afll_tags", t.mAFLLTags);
        t.mTVPrice = (TextView) getView(view, "cell_limitedbuy_tv_price", t.mTVPrice);
        t.mTVAvailableCount = (TextView) getView(view, "cell_limitedbuy_tv_available_count", t.mTVAvailableCount);
        t.mTVBuy = (TextView) getView(view, "cell_limitedbuy_tv_buy", t.mTVBuy);
    }
}
