/*
 * Wires AvatarActivity to its layout and views by resource name. The layout named activity_avatar
 * is looked up at runtime, then the two tab text views get click listeners and are stored into the
 * activity's annotated fields.
 */
package me.garsavio.knowledge.symptoms;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AvatarActivity$$Processor<T extends AvatarActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_avatar", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;
        // Each tab view that is found gets its own listener instance holding this processor and
        // the target; a view missing from the layout is skipped without error.
        android.view.View.OnClickListener listener = null;

        view = getView(target, "avatar_tv_body", null);
        if (view != null) {
            listener = new BodyClickListener(this, target);
            view.setOnClickListener(listener);
        }

        view = getView(target, "avatar_tv_symptom", null);
        if (view != null) {
            listener = new AvatarClickListener(this, target);
            view.setOnClickListener(listener);
        }

        target.mTvBody = (TextView) getView(target, "avatar_tv_body", target.mTvBody);
        target.mTvSymptom = (TextView) getView(target, "avatar_tv_symptom", target.mTvSymptom);
    }
}
