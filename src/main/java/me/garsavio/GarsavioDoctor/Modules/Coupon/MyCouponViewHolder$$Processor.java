/*
 * Generated binder for MyCouponViewHolder. It makes one getView lookup per @ViewBinding field,
 * searching inside the cell's parentView by id name, passes the field's current value as the third
 * argument and casts the result to the field's declared type. priceView and couponDivider are
 * plain View fields, so they are assigned without a cast.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class MyCouponViewHolder$$Processor<T extends MyCouponViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T thisObject, View parentView){
		// The names must match the idStr values in MyCouponViewHolder; a layout view of another
		// type makes the cast throw ClassCastException.
		thisObject.title = (TextView)this.getView(parentView, "title", thisObject.title);
		thisObject.expireTime = (TextView)this.getView(parentView, "coupon_expire_time", thisObject.expireTime);
		thisObject.description = (TextView)this.getView(parentView, "coupon_description", thisObject.description);
		thisObject.couponFlagIcon = (ImageView)this.getView(parentView, "coupon_icon", thisObject.couponFlagIcon);
		thisObject.percentView = (RelativeLayout)this.getView(parentView, "percent_view", thisObject.percentView);
		thisObject.priceView = this.getView(parentView, "price_view", thisObject.priceView);
		thisObject.bigNum = (TextView)this.getView(parentView, "big_num", thisObject.bigNum);
		thisObject.littleNum = (TextView)this.getView(parentView, "little_num", thisObject.littleNum);
		thisObject.amount = (TextView)this.getView(parentView, "coupon_cell_tv_amount", thisObject.amount);
		thisObject.yuan = (TextView)this.getView(parentView, "coupon_cell_tv_yuan_icon", thisObject.yuan);
		thisObject.mCouponArrow = (ImageView)this.getView(parentView, "coupon_arrow", thisObject.mCouponArrow);
		thisObject.couponDivider = this.getView(parentView, "coupon_divider", thisObject.couponDivider);
		thisObject.tagName = (TextView)this.getView(parentView, "tag_name", thisObject.tagName);
	}
}
