/*
 * Wires WelcomeActivity to the annotation framework: it resolves the activity_welcome layout by
 * name, marks the screen full-screen, binds five view fields by resource id and reads the
 * only_Show_AD extra.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class WelcomeActivity$$Processor<T extends WelcomeActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T target, Context context) {
        // Returns 0 if no layout with that name exists in the app package.
        return target.getResources().getIdentifier("activity_welcome", "layout", context.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected boolean isFullScreen() {
        return true;
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T target) {
        // Views are looked up by R.id constants rather than by name, and each is cast to its
        // field's type.
        target.mDebugIcon = (ImageView) getView(target, R.id.welcome_debug_icon, target.mDebugIcon);
        target.mTestIcon = (ImageView) getView(target, R.id.welcome_test_icon, target.mTestIcon);
        target.mHalfAdView = (WebImageView) getView(target, R.id.welcome_iv_ad, target.mHalfAdView);
        target.mFullAdView = (WebImageView) getView(target, R.id.ad_image_full_screen, target.mFullAdView);
        target.mTvTimer = (TextView) getView(target, R.id.welcome_tv_timer, target.mTvTimer);
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With null extras or no only_Show_AD key, onlyShowAD keeps its current value.
        if (extras != null) {
            target.onlyShowAD = extras.getBoolean("only_Show_AD", target.onlyShowAD);
        }
    }
}
