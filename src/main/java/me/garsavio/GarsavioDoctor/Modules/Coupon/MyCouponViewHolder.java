/*
 * Renders one CouponContent into a cell_my_coupon row. It first fills the text fields, then shows
 * either the percent-discount block or the cash block depending on discountType. Finally it
 * applies one of two styles. Used or expired coupons are greyed out and get a stamp icon. Active
 * coupons use the colored style, with the arrow shown unless forward is "not_forward". The views
 * are bound by the generated processor.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.CouponContent;

public class MyCouponViewHolder extends G7ViewHolder<CouponContent> {

    @ViewBinding(idStr = "title")
    TextView title;

    @ViewBinding(idStr = "coupon_expire_time")
    TextView expireTime;

    @ViewBinding(idStr = "coupon_description")
    TextView description;

    @ViewBinding(idStr = "coupon_icon")
    ImageView couponFlagIcon;

    /* 折扣类型 */
    @ViewBinding(idStr = "percent_view")
    RelativeLayout percentView;

    /* 现金券类型 */
    @ViewBinding(idStr = "price_view")
    View priceView;

    @ViewBinding(idStr = "big_num")
    TextView bigNum;

    @ViewBinding(idStr = "little_num")
    TextView littleNum;

    @ViewBinding(idStr = "coupon_cell_tv_amount")
    TextView amount;

    @ViewBinding(idStr = "coupon_cell_tv_yuan_icon")
    TextView yuan;

    @ViewBinding(idStr = "coupon_arrow")
    ImageView mCouponArrow;

    @ViewBinding(idStr = "coupon_divider")
    View couponDivider;

    @ViewBinding(idStr = "tag_name")
    TextView tagName;

    @Override
    public int getViewLayout(CouponContent coupon) {
        // Every coupon uses the same layout, whatever its data.
        return R.layout.cell_my_coupon;
    }

    @Override
    protected void setData(final Context context, final CouponContent coupon) {
        description.setText(coupon.description);
        // The end date is formatted into the coupon_use_expire_tip string resource.
        expireTime.setText(context.getResources().getString(R.string.coupon_use_expire_tip, coupon.endDate));
        title.setText(coupon.title);
        tagName.setText(coupon.tag);

        // Any discountType other than "percent_discount" is shown as a cash amount.
        if (coupon.discountType.equals("percent_discount")) {
            percentView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            // The rate is treated as a fraction: 0.85 gives big "8" and little ".5折". Only the
            // first two digits are shown, and the rest is truncated.
            int d = new BigDecimal(String.valueOf(coupon.discountRate)).movePointRight(2).intValue();
            // Building the BigDecimal from the decimal string avoids binary rounding: 0.29*100 in
            // double arithmetic is 28.999..., which would truncate to 28, while this path gives d
            // = 29, so bigNum shows "2". Likewise 0.9 gives d = 90, bigNum "9" and littleNum
            // ".0折".
            bigNum.setText("" + d / 10);
            int littleD = d%10;
            littleNum.setText("."+littleD+"折");
        } else {
            // mDiscount is scaled down by 100 before formatting, so a stored 1500 is passed as
            // 15.0.
            amount.setText(PriceFormatter.formatDoubleToString(coupon.mDiscount / 100.0));
            percentView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
        }

        // Both branches set every color, background and visibility, so the result never depends on
        // what these views showed before.
        if (coupon.isUsed || coupon.isExpired) {
        	yuan.setTextColor(context.getResources().getColor(R.color.A5));
        	amount.setTextColor(context.getResources().getColor(R.color.A5));
        	description.setTextColor(context.getResources().getColor(R.color.A5));
        	expireTime.setTextColor(context.getResources().getColor(R.color.A5));
        	title.setTextColor(context.getResources().getColor(R.color.A5));
        	bigNum.setTextColor(context.getResources().getColor(R.color.A5));
        	littleNum.setTextColor(context.getResources().getColor(R.color.A5));
        	couponDivider.setBackgroundResource(R.drawable.coupons_gray_radius_bkg);

            couponFlagIcon.setVisibility(View.VISIBLE);
            mCouponArrow.setVisibility(View.GONE);

            // When a coupon is both used and expired, the "used" stamp wins.
            if (coupon.isUsed) {
                couponFlagIcon.setImageResource(R.drawable.coupon_used);
            } else {
                couponFlagIcon.setImageResource(R.drawable.coupon_expired);
            }
        } else {
        	yuan.setTextColor(context.getResources().getColor(R.color.text_yellow_ffa800));
        	amount.setTextColor(context.getResources().getColor(R.color.text_yellow_ffa800));
        	description.setTextColor(context.getResources().getColor(R.color.A4));
        	expireTime.setTextColor(context.getResources().getColor(R.color.A3));
        	title.setTextColor(context.getResources().getColor(R.color.A2));
        	bigNum.setTextColor(context.getResources().getColor(R.color.text_yellow_ffa800));
        	littleNum.setTextColor(context.getResources().getColor(R.color.text_yellow_ffa800));
        	couponDivider.setBackgroundResource(R.drawable.coupons_yellow_radius_bkg);

            // INVISIBLE keeps the icon's space in the layout, so active and inactive cells line
            // up.
            couponFlagIcon.setVisibility(View.INVISIBLE);
            // The comparison ignores case; a null forward value is not guarded and would throw
            // NullPointerException.
            if (coupon.forward.equalsIgnoreCase("not_forward")) {
                mCouponArrow.setVisibility(View.GONE);
            } else {
                mCouponArrow.setVisibility(View.VISIBLE);
            }
        }
    }
}
