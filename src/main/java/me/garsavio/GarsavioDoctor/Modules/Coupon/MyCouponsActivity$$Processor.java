/*
 * Generated glue for MyCouponsActivity. It supplies the layout by name, attaches the click
 * listener to "exchange_coupon" and stores the same view in mExchangeView. It also copies four
 * extras into their fields: "activity_from" to mFromRequestCode, "g9" to price, "z4" to
 * mServiceType and "f4" to mDoctorId. Each field's current value serves as the default when a key
 * is missing.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyCouponsActivity$$Processor<T extends MyCouponsActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T thisObject, Context context){
		return thisObject.getResources().getIdentifier("activity_my_coupons", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T thisObject){
		View view;

		view = this.getView(thisObject, "exchange_coupon", null);
		if(view != null){
			view.setOnClickListener(new MyCouponsExchangeClickListener(this, thisObject));
		}
		// The same view gets both the click listener and the field binding; onContinueCreate later
		// changes its visibility.
		thisObject.mExchangeView = this.getView(thisObject, "exchange_coupon", thisObject.mExchangeView);
	}

	@Override
	protected void parseExtrasInternal(T thisObject, Bundle extras){
		if(extras != null){
			thisObject.mFromRequestCode = extras.getInt("activity_from", thisObject.mFromRequestCode);
			thisObject.price = extras.getDouble("g9", thisObject.price);
			thisObject.mServiceType = extras.getString("z4", thisObject.mServiceType);
			thisObject.mDoctorId = extras.getString("f4", thisObject.mDoctorId);
		}
	}
}
