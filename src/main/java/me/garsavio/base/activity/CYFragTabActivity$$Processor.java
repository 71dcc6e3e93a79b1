/*
 * Binds the tab host field of a CYFragTabActivity from the platform tabhost id, passing the
 * field's current value to getView.
 */
package me.garsavio.base.activity;

import android.support.v4.app.FragmentTabHost;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CYFragTabActivity$$Processor<T extends CYFragTabActivity> extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T activity) {
        activity.mTabHost = (FragmentTabHost) getView(activity, android.R.id.tabhost, activity.mTabHost);
    }
}
