/*
 * Click listener that, on every click, hands its stored activity, request code, target class and
 * argument array to NV.or; ClickUtils.cr attaches it to a view looked up by id in the activity.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ActivityResultClickListener implements View.OnClickListener {
    final Activity activity;
    final int requestCode;
    final Class targetClass;
    final Object[] args;

    ActivityResultClickListener(Activity activity, int requestCode,
                                Class targetClass, Object[] args) {
        this.activity = activity;
        this.requestCode=requestCode;
        this.targetClass = targetClass;
        this.args = args;
    }

    @Override
    public final void onClick(View v) {
        NV.or(activity, requestCode,targetClass, args);
    }
}
