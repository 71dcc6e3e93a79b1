/*
 * Generated glue for MyCouponListFragment. It routes the refresh-coupon-list broadcast to
 * refreshList, supplies the list layout by name and copies the "f4" extra into mDoctorId.
 * getBroadcastActions lists exactly the action the switch handles, so the two must change
 * together.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MyCouponListFragment$$Processor<T extends MyCouponListFragment> extends V4FragmentProcessor<T> {

	@Override
	public void onReceiveBroadcastInternal(T thisObject, Intent intent){
		String action = intent.getAction();
		switch(action){
		case "me.garsavio.GarsavioIntent.ACTION_REFRESH_COUPON_LIST":
			// The fragment's own activity is passed as the Context, along with the received
			// intent.
			thisObject.refreshList((Context)thisObject.getActivity(), intent);
			break;
		}
	}

	@Override
	protected int layoutResource(T thisObject, Context context){
		return thisObject.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}

	@Override
	protected void parseExtrasInternal(T thisObject, Bundle extras){
		if(extras != null){
			// Bundle.getString with a default keeps the current mDoctorId when "f4" is absent.
			thisObject.mDoctorId = extras.getString("f4", thisObject.mDoctorId);
		}
	}

	@Override
	protected String[] getBroadcastActions(T thisObject){
		return new String[]{
			"me.garsavio.GarsavioIntent.ACTION_REFRESH_COUPON_LIST"
		};
	}
}
