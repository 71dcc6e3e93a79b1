/*
 * Wires VerifyPassWordActivity to activity_verify_password. It attaches the confirm and
 * forget-password click listeners and fills mPwdET and mConfirm from the layout.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;

public class VerifyPassWordActivity$$Processor <T extends VerifyPassWordActivity>  extends me.garsavio.g7anno.processor.ActivityProcessor<T>  {
	@Override
	protected int layoutResource(T t,Context context) {
		return R.layout.activity_verify_password;
	}

	@Override
	protected void bindViewsInternal(final T t) {
		// The confirm button is looked up twice, once for its listener and once to fill mConfirm,
		// so both refer to the same view.
		View view = this.getView(t, R.id.verify_pwd_btn_confirm, null);
		if (view != null) {
			view.setOnClickListener(new me.garsavio.GarsavioDoctor.Activities.Account.ConfirmPasswordClickListener(this, t));
		}
		view = this.getView(t, R.id.verify_pwd_textview_findpass, null);
		if (view != null) {
			view.setOnClickListener(new me.garsavio.GarsavioDoctor.Activities.Account.ForgetPasswordClickListener(this, t));
		}
		t.mPwdET=(android.widget.EditText)this.getView(t, R.id.verify_pwd_edittext, t.mPwdET);
		t.mConfirm=(android.widget.Button)this.getView(t, R.id.verify_pwd_btn_confirm, t.mConfirm);
	}

}
