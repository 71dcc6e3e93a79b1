package me.garsavio.assistant.frag;

import android.view.View;

/**
 * Asks HealthDailyFragment for today's steps again: the live count, or the fetched list when the
 * count is still zero.
 */
final class RequestStepDataClickListener implements View.OnClickListener {
    RequestStepDataClickListener(HealthDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This is called on every tap. Repeated taps each issue a new request.
        fragment.requestLocalStepData();
    }

    private final HealthDailyFragment fragment;
}
