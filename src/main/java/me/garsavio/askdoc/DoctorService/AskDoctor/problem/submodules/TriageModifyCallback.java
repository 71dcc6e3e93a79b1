/*
 * Reacts to a successful triage modify request by asking the problem screen to reload its data
 * through the fragment's EventBus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class TriageModifyCallback extends NetworkOperationListener {
    final TriageModifyFragment fragment;

    TriageModifyCallback(TriageModifyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult ret) {
        // Posts the same LoadDataEvent as the clinic-change and feedback callbacks, so every one
        // of these successes refreshes the problem view in the same way.
        this.fragment.mEventBus.post(new ProblemEvents.LoadDataEvent(false, true));
    }
}
