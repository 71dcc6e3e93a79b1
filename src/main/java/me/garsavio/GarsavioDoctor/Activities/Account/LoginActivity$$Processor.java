/*
 * Connects LoginActivity to activity_login_40. It attaches click listeners for register,
 * find-password and login, binds the username and password fields, and reads the prefill username
 * from the extras.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class LoginActivity$$Processor<T extends LoginActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T activity, Context context) {
		return R.layout.activity_login_40;
	}

	protected void bindViewsInternal(T activity) {
		// The register link is found by resource name; the other two controls use R.id.
		View v1 = getView(activity, "login_textview_register", null);
		if (v1 != null)
			v1.setOnClickListener(new LoginRegisterClickListener(this, activity));
		v1 = getView(activity, R.id.login_textview_findpass, null);
		if (v1 != null)
			v1.setOnClickListener(new LoginFindPasswordClickListener(this, activity));
		v1 = getView(activity, R.id.login_button_login, null);
		if (v1 != null)
			v1.setOnClickListener(new LoginSubmitClickListener(this, activity));

		activity.mUsernameEdit = ((EditText) getView(activity, R.id.login_edittext_username, activity.mUsernameEdit));
		activity.mPasswordEdit = ((EditText) getView(activity, R.id.login_edittext_password, activity.mPasswordEdit));

	}

	protected void parseExtrasInternal(T activity, Bundle extras) {
		// Without extras, mUsername stays null and no username is prefilled.
		if (extras == null)
			return;

		// The current mUsername is the default when "k2" is missing.
		activity.mUsername = extras.getString("k2", activity.mUsername);

	}

}
