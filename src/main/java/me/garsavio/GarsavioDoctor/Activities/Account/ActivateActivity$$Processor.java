package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds ActivateActivity's click handlers and views, and reads its intent extras into fields.
 */
public class ActivateActivity$$Processor<T extends ActivateActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T obj, Context context) {
		return R.layout.activity_register_verify;
	}

	protected void bindViewsInternal(T obj) {
		// Click listeners are attached only when the view exists in the layout; a missing view is
		// skipped without error.
		View v1 = getView(obj, R.id.register_btn_register, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateRegisterClickListener(this, obj));
		v1 = getView(obj, R.id.register_textView_terms, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateTermsClickListener(this, obj));
		v1 = getView(obj, R.id.register_password_send_again, null);
		if (v1 != null)
			v1.setOnClickListener(new ActivateResendClickListener(this, obj));

		// The current field value is passed as the fallback to getView.
		obj.mTitle = ((TextView) getView(obj, R.id.login_verify_tip_title, (View) obj.mTitle));
		obj.mCodeEdit = ((EditText) getView(obj, R.id.register_et_captcha, (View) obj.mCodeEdit));
		obj.mCountDownLayout = getView(obj, R.id.register_count_down_layout, (View) obj.mCountDownLayout);
		obj.mCountDownView = ((TextView) getView(obj, R.id.register_count_down, (View) obj.mCountDownView));
		obj.mSendAgainLayout = getView(obj, R.id.register_send_again_layout, (View) obj.mSendAgainLayout);
		obj.mSubmit = getView(obj, "register_btn_register", obj.mSubmit);
		obj.mRegisterTermLayout = getView(obj, "register_term", obj.mRegisterTermLayout);

	}

	protected void parseExtrasInternal(T obj, Bundle extras) {
		if (extras == null)
			return;

		// Missing extras keep the fields' defaults, so mType stays 0 (activate) when "z4" is
		// absent.
		obj.mType = (extras.getInt("z4", obj.mType));
		obj.mPhone = extras.getString("z1", obj.mPhone);
	}
}
