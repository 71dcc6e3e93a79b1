/*
 * Handles a tap by logging the RobotVisitDataClick event and then opening HealthStatisticActivity
 * with the from-today type, both through the AssistantHomeFragment it holds.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.model.utils.EventLogger;

/**
 * Opens the step and sleep statistics on today's page.
 */
final class HealthStatisticClickListener implements View.OnClickListener {
    final AssistantHomeFragment fragment;

    HealthStatisticClickListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The event goes through the fragment's application context and is logged before the
        // screen is opened.
        EventLogger.getInstance(fragment.getAppContext()).addEvent("RobotVisitDataClick");
        NV.o(fragment.getActivity(), HealthStatisticActivity.class, "k1",
                HealthStatisticActivity.TYPE_FOR_FROM_TODAY);
    }
}
