/*
 * Click listener that, on every click, hands its stored activity, route string and argument array
 * to NV.o; ClickUtils.c attaches it to a view looked up by id.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class RouteOpenClickListener implements View.OnClickListener {
    final Activity activity;
    final String targetRoute;
    final Object[] args;

    RouteOpenClickListener(Activity activity, String targetRoute,
                           Object[] args) {
        this.activity = activity;
        this.targetRoute = targetRoute;
        this.args = args;
    }
    
    @Override
    public final void onClick(View v) {
        NV.o(activity,targetRoute, args);
    }
}
