/*
 * Click listener that, on every click, hands its stored activity, request code, route string and
 * argument array to NV.or; ClickUtils.cr attaches it to a view looked up by id.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class RouteResultClickListener implements View.OnClickListener {
    final Activity activity;
    final int requestCode;
    final String targetRoute;
    final Object[] args;

    RouteResultClickListener(Activity activity, int requestCode,
                             String targetRoute, Object[] args) {
        this.activity = activity;
        this.requestCode=requestCode;
        this.targetRoute = targetRoute;
        this.args = args;
    }

    @Override
    public final void onClick(View v) {
        NV.or(activity, requestCode,targetRoute, args);
    }
}
