/*
 * Supplies the fragment's layout id by looking up the layout resource named
 * fragment_data_list_model at runtime in the context's package.
 */
package me.garsavio.media.main;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FeedListFragment$$Processor<T extends FeedListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_data_list_model","layout",context.getPackageName());
    }
}
