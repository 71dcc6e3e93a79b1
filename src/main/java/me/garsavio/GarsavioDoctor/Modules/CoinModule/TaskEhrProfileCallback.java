/*
 * Handles a successful EHR profile fetch started by TaskEhrProfileClickListener, reaching the task
 * list adapter through that listener to finish the task or start profile creation.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class TaskEhrProfileCallback extends NetworkOperationListener {
    final TaskEhrProfileClickListener clickListener;

    TaskEhrProfileCallback(TaskEhrProfileClickListener listener, Context context) {
        super(context);
        clickListener = listener;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A non-null profile record in the ProfileManager singleton finishes the task with the key
        // COMPLETED_EHR; without one, the user is sent to create a profile.
        if (ProfileManager.getInstance().getProfileRecord() != null) {
            clickListener.taskListAdapter.sendFinishOperation("COMPLETED_EHR");
        } else {
            clickListener.taskListAdapter.gotoCreateEHRProfile();
        }
    }
}
