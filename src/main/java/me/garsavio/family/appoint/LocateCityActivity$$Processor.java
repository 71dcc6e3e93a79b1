/*
 * Binds LocateCityActivity's layout and views by resource name: the layout id for
 * activity_locate_city and each view id are resolved in the app package at run time.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LocateCityActivity$$Processor<T extends LocateCityActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return target.getResources().getIdentifier("activity_locate_city", "layout",
                context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // These id strings must match the ViewBinding idStr values on the activity's fields.
        target.mPosition = (TextView) getView(target, "locate_city_tv_now", target.mPosition);
        target.mCityGroup = (LinearLayout) getView(target, "locate_city_ll_city_group", target.mCityGroup);
        target.mHintView = (TextView) getView(target, "locate_city_tv_no_doc_hint", target.mHintView);
    }
}
