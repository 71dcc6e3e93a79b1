/*
 * Connects ActivateActivity to its verify layout and its intent extras. layoutResource returns the
 * layout. bindViewsInternal attaches click listeners that pass the register, terms and resend
 * views back to the activity, then fills the activity's view fields. parseExtrasInternal copies
 * the mode and phone number from the extras.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ActivateActivity$$Processor<T extends ActivateActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		return R.layout.activity_register_verify;
	}

	protected void bindViewsInternal(T activity) {
		// A listener is attached only when the lookup returns a view, so a layout without that id
		// leaves the control without a handler instead of failing.
		View v1 = getView(activity, R.id.register_btn_register, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateRegisterClickListener(this, activity));
		v1 = getView(activity, R.id.register_textView_terms, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateTermsClickListener(this, activity));
		v1 = getView(activity, R.id.register_password_send_again, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateResendClickListener(this, activity));

		// Each lookup gets the field's current value as its third argument. The cast to TextView
		// or EditText must match the widget in the layout, or a ClassCastException follows.
		activity.mTitle = ((TextView) getView(activity, R.id.login_verify_tip_title, activity.mTitle));
		activity.mCodeEdit = ((EditText) getView(activity, R.id.register_et_captcha, activity.mCodeEdit));
		activity.mCountDownLayout = getView(activity, R.id.register_count_down_layout, activity.mCountDownLayout);
		activity.mCountDownView = ((TextView) getView(activity, R.id.register_count_down, activity.mCountDownView));
		activity.mSendAgainLayout = getView(activity, R.id.register_send_again_layout, activity.mSendAgainLayout);
		// These two are looked up by resource name rather than by R.id. "register_btn_register"
		// names the same button that got the register listener above.
		activity.mSubmit = getView(activity, "register_btn_register", activity.mSubmit);
		activity.mRegisterTermLayout = getView(activity, "register_term", activity.mRegisterTermLayout);

	}

	protected void parseExtrasInternal(T activity, Bundle extras) {
		// With no extras both fields keep their declared values, so mType stays 0 (activation
		// mode) and mPhone stays null.
		if (extras == null)
			return;

		// The field's current value is the default, so a missing "z4" or "z1" key leaves that
		// field as it was.
		activity.mType = (extras.getInt("z4", activity.mType));
		activity.mPhone = extras.getString("z1", activity.mPhone);
	}
}
