/*
 * Binds ChatExtendFragment to its layout and click handlers, finding the layout and each view by
 * resource name. bindViewsInternal attaches a separate listener class to each of six bottom bar
 * items, and each listener gets this processor and the fragment. These six ids are the same ones
 * listed in the fragment's @ClickResponder.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ChatExtendFragment$$Processor<T extends ChatExtendFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        // getIdentifier returns 0 when no layout with this name exists in the app package.
        return target.getResources().getIdentifier("fragment_chat_extend", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View source) {
        // A view missing from the layout is skipped, and the other items are still bound.
        View view = getView(source, "input_bottom_bar_tv_thank_doc", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener(this, target));
        }

        view = getView(source, "input_bottom_bar_tv_renew", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener2(this, target));
        }

        view = getView(source, "input_bottom_bar_tv_help", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener3(this, target));
        }

        view = getView(source, "input_bottom_bar_tv_feedback", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener4(this, target));
        }

        view = getView(source, "input_bottom_bar_tv_phone_time", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener5(this, target));
        }

        view = getView(source, "input_bottom_bar_tv_update_ehr_archives", null);
        if (view != null) {
            view.setOnClickListener(new ExtendItemClickListener6(this, target));
        }

    }
}
