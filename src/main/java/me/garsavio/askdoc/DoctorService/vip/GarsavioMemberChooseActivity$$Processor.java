/*
 * Binds GarsavioMemberChooseActivity to its layout and views by resource name, looking each id up
 * at run time instead of through generated constants, and stores the views in the activity's
 * package-visible fields.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GarsavioMemberChooseActivity$$Processor<T extends GarsavioMemberChooseActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name, so a renamed layout breaks at run
        // time rather than at compile time.
        return target.getResources().getIdentifier("activity_garsavio_member_choose", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        // The field's current value is passed along with the id name.
        target.mChooseListView = (LinearLayout) getView(target, "garsavio_member_choose_list_view", target.mChooseListView);
        target.mPayButton = (TextView) getView(target, "garsavio_member_choose_pay_button", target.mPayButton);
    }
}
