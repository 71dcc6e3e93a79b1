/*
 * Calls StepDataActivity.loadData on each click; the activity attaches it to its loading area so a
 * tap retries the request.
 */
package me.garsavio.assistant.activity;

import android.view.View;

final class StepDataRetryClickListener implements View.OnClickListener {
	final StepDataActivity activity;
	StepDataRetryClickListener(StepDataActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        activity.loadData();
    }

}
