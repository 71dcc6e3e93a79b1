/*
 * Supplies the coupon-exchange screen's layout by resource name and wires its views: a click
 * listener on "to_exchange" when that view exists, and the "input_box" EditText into the
 * activity's exchangeCode field.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ExchangeCoupon$$Processor<T extends ExchangeCoupon> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T thisObject, Context context){
		// The layout is looked up by name at runtime with getIdentifier, which returns 0 when no
		// layout of that name exists in the package.
		return thisObject.getResources().getIdentifier("activity_exchange_coupon", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T thisObject){
		View view;

		view = this.getView(thisObject, "to_exchange", null);
		if(view != null){
			view.setOnClickListener(new ExchangeCouponClickListener(this, thisObject));
		}
		thisObject.exchangeCode = (EditText)this.getView(thisObject, "input_box", thisObject.exchangeCode);
	}
}
