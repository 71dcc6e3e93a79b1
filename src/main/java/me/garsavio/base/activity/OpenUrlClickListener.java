/*
 * Click handler that calls NV.o with CommonWebViewActivity40.class, the nav param's URL and
 * ARG_AUTO_SET_TITLE true. It then records the nav param's event through EventLogger, skipping
 * this when the event is null or empty.
 */
package me.garsavio.base.activity;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class OpenUrlClickListener implements View.OnClickListener {

    final CommonWebViewActivity40 activity;

    OpenUrlClickListener(CommonWebViewActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NV.o(activity, CommonWebViewActivity40.class,
                "z5", activity.mNavParam.mUrl, "ARG_AUTO_SET_TITLE", true);
        if (!TextUtils.isEmpty(activity.mNavParam.mEvent)) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent(activity.mNavParam.mEvent);
        }
    }
}
