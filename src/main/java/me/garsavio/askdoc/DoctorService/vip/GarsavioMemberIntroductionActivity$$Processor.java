/*
 * Binds GarsavioMemberIntroductionActivity to its layout and its list and tip views by resource
 * name at run time, storing the views in the activity's package-visible fields.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GarsavioMemberIntroductionActivity$$Processor<T extends GarsavioMemberIntroductionActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 if no layout has this name, so a rename only shows up when the
        // screen runs.
        return target.getResources().getIdentifier("activity_garsavio_member_introduction", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        // The field's current value is passed with each lookup.
        target.mIntroductionListView = (LinearLayout) getView(target, "garsavio_member_introduction_list_view", target.mIntroductionListView);
        target.mExtraTipView = (TextView) getView(target, "garsavio_member_introduction_extra_tip", target.mExtraTipView);
    }
}
