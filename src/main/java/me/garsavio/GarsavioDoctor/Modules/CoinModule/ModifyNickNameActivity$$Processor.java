/*
 * Wires ModifyNickNameActivity: supplies its layout, binds the nickname input field, and copies
 * the extra under key "z1" into mNickName.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ModifyNickNameActivity$$Processor<T extends me.garsavio.GarsavioDoctor.Modules.CoinModule.ModifyNickNameActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return me.garsavio.GarsavioDoctorHD.R.layout.activity_modify_nickname;
    }

    @Override
    protected void bindViewsInternal(T target) {
        target.mNickNameInputView = (EditText) getView(target, me.garsavio.GarsavioDoctorHD.R.id.modify_nickname_input, target.mNickNameInputView);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // Without extras, mNickName keeps its current value, as it also does when "z1" is absent.
        if(extras == null) {
            return;
        }
        target.mNickName = extras.getString("z1", target.mNickName);
    }
}
