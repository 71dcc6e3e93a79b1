/*
 * Supplies the activity's layout by resolving the resource named activity_gold_download_app in the
 * context's package at runtime; getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GoldModuleDownloadAppsActivity$$Processor<T extends GoldModuleDownloadAppsActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        return target.getResources().getIdentifier("activity_gold_download_app", "layout", ctx.getPackageName());
    }
}
