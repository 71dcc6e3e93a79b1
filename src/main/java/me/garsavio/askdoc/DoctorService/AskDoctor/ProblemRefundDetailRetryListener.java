/*
 * Connects the loading fragment's retry action to ProblemRefundDetailActivity.loadData, so a
 * failed load shown by ProblemRefundDetailCallback can be requested again.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class ProblemRefundDetailRetryListener implements GarsavioLoadingFragment.RetryCallback {
    final ProblemRefundDetailActivity activity;

    ProblemRefundDetailRetryListener(ProblemRefundDetailActivity problemRefundDetailActivity) {
		activity = problemRefundDetailActivity;
	}

	@Override
	public final void onRetryClicked() {
		activity.loadData();
	}

}
