/*
 * Binds ThirdPartyDeviceBindingActivity: it looks up the layout id by the name
 * activity_third_party_device_binding in the app package and assigns mBindMisfitLayout from the
 * view named archives_bind_misfit_layout.
 */
package me.garsavio.assistant.activity;

import android.content.Context;
import android.widget.RelativeLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ThirdPartyDeviceBindingActivity$$Processor<T extends ThirdPartyDeviceBindingActivity> extends ActivityProcessor<T>  {

    @Override
    protected int layoutResource(T target, Context applicationContext) {
            return target.getResources().getIdentifier("activity_third_party_device_binding", "layout", applicationContext.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {

    target.mBindMisfitLayout = (RelativeLayout) getView(target, "archives_bind_misfit_layout",target.mBindMisfitLayout);


    }

}
