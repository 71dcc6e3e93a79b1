/*
 * Looks up the pay activity's layout by resource name, binds its price and title views and its
 * payment fragment by name, and copies launch extras into the activity's fields.
 */
package me.garsavio.live.regards;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MoneyRewardsPayActivity$$Processor<T extends MoneyRewardsPayActivity> extends ActivityProcessor<T> {

    protected int layoutResource(T target, Context context){
                	return target.getResources().getIdentifier("activity_thank_doctor_pay", "layout", context.getPackageName());
                }

    protected void bindViewsInternal(T target){
                	target.mPriceView = (android.widget.TextView)getView(target, "thank_doctor_tv_price", target.mPriceView);
					target.mPayTitleView = (android.widget.TextView)getView(target, "thank_doctor_tv_title", target.mPayTitleView);
					target.mPaymentFragment = (me.garsavio.payment.CommonPaymentFragment)getV4Fragment(target, "thank_doctor_fragment_payment", target.mPaymentFragment);
					}

	/**
	 * Each read falls back to the field's current value, so a missing g9, g17 or g18 key keeps the
	 * default, and a null bundle changes nothing.
	 */
	protected void parseExtrasInternal(T target, Bundle extras){
		        	if(extras != null){
		        		target.mPrice = extras.getInt("g9", target.mPrice);
target.mGiftId = extras.getInt("g17", target.mGiftId);
target.mObjectId = extras.getString("g18", target.mObjectId);

		        	}
		        	}

}
