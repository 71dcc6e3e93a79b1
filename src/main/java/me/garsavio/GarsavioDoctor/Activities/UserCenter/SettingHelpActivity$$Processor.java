/*
 * Wires the settings screen. bindViewsInternal first attaches one click listener per settings row,
 * each built from this processor and the activity, and then stores the views the activity works
 * with into its fields. Several ids appear in both steps, so the password, phone, PIN, update,
 * pedometer and logout fields hold the same views that received listeners. The layout comes from a
 * compile-time resource id.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SettingHelpActivity$$Processor<T extends SettingHelpActivity> extends ActivityProcessor<T> {
	@Override
	protected void bindViewsInternal(T t) {
		// Each row is looked up with a null default and skipped when absent, so a layout lacking a
		// row still binds the rest; the same local variable is reused for all twelve lookups.
		View view = getView(t, R.id.setting_collect_tv, null);
		if (view != null) {
			view.setOnClickListener(new CollectClickListener(this, t));
		}
		view = getView(t, R.id.setting_msg_inform_tv, null);
		if (view != null) {
			view.setOnClickListener(new MsgInformClickListener(this, t));
		}
		view = getView(t, R.id.setting_msg_pedometer_tv, null);
		if (view != null) {
			view.setOnClickListener(new PedometerClickListener(this, t));
		}
		view = getView(t, R.id.setting_clear_tv, null);
		if (view != null) {
			view.setOnClickListener(new ClearCacheClickListener(this, t));
		}
		view = getView(t, R.id.setting_change_pwd_tv, null);
		if (view != null) {
			view.setOnClickListener(new ChangePwdClickListener(this, t));
		}
		view = getView(t, R.id.setting_change_phone_tv, null);
		if (view != null) {
			view.setOnClickListener(new ChangePhoneClickListener(this, t));
		}
		view = getView(t, R.id.setting_change_pin_tv, null);
		if (view != null) {
			view.setOnClickListener(new ChangePinClickListener(this, t));
		}
		view = getView(t, R.id.setting_rate_tv, null);
		if (view != null) {
			view.setOnClickListener(new RateClickListener(this, t));
		}
		view = getView(t, R.id.setting_check_update_ll, null);
		if (view != null) {
			view.setOnClickListener(new CheckUpClickListener(this, t));
		}
		view = getView(t, R.id.setting_help_tv, null);
		if (view != null) {
			view.setOnClickListener(new HelpClickListener(this, t));
		}
		view = getView(t, R.id.setting_declaration_tv, null);
		if (view != null) {
			view.setOnClickListener(new DeclarationClickListener(this, t));
		}
		view = getView(t, R.id.setting_logout_btn, null);
		if (view != null) {
			view.setOnClickListener(new LogoutClickListener(this, t));
		}
		// Divider fields and the update row are stored as plain View; the others are cast to their
		// declared widget types, so a layout whose view type differs fails with ClassCastException
		// here.
		t.mPwdView = (TextView)getView(t, R.id.setting_change_pwd_tv, t.mPwdView);
		t.mPwdDividerView = getView(t, R.id.setting_change_pwd_divider, t.mPwdDividerView);
		t.mPhoneView = (TextView)getView(t, R.id.setting_change_phone_tv, t.mPhoneView);
		t.mPhoneDivider = getView(t, R.id.setting_change_phone_divider, t.mPhoneDivider);
		t.mLogoutButton = (Button)getView(t, R.id.setting_logout_btn, t.mLogoutButton);
		t.mCheckUpView = (TextView)getView(t, R.id.setting_check_update_version_tv, t.mCheckUpView);
		t.mPinView = (TextView)getView(t, R.id.setting_change_pin_tv, t.mPinView);
		t.mPinDivider = getView(t, R.id.setting_change_pin_divider, t.mPinDivider);
		t.mUpdateView = getView(t, R.id.setting_check_update_ll, t.mUpdateView);
		// The pedometer row is a CheckedTextView, so it carries a checked state alongside the
		// click listener attached above.
		t.mPedometerView = (CheckedTextView)getView(t, R.id.setting_msg_pedometer_tv, t.mPedometerView);
	}

	@Override
	protected int layoutResource(T t, Context c) {
		return R.layout.activity_setting_help;
	}
}
