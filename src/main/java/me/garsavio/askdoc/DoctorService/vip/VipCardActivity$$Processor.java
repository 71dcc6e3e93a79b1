/*
 * Binds VipCardActivity's layout and views by resource name. The layout id is looked up as
 * activity_vip_card, the submit button gets a VipCardClickListener that calls submit, and the
 * three view fields are filled.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipCardActivity$$Processor<T extends VipCardActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return target.getResources().getIdentifier("activity_vip_card", "layout", context.getPackageName());
    }
    
    protected void bindViewsInternal(final T target) {
        View view;
        view = getView(target, "vipcard_button_submit", null);
        // If the submit view is missing, no click listener is attached and the field binding below
        // still runs.
        if (view != null) {
            view.setOnClickListener(new VipCardClickListener(this, target));
        }
        target.mCardNum = (EditText) getView(target, "vipcard_edittext_card_num", target.mCardNum);
        target.mHint = (TextView) getView(target, "vipcard_textview_msg", target.mHint);
        target.mSubmit = getView(target, "vipcard_button_submit", target.mSubmit);
    }
}
