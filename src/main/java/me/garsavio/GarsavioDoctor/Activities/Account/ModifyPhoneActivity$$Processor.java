/*
 * Binds ModifyPhoneActivity to its compiled layout id and attaches the confirm click listener. It
 * also fills the new-phone EditText and copies the ARG_TOKEN extra into mToken.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ModifyPhoneActivity$$Processor<T extends ModifyPhoneActivity> extends ActivityProcessor<T> {

    /**
     * Processor: layoutResource.
     */
    @Override
    protected int layoutResource(T t, Context context) {
        /* process layoutResource for annotated class */
return R.layout.activity_modify_phone;
    }

    /**
     * Processor: bindViewsInternal.
     */
    @Override
    protected void bindViewsInternal(T t) {
        /* process ClickResponder */
View onClickConfirm = getView(t, R.id.btn_new_phone_confirm, null);
if (onClickConfirm != null) {
    onClickConfirm.setOnClickListener(new ModifyPhoneClickListener(this, t));
}

/* process ViewBinding */
t.newPhoneNumET = (EditText) getView(t, R.id.edittext_new_phone, t.newPhoneNumET);
    }

    /**
     * Processor: parseExtrasInternal.
     */
    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        /* process ARG_TOKEN and its default value */
if (bundle != null) {
  // The current mToken is the default, so a missing key leaves the field as it was. With a null
  // bundle nothing is read.
  t.mToken = bundle.getString("ARG_TOKEN", t.mToken);
}
    }
}
