/*
 * Sets up VipBindingActivity: it looks up the layout id by the name activity_bind_vip at runtime,
 * which yields 0 if no such layout exists. It also fetches the card input EditText by its id name
 * into mVipInput.
 */
package me.garsavio.family.startup;

import android.content.Context;
import android.widget.EditText;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipBindingActivity$$Processor<T extends me.garsavio.family.startup.VipBindingActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier(
                "activity_bind_vip", "layout",
                context.getPackageName()
        );
    }

    @Override
    protected void bindViewsInternal(T t) {
        // View binding
        t.mVipInput = (EditText) getView(t, "bind_vip_et_input_card",
                t.mVipInput);
    }
}
