/*
 * Supplies the layout for NewsMediaListFragment by looking up fragment_data_list_model by name in
 * the app package. No views or clicks are bound here.
 */
package me.garsavio.media.main;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class NewsMediaListFragment$$Processor<T extends NewsMediaListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T object, Context context) {
        return object.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }
}
