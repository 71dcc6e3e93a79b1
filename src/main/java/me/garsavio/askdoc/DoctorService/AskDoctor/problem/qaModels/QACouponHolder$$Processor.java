/*
 * Fills the title and description fields of a QACouponHolder from the inflated coupon view by
 * string id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QACouponHolder$$Processor<T extends QACouponHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T object, View view) {
        object.mTitleView = (TextView) getView(view, "post_coupon_title", object.mTitleView);
        object.mDescView = (TextView) getView(view, "post_coupon_desc", object.mDescView);
    }

}
