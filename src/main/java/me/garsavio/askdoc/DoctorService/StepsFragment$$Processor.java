/*
 * Supplies StepsFragment's layout and view binding. The layout id is looked up at run time by the
 * name fragment_steps in the app package, and mRootLayout is bound from the view named
 * fragment_steps_layout_root.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class StepsFragment$$Processor<T extends StepsFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().
                getIdentifier("fragment_steps", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View parent) {
        t.mRootLayout = (LinearLayout) getView(parent, "fragment_steps_layout_root", t.mRootLayout);
    }
}
