/*
 * Looks up the activity_phone_service_detail layout for FastPhoneServiceDetailActivity by name at
 * runtime; getIdentifier returns 0 if the package has no such layout.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FastPhoneServiceDetailActivity$$Processor<T extends FastPhoneServiceDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_phone_service_detail", "layout", context.getPackageName());
    }
}
