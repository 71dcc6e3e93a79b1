/*
 * Handles a click on one second-level entrance item of the main page. An item with an extra info
 * and a non-empty endpoint name may log an event and is then passed to setSecondEntranceJump. An
 * item without one does nothing.
 */
package me.garsavio.GarsavioDoctor.home;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.model.utils.EventLogger;

final class SecondEndpointClickListener implements View.OnClickListener {
    final MainPageFragment fragment;
    final MainPageInfo.SecondEndpointItem item;

    SecondEndpointClickListener(MainPageFragment fragment, MainPageInfo.SecondEndpointItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (item.extraInfo != null && !TextUtils.isEmpty(item.extraInfo.endpointName)) {
            String endpointName = item.extraInfo.endpointName;
            // Only "buy_medicine" and "oversea" record an event; any other name goes straight to
            // the jump with nothing logged.
            switch (endpointName) {
                case "buy_medicine":
                    EventLogger.getInstance(fragment.getAppContext()).addEvent("HomePageQuickDrugClick");
                    break;
                case "oversea":
                    EventLogger.getInstance(fragment.getAppContext()).addEvent("HomePageOverseasDocClick");
                    break;
                default:
                    break;
            }
            fragment.setSecondEntranceJump(item);
        }
    }
}
