/*
 * Wires VerifyNewPhoneActivity to activity_verify_new_phone. It attaches the submit and resend
 * click listeners, fills the activity's view fields, and reads the phone number from the "g12"
 * extra. Each getView call is passed the field's current value as its last argument.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;

public class VerifyNewPhoneActivity$$Processor <T extends VerifyNewPhoneActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t,Context context) {
		return R.layout.activity_verify_new_phone;
	}

	@Override
	protected void bindViewsInternal(final T t) {
		View view = this.getView(t, R.id.verify_confirm_btn, null);
		// A view that is not found gets no listener, and binding carries on.
		if (view != null) {
			view.setOnClickListener(new me.garsavio.GarsavioDoctor.Activities.Account.VerifyCodeSubmitClickListener(this, t));
		}
		// The same send-again view is used twice: as the resend click target here and as
		// mSendAgainLayout below. The countdown code therefore hides and shows the very view that
		// takes resend clicks.
		view = this.getView(t, R.id.verify_send_again_layout, null);
		if (view != null) {
			view.setOnClickListener(new me.garsavio.GarsavioDoctor.Activities.Account.ResendCodeClickListener(this, t));
		}
		t.mTitleTip=(android.widget.TextView)this.getView(t, R.id.verify_tip_title_tv, t.mTitleTip);
		t.mVerifyCodeET=(android.widget.EditText)this.getView(t, R.id.verify_code_et, t.mVerifyCodeET);
		t.mCountDownLayout=this.getView(t, R.id.verify_count_down_layout, t.mCountDownLayout);
		t.mCountDownView=(android.widget.TextView)this.getView(t, R.id.verify_count_down, t.mCountDownView);
		t.mSendAgainLayout=this.getView(t, R.id.verify_send_again_layout, t.mSendAgainLayout);
	}

	@Override
	protected void parseExtrasInternal(T t, Bundle extras) {
		// With no extras, or no "g12" key, mPhone keeps its current value.
		if(extras!=null){
			t.mPhone=extras.getString("g12", t.mPhone);
		}
	}

}
