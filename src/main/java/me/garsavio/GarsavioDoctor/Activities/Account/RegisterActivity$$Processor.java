/*
 * Binds RegisterActivity to its layout id. It attaches the login handler to a view found by the
 * name "login" and the register handler to the get-captcha button, then fills mUsernameEdit.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class RegisterActivity$$Processor<T extends RegisterActivity> extends ActivityProcessor<T> {

    /**
     * Processor: layoutResource.
     */
    @Override
    protected int layoutResource(T t, Context context) {
        /* process layoutResource for annotated class */
return R.layout.activity_register_input;
    }

    /**
     * Processor: bindViewsInternal.
     */
    @Override
    protected void bindViewsInternal(T t) {
        /* process ClickResponder */
View onLoginClick = getView(t, "login", null);
// The login view is found by resource name rather than a compiled id. The null check skips it when
// getView returns null.
if (onLoginClick != null) {
    onLoginClick.setOnClickListener(new LoginClickListener(this, t));
}
View onClickRegister = getView(t, R.id.register_btn_get_captcha, null);
if (onClickRegister != null) {
    onClickRegister.setOnClickListener(new RegisterClickListener(this, t));
}

/* process ViewBinding */
t.mUsernameEdit = (EditText) getView(t, R.id.register_et_phone, t.mUsernameEdit);
    }
}
