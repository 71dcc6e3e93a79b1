/*
 * Supplies the member pay screen's layout id, fills its two text fields and its payment fragment
 * from views found by resource name, and reads the grade from the launch extras.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

/**
 * Binds GarsavioMemberPayActivity's views, fragment and extras by resource name, looked up at
 * runtime through getIdentifier.
 */
public class GarsavioMemberPayActivity$$Processor<T extends GarsavioMemberPayActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		// getIdentifier returns 0 when the app's package has no layout of that name.
		return activity.getResources().getIdentifier("activity_garsavio_member_pay", "layout", context.getPackageName());
	}
	protected void bindViewsInternal(T activity) {
		activity.mServiceNameTipView = (TextView)getView(activity, "garsavio_member_pay_service_name_tip", activity.mServiceNameTipView);
		activity.mServiceNameView = (TextView)getView(activity, "garsavio_member_pay_service_name", activity.mServiceNameView);
		// The payment fragment is looked up as a support-library fragment rather than as a view,
		// under the same naming scheme.
		activity.mPayFragment = (CommonPaymentFragment)getV4Fragment(activity, "garsavio_member_fragment_pay", activity.mPayFragment);
	}
	protected void parseExtrasInternal(T activity, Bundle bundle) {
		if(bundle != null) {
			// Passing mGrade as the default keeps its empty initial value when pay_info is absent;
			// a null bundle leaves it untouched too.
			activity.mGrade = bundle.getString("pay_info", activity.mGrade);
		}
	}
}
