/*
 * Reacts to a successful recommendation-feedback request by asking the problem screen to reload
 * its data through the fragment's EventBus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class RecommendFeedbackCallback extends NetworkOperationListener {
    final RecommendFeedbackFragment fragment;

    RecommendFeedbackCallback(RecommendFeedbackFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult ret) {
        // Failures are not overridden here, so any failure handling is whatever
        // NetworkOperationListener does.
        this.fragment.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
    }
}
