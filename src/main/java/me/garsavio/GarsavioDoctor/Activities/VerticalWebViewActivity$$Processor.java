/*
 * Gives VerticalWebViewActivity its layout by resolving activity_common_web_view_40 by name at
 * runtime; getIdentifier returns 0 when the name is not found.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VerticalWebViewActivity$$Processor<T extends VerticalWebViewActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }
}
