/*
 * On click, records a RobtoLoginClick event with the event logger and then navigates to the
 * register intent action through NV.o. Both calls take the fragment's current activity, so they
 * depend on the fragment being attached.
 */
package me.garsavio.assistant.frag;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class GarsavioLoginClickListener implements View.OnClickListener {
    GarsavioLoginClickListener(AssistantHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(fragment.getActivity()).addEvent("RobtoLoginClick");
        NV.o(fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_REGISTER");
    }

    private final AssistantHomeFragment fragment;
}
