/*
 * Supplies FamilyDocHistoryFragment's layout by looking up a layout resource by name.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * 家庭医生历史
 */
public class FamilyDocHistoryFragment$$Processor<T extends FamilyDocHistoryFragment> extends V4FragmentProcessor<T> {
    public FamilyDocHistoryFragment$$Processor() {
    }

    @Override
    protected int layoutResource(T fragment, Context context) {
        // Resolves the layout by name in the app package at runtime. Resources.getIdentifier
        // returns 0 when no layout with that name exists.
        return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }
}
