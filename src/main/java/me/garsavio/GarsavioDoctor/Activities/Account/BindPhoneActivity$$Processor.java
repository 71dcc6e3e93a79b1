/*
 * Connects BindPhoneActivity to activity_bind_phone. bindViewsInternal hooks the submit and skip
 * buttons to listeners that call back into the activity, then binds the tip, phone-edit and
 * skip-button fields. parseExtrasInternal copies the tip text and the skip flag from the extras.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class BindPhoneActivity$$Processor<T extends BindPhoneActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		return R.layout.activity_bind_phone;
	}

	protected void bindViewsInternal(T activity) {
		View v1 = getView(activity, R.id.bindphone_button_submit, null);
		if (v1 != null)
			v1.setOnClickListener(new BindPhoneSubmitClickListener(this, activity));
		// The skip button gets both a listener here and a field reference below. onContinueCreate
		// uses that reference to show or hide it.
		v1 = getView(activity, R.id.bindphone_button_skip, null);
		if (v1 != null)
			v1.setOnClickListener(new BindPhoneSkipClickListener(this, activity));

		activity.mPhoneTip = ((TextView) getView(activity, R.id.bindphone_tip, activity.mPhoneTip));
		activity.mPhoneEdit = ((EditText) getView(activity, R.id.bindphone_textedit_phone, activity.mPhoneEdit));
		activity.mSkipButton = getView(activity, R.id.bindphone_button_skip, activity.mSkipButton);

	}

	protected void parseExtrasInternal(T activity, Bundle extras) {
		// Without extras, bindTip stays null and mShowSkip stays false, so the skip button ends up
		// hidden.
		if (extras == null)
			return;

		// Current field values are the defaults, so a missing key leaves the field unchanged.
		activity.bindTip = extras.getString("z1", activity.bindTip);
		activity.mShowSkip = extras.getBoolean("hw28", activity.mShowSkip);

	}

}
