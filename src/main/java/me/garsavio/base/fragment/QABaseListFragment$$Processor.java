/*
 * Gives QABaseListFragment subclasses the fragment_data_list_model layout, resolved by resource
 * name in the app's package at runtime.
 */
package me.garsavio.base.fragment;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class QABaseListFragment$$Processor<T extends QABaseListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }
}
