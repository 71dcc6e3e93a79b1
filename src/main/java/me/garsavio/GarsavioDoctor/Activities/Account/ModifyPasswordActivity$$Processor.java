/*
 * Connects a ModifyPasswordActivity to its screen for the ActivityProcessor base. layoutResource
 * finds the layout by its name at run time. bindViewsInternal attaches the save click listener and
 * fills the activity's four view fields.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * T is bounded by ModifyPasswordActivity, so this processor can write the activity's
 * package-private view fields directly.
 */
public class ModifyPasswordActivity$$Processor<T extends ModifyPasswordActivity> extends ActivityProcessor<T> {

    /**
     * Processor: layoutResource.
     */
    @Override
    protected int layoutResource(T t, Context context) {
        /* process layoutResource for idStr */
return t.getResources().getIdentifier("activity_modify_password", "layout", context.getPackageName());
    }

    /**
     * Processor: bindViewsInternal.
     */
    @Override
    protected void bindViewsInternal(T t) {
        /* process ClickResponder */
View onClickSave = getView(t, R.id.modifypassword_button_save, null);
// The null check skips the listener when getView returns null for the save button.
if (onClickSave != null) {
    onClickSave.setOnClickListener(new ModifyPasswordClickListener(this, t));
}

/* process ViewBinding */
t.mPasswordView = (TextView) getView(t, R.id.modifypassword_edittext_psw, t.mPasswordView);
t.mNewPasswordView = (TextView) getView(t, R.id.modifypassword_edittext_new_psw, t.mNewPasswordView);
t.mConfirmPasswordView = (TextView) getView(t, R.id.modifypassword_edittext_confirm_psw, t.mConfirmPasswordView);
// The save button is looked up twice, once for the listener and once for this field. Each field
// passes its current value as getView's fallback.
t.mSaveButton = (Button) getView(t, R.id.modifypassword_button_save, t.mSaveButton);
    }
}
