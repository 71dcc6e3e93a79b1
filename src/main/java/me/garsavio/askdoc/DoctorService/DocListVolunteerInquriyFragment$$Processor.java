/*
 * Supplies the fragment's layout by looking up the resource named
 * fragment_refreshable_listview_demo at run time in the context's package; getIdentifier returns 0
 * when no such layout exists.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * 如非必要，请勿修改该文件。
 */
public class DocListVolunteerInquriyFragment$$Processor<T extends DocListVolunteerInquriyFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T object, Context context) {
        return object.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
    }

}
