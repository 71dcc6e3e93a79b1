/*
 * Wires FindPasswordResetActivity to its layout by name, hooks the start button to
 * StartResetClickListener, binds both password fields and copies three extras into the activity.
 * Those extras carry the phone and activation number that the reset request sends.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FindPasswordResetActivity$$Processor<T extends FindPasswordResetActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_find_password_reset", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T activity) {
        // When the button is absent from the layout, no listener is attached.
        View findPasswordBtnStart = getView(activity, "find_password_btn_start", null);
        if (findPasswordBtnStart != null) {
            findPasswordBtnStart.setOnClickListener(new StartResetClickListener(this, activity));
        }
        activity.mFirstPasswordView = (EditText) getView(activity, "find_password_et_first_password", activity.mFirstPasswordView);
        activity.mSecondPasswordView = (EditText) getView(activity, "find_password_et_second_password", activity.mSecondPasswordView);
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mFrom = bundle.getString("k1", activity.mFrom);
            // "g12" feeds mPhone here, while the verify screen's processor puts the same key into
            // mPhoneNum.
            activity.mPhone = bundle.getString("g12", activity.mPhone);
            // Each getString keeps the field's current value when its key is missing or null, so a
            // bundle without "activation_num" leaves mActivationNum as it was.
            activity.mActivationNum = bundle.getString("activation_num", activity.mActivationNum);
        }
    }
}
