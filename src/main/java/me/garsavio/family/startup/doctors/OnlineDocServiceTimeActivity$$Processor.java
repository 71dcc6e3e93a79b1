/*
 * Binds the service-time activity to its layout, views and launch extras by looking up resource
 * ids from their string names at runtime. layoutResource resolves the layout id by name.
 * bindViewsInternal first attaches the two arrow click listeners and then fills the activity's
 * view fields. parseExtrasInternal copies the "h12" slot-id lists and the "f5" doctor name into
 * the activity.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineDocServiceTimeActivity$$Processor<T extends OnlineDocServiceTimeActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name in the app's package.
        return target.getResources().getIdentifier("activity_doc_service_time", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View iv_left_arrow = getView(target, "doc_time_iv_left_arrow", null);
        // A listener is attached only when the lookup returns a view, so a layout without this
        // arrow gets no left-arrow handler.
        if (iv_left_arrow != null) {
            iv_left_arrow.setOnClickListener(new LeftArrowClickListener(this, target));
        }
        View iv_right_arrow = getView(target, "doc_time_iv_right_arrow", null);
        if (iv_right_arrow != null) {
            iv_right_arrow.setOnClickListener(new RightArrowClickListener(this, target));
        }

        target.mViewPager = (ViewPager) getView(target, "doc_time_vp_page", target.mViewPager);
        target.mHintView = (TextView) getView(target, "doc_time_tv_hint", target.mHintView);
        target.mDateView = (TextView) getView(target, "doc_time_tv_date", target.mDateView);
        // The arrow ids are looked up a second time here to fill the image fields, separately from
        // the listener binding above.
        target.mLeftImage = (ImageView) getView(target, "doc_time_iv_left_arrow", target.mLeftImage);
        target.mRightImage = (ImageView) getView(target, "doc_time_iv_right_arrow", target.mRightImage);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {

        if (extras != null) {
            // The containsKey check keeps any existing mTimeList when the key is absent.
            // Bundle.get returns Object, so the cast to the raw ArrayList is unchecked.
            if (extras.containsKey("h12")) {
                target.mTimeList = (ArrayList) extras.get("h12");
            }
            // getString with a default leaves mDocName unchanged when "f5" is missing.
            target.mDocName = extras.getString("f5", target.mDocName);
        }

    }

}
