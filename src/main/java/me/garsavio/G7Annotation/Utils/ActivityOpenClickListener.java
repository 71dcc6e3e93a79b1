/*
 * Click listener that, on every click, hands its stored activity, target class and argument array
 * to NV.o; ClickUtils.c attaches it to a view looked up by id.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class ActivityOpenClickListener implements View.OnClickListener {
    final Activity activity;
    final Class targetClass;
    final Object[] args;

    ActivityOpenClickListener(Activity activity, Class targetClass,
                              Object[] args) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.args = args;
    }
    
    @Override
    public final void onClick(View v) {
        NV.o(activity,targetClass, args);
    }
}
