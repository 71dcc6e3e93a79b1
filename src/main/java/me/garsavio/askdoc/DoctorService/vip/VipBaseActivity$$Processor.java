/*
 * Binds VipBaseActivity's four pay-area text views by resource name. It also attaches a
 * VipPayButtonClickListener, built from this processor and the activity, to the pay button.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipBaseActivity$$Processor<T extends VipBaseActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		return activity.getResources().getIdentifier("activity_my_vip_intro", "layout", context.getPackageName());
	}
	protected void bindViewsInternal(T activity) {
		View targetView=null;
		// The button is fetched once here just to attach the listener. If no view has that name,
		// only the listener step is skipped; the field binding below still runs.
		targetView = getView(activity, "vip_pay_button", null);
		if(targetView != null) {
			targetView.setOnClickListener(new VipPayButtonClickListener(this, activity));
		}
		activity.vipHeadTip = (TextView)getView(activity, "vip_head_tip", activity.vipHeadTip);
		activity.vipPayTipHead = (TextView)getView(activity, "vip_pay_head", activity.vipPayTipHead);
		activity.vipPayButton = (TextView)getView(activity, "vip_pay_button", activity.vipPayButton);
		activity.vipPayBottomTip = (TextView)getView(activity, "vip_pay_bottom_tip", activity.vipPayBottomTip);
	}
}
