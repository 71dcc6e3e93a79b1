/*
 * Sets up MultiGraphPaySuccessActivity by name at run time. It resolves the success layout,
 * attaches the go-to-service click listener, binds the doctor count text view and copies intent
 * extras into the activity's fields. Missing views or extras leave the fields as they were.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MultiGraphPaySuccessActivity$$Processor<T extends MultiGraphPaySuccessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_multi_graph_pay_success", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        {
            // The button is looked up without a fallback; if the layout lacks it, no click
            // listener is attached.
            View view = getView(target, "multi_pay_success_go_myservice", null);
            if (view != null) {
                view.setOnClickListener(new GoMyServiceClickListener(this, target));
            }
        }
        target.mTVDocNum = (TextView) getView(target, "multi_pay_success_tv_doc_num", target.mTVDocNum);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // Each extra falls back to the current field value, so absent keys leave 0, false or
            // null in place.
            target.mDocNum = extras.getInt("ARG_NUM", target.mDocNum);
            target.mWatchAd = extras.getBoolean("watch_ad_for_free", target.mWatchAd);
            target.mProblemId = extras.getString("f1", target.mProblemId);
        }
    }
}
