/*
 * Binds MyVipIntroActivity's two introduction texts, and the member section's layout, button and
 * renew tip, by resource name.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyVipIntroActivity$$Processor<T extends MyVipIntroActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		// Resolves the same layout name as VipBaseActivity$$Processor, so both processors point at
		// one layout.
		return activity.getResources().getIdentifier("activity_my_vip_intro", "layout", context.getPackageName());
	}
	protected void bindViewsInternal(T activity) {
		// Each lookup passes the field's current value to getView along with the resource name.
		activity.businessIntroduction = (TextView)getView(activity, "business_garsavio_member_introduction", activity.businessIntroduction);
		activity.normalIntroduction = (TextView)getView(activity, "normal_garsavio_member_introduction", activity.normalIntroduction);
		activity.garsavioMemberLayout = (LinearLayout)getView(activity, "vip_pay_garsavio_member_layout", activity.garsavioMemberLayout);
		activity.garsavioMemberButton = (Button)getView(activity, "vip_pay_garsavio_member_button", activity.garsavioMemberButton);
		activity.garsavioMemberRenewTip = (TextView)getView(activity, "vip_pay_garsavio_member_renew_tip", activity.garsavioMemberRenewTip);
	}
}
