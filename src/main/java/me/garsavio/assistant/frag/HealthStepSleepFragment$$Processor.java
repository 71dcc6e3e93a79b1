/*
 * Connects a HealthStepSleepFragment to its views and arguments through string resource names. It
 * resolves the layout id by name, attaches click listeners to the two tab views, fills the
 * fragment's pager and tab fields, and copies the sleep flag from the argument bundle into the
 * fragment.
 */
package me.garsavio.assistant.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HealthStepSleepFragment$$Processor<T extends HealthStepSleepFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no layout named fragment_step_sleep exists in the given
        // package.
        return fragment.getResources().getIdentifier("fragment_step_sleep", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T fragment, View view) {
        // A listener is attached only when the lookup returns a view, so a layout without a
        // step_tab or sleep_tab view just gets no click handling for that tab.
        View stepTabView = getView(view, "step_tab", null);
        if (stepTabView != null) {
            stepTabView.setOnClickListener(new StepTabClickListener(this, fragment));
        }
        View sleepTabView = getView(view, "sleep_tab", null);
        if (sleepTabView != null) {
            sleepTabView.setOnClickListener(new SleepTabClickListener(this, fragment));
        }
        // The fragment's current field value is passed as the third argument. The two tab views
        // are looked up a second time here to fill the TextView fields that were given listeners
        // above.
        fragment.mViewPager = ((ViewPager) getView(view, "step_sleep_viewpager", fragment.mViewPager));
        fragment.mStep = ((TextView) getView(view, "step_tab", fragment.mStep));
        fragment.mSleep = ((TextView) getView(view, "sleep_tab", fragment.mSleep));
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        if (bundle != null) {
            // The fragment's own value is the default, so mIsSleep stays false unless the bundle
            // carries IS_SLEEP as true.
            fragment.mIsSleep = bundle.getBoolean("IS_SLEEP", fragment.mIsSleep);
        }
    }
}
