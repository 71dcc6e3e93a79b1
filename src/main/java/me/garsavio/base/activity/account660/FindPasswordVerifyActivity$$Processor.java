/*
 * Wires FindPasswordVerifyActivity to its layout by name, hooks the reset button to
 * ResetBtnClickListener, binds six views and reads the "k1" and "g12" extras into mFrom and
 * mPhoneNum. The send-again text view is bound here, but its click listener is set later by the
 * activity's initView.
 */
package me.garsavio.base.activity.account660;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FindPasswordVerifyActivity$$Processor<T extends FindPasswordVerifyActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_find_password_verify", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T activity) {
        View findPasswordBtnReset = getView(activity, "find_password_btn_reset", null);
        if (findPasswordBtnReset != null) {
            findPasswordBtnReset.setOnClickListener(new ResetBtnClickListener(this, activity));
        }
        // initView and CaptchaCountDownTimer use these views without null checks, so an id missing
        // from the layout leads to a NullPointerException there.
        activity.mCaptchaView = (EditText) getView(activity, "find_password_et_captcha", activity.mCaptchaView);
        activity.mCountDown = (TextView) getView(activity, "find_password_count_down", activity.mCountDown);
        activity.mCountDownLayout = (LinearLayout) getView(activity, "find_password_count_down_layout", activity.mCountDownLayout);
        activity.mSendAgainLayout = (LinearLayout) getView(activity, "find_password_send_again_layout", activity.mSendAgainLayout);
        activity.mSendAgain = (TextView) getView(activity, "find_password_send_again", activity.mSendAgain);
        activity.mTitleTip = (TextView) getView(activity, "find_password_verify_tip_title", activity.mTitleTip);
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mFrom = bundle.getString("k1", activity.mFrom);
            // mPhoneNum may stay null when "g12" is absent. initView then skips the tip text, but
            // the resend and verify requests still pass the null value.
            activity.mPhoneNum = bundle.getString("g12", activity.mPhoneNum);
        }
    }
}
