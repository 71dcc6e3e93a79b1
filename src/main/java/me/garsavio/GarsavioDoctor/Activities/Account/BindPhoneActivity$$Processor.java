package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds BindPhoneActivity's submit and skip handlers and views, and reads its extras.
 */
public class BindPhoneActivity$$Processor<T extends BindPhoneActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T obj, Context context) {
		return R.layout.activity_bind_phone;
	}

	protected void bindViewsInternal(T obj) {
		View v1 = getView(obj, R.id.bindphone_button_submit, null);
		if (v1 != null)
			v1.setOnClickListener(new BindPhoneSubmitClickListener(this, obj));
		v1 = getView(obj, R.id.bindphone_button_skip, null);
		if (v1 != null)
			v1.setOnClickListener(new BindPhoneSkipClickListener(this, obj));

		obj.mPhoneTip = ((TextView) getView(obj, R.id.bindphone_tip, (View) obj.mPhoneTip));
		obj.mPhoneEdit = ((EditText) getView(obj, R.id.bindphone_textedit_phone, (View) obj.mPhoneEdit));
		// The skip button is looked up twice, once for its listener and once for the field, and
		// both lookups resolve to the same view.
		obj.mSkipButton = getView(obj, R.id.bindphone_button_skip, obj.mSkipButton);

	}

	protected void parseExtrasInternal(T obj, Bundle extras) {
		if (extras == null)
			return;

		// A null extras bundle leaves bindTip null and mShowSkip false, so the skip button stays
		// hidden.
		obj.bindTip = extras.getString("z1", obj.bindTip);
		obj.mShowSkip = extras.getBoolean("hw28", obj.mShowSkip);

	}

}
