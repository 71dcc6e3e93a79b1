/*
 * Connects ConfirmPhotoActivity to resources by name: the activity_confirm_photo layout, a click
 * listener on the "confirm" view, the "photo" image view and the "j4" string extra.
 */
package me.garsavio.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ConfirmPhotoActivity$$Processor<T extends ConfirmPhotoActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_confirm_photo", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;
        view = getView(target, "confirm", null);
        // The listener is attached only when the layout contains a "confirm" view.
        if (view != null)
            view.setOnClickListener(new ConfirmClickListener(this, target));
        target.mPhoto = (ImageView) getView(target, "photo", target.mPhoto);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {
        // With no extras, or no "j4" key, the field keeps its current value.
        if (extras == null) {
            return;
        }
        target.mImageUriString = extras.getString("j4", target.mImageUriString);
    }
}
