/*
 * Wires an AddRegStatusActivity to its layout and launch extras by looking up resources by their
 * string names at run time. It resolves the status layout, gives the view-detail and contact views
 * click listeners, fills four view fields, and copies three extras into activity fields. Each
 * lookup uses the app's package name, so a renamed layout makes getIdentifier return 0 instead of
 * failing to compile.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegStatusActivity$$Processor<T extends AddRegStatusActivity>
        extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_add_reg_status", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        View v;

        v = getView(activity, "add_reg_tv_view_detail", null);
        // A listener is attached only when the view is found, so a layout without this view simply
        // gets no detail action.
        if (v != null) {
            v.setOnClickListener(new ViewDetailClickListener(this, activity));
        }

        v = getView(activity, "add_reg_tv_contact_cy", null);
        if (v != null) {
            v.setOnClickListener(new FeedbackPhoneClickListener(this, activity));
        }

        activity.statusContainerLayout = (android.view.ViewGroup) getView(activity, "add_reg_layout_status_container", activity.statusContainerLayout);
        activity.portraitView = (me.garsavio.base.image.WebImageView) getView(activity, "add_reg_iv_portrait", activity.portraitView);
        activity.docNameView = (android.widget.TextView) getView(activity, "add_reg_tv_doc_name", activity.docNameView);
        activity.hospitalView = (android.widget.TextView) getView(activity, "add_reg_tv_hospital", activity.hospitalView);

    }

    @Override
    protected void parseExtrasInternal(final T activity, Bundle arguments) {
        // With a null bundle all three fields keep their current values. getString and getBoolean
        // also fall back to the current field value when a key is absent, so missing extras leave
        // id null and mFromPush false.
        if (arguments != null) {
            activity.id = arguments.getString("add_reg_id", activity.id);
            // detail is only overwritten when its key is present, so an object already set is kept
            // rather than nulled.
            if (arguments.containsKey("add_reg_detail")) {
                activity.detail = (me.garsavio.askdoc.DoctorService.AddReg.AddRegDetail) arguments.get("add_reg_detail");
            }
            activity.mFromPush = arguments.getBoolean("ARG_FROM_PUSH", activity.mFromPush);
        }
    }

}
