/*
 * Supplies GarsavioGuojiWebViewAct's layout by looking up the resource named
 * activity_common_web_view_40 at run time.
 */
package me.garsavio.askdoc.DoctorService.chunyuguoji;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GarsavioGuojiWebViewAct$$Processor<T extends GarsavioGuojiWebViewAct> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context p) {
        return t.getResources().getIdentifier("activity_common_web_view_40", "layout", p.getPackageName());
    }
}
