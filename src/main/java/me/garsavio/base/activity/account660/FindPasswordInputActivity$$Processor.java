/*
 * Wires FindPasswordInputActivity to its layout. It looks the layout up by name, attaches click
 * listeners to the two buttons, binds the phone field and reads the "k1" extra into mFrom, each
 * time working on the activity instance passed in.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FindPasswordInputActivity$$Processor<T extends FindPasswordInputActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        // getIdentifier resolves the layout by name at run time and returns 0 if the package has
        // no such resource.
        return activity.getResources().getIdentifier("activity_find_password_input", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T activity) {
        View findPasswordBtnGetCaptcha = getView(activity, "find_password_btn_get_captcha", null);
        // Listeners are attached only when the view was found, so a layout without the button
        // simply skips it.
        if (findPasswordBtnGetCaptcha != null) {
            findPasswordBtnGetCaptcha.setOnClickListener(new GetCaptchaClickListener(this, activity));
        }
        View findPasswordPhoneUnused = getView(activity, "find_password_phone_unused", null);
        if (findPasswordPhoneUnused != null) {
            findPasswordPhoneUnused.setOnClickListener(new PhoneNoMoreUsedClickListener(this, activity));
        }
        // The cast to EditText throws ClassCastException if the id names another view type.
        activity.phoneView = (EditText) getView(activity, "find_password_et_phone", activity.phoneView);
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            // Bundle.getString keeps the current mFrom when "k1" is missing or null.
            activity.mFrom = bundle.getString("k1", activity.mFrom);
        }
    }
}
