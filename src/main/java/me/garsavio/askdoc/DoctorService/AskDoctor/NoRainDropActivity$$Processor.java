/*
 * Wires up NoRainDropActivity. It resolves the "activity_no_raindrop" layout by name and attaches
 * click listeners to the pay and watch-ad buttons. It then fills the four TextView fields by
 * view-id name and copies the "z13" and "f1" extras.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class NoRainDropActivity$$Processor<T extends NoRainDropActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_no_raindrop", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        // A listener is attached only when the view is found, so a layout missing either button
        // leaves that button with no handler.
        View viewset0 = getView(target, "problem_pay_btn", null);
        if (viewset0 != null) {
            viewset0.setOnClickListener(new PayButtonClickListener(this, target));
        }
        View viewset1 = getView(target, "problem_watch_ad_btn", null);
        if (viewset1 != null) {
            viewset1.setOnClickListener(new WatchAdClickListener(this, target));
        }
        // The current field value is passed as the fallback, so a view that cannot be found leaves
        // the field as it was.
        target.mProblemPayBtn = (TextView) getView(target, "problem_pay_btn", target.mProblemPayBtn);
        target.mWatchAdBtn = (TextView) getView(target, "problem_watch_ad_btn", target.mWatchAdBtn);
        target.mProblemCoinsLackTip = (TextView) getView(target, "problem_coins_lack_tip", target.mProblemCoinsLackTip);
        target.mTvNoRaindropTextTitle = (TextView) getView(target, "no_raindrop_text_title", target.mTvNoRaindropTextTitle);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        if (extras != null) {
            // containsKey is checked so that an absent key leaves mDocSelectData untouched. The
            // value is cast, so a different type stored under "z13" throws ClassCastException.
            if (extras.containsKey("z13")) {
                target.mDocSelectData = (DoctorSelectData) extras.get("z13");
            }
            target.mProblemId = extras.getString("f1", target.mProblemId);
        }
    }
}
