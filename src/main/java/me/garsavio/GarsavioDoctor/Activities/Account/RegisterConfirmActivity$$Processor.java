package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.EditTextDrawableRight;

/**
 * Binds the submit button and password field, and reads the "k2" and ARG_ACTIVATE_CODE extras.
 */
public class RegisterConfirmActivity$$Processor<T extends RegisterConfirmActivity> extends ActivityProcessor<T> {

    /**
     * Processor: layoutResource.
     */
    @Override
    protected int layoutResource(T t, Context context) {
        /* process layoutResource for annotated class */
return R.layout.activity_register;
    }

    /**
     * Processor: bindViewsInternal.
     */
    @Override
    protected void bindViewsInternal(T t) {
        /* process ClickResponder */
View onClickSubmit = getView(t, R.id.register_btn_submit, null);
// The submit listener is attached only when the button is found.
if (onClickSubmit != null) {
    onClickSubmit.setOnClickListener(new RegisterSubmitClickListener(this, t));
}

/* process ViewBinding */
t.mETPwd = (EditTextDrawableRight) getView(t, R.id.register_et_pwd, t.mETPwd);
    }

    /**
     * Processor: parseExtrasInternal.
     */
    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        /* process k2 and its default value */
if (bundle != null) {
  // Both extras fall back to the current field value when missing, so they stay null if never set.
  t.mUsername = bundle.getString("k2", t.mUsername);
}

/* process ARG_ACTIVATE_CODE and its default value */
if (bundle != null) {
  t.mActivateCode = bundle.getString("ARG_ACTIVATE_CODE", t.mActivateCode);
}
    }
}
