/*
 * Gives SelfTestListFragment its layout by resolving the resource named fragment_data_list_model
 * in the app's package at runtime rather than through a compiled id.
 */
package me.garsavio.knowledge.selftest;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SelfTestListFragment$$Processor<T extends SelfTestListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }
}
