/*
 * Binds SetPasswordActivity entirely by resource name. The layout activity_set_password and the
 * views setpassword_button_submit and setpassword_textedit_pass are each looked up at run time
 * instead of through compiled ids.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Nothing here uses compiled R ids, so a renamed resource is only found missing at run time.
 */
public class SetPasswordActivity$$Processor<T extends SetPasswordActivity> extends ActivityProcessor<T> {

    /**
     * Processor: layoutResource.
     */
    @Override
    protected int layoutResource(T t, Context context) {
        /* process layoutResource for idStr */
return t.getResources().getIdentifier("activity_set_password", "layout", context.getPackageName());
    }

    /**
     * Processor: bindViewsInternal.
     */
    @Override
    protected void bindViewsInternal(T t) {
        /* process ClickResponder */
View onSubmitPassword = getView(t, "setpassword_button_submit", null);
if (onSubmitPassword != null) {
    onSubmitPassword.setOnClickListener(new SetPasswordClickListener(this, t));
}

/* process ViewBinding */
t.mPasswordEdit = (EditText) getView(t, "setpassword_textedit_pass", t.mPasswordEdit);
    }
}
