/*
 * Supplies InputBottomBarFragment's layout by looking up the layout resource named
 * input_bottom_bar_v2 in the context's package at run time.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class InputBottomBarFragment$$Processor<T extends InputBottomBarFragment>
        extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 when no such layout exists.
        return fragment.getResources().getIdentifier("input_bottom_bar_v2", "layout", context.getPackageName());
    }
}
