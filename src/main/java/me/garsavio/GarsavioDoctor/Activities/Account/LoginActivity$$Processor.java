package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds LoginActivity's three click handlers and both input fields, and reads the "k2" username
 * extra.
 */
public class LoginActivity$$Processor<T extends LoginActivity> extends ActivityProcessor<T> {
	protected int layoutResource(T obj, Context context) {
		return R.layout.activity_login_40;
	}

	protected void bindViewsInternal(T obj) {
		// The register link is looked up by resource name while the other views use R ids, so the
		// name must match the layout.
		View v1 = getView(obj, "login_textview_register", null);
		if (v1 != null)
			v1.setOnClickListener(new LoginRegisterClickListener(this, obj));
		v1 = getView(obj, R.id.login_textview_findpass, null);
		if (v1 != null)
			v1.setOnClickListener(new LoginFindPasswordClickListener(this, obj));
		v1 = getView(obj, R.id.login_button_login, null);
		if (v1 != null)
			v1.setOnClickListener(new LoginSubmitClickListener(this, obj));

		obj.mUsernameEdit = ((EditText) getView(obj, R.id.login_edittext_username, (View) obj.mUsernameEdit));
		obj.mPasswordEdit = ((EditText) getView(obj, R.id.login_edittext_password, (View) obj.mPasswordEdit));

	}

	protected void parseExtrasInternal(T obj, Bundle extras) {
		if (extras == null)
			return;

		// When "k2" is absent, mUsername stays null and the username field is not prefilled.
		obj.mUsername = extras.getString("k2", obj.mUsername);

	}

}
