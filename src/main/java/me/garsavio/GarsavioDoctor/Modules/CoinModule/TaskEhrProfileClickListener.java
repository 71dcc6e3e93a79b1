/*
 * On click, fetches EHR profiles through a newly created EHRDataManager and passes the outcome to
 * TaskEhrProfileCallback, which chooses between finishing the task and creating a profile.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.garsavio.ehr.EHRDataManager;
import me.garsavio.model.network.OperationRunner;

final class TaskEhrProfileClickListener implements View.OnClickListener {

    final TaskListAdapter taskListAdapter;

    TaskEhrProfileClickListener(TaskListAdapter adapter) {
        taskListAdapter = adapter;
    }

    public final void onClick(View v) {
        TaskEhrProfileCallback callback = new TaskEhrProfileCallback(this, taskListAdapter.context);
        EHRDataManager manager = EHRDataManager.createInstance(new OperationRunner(taskListAdapter.context));
        // The adapter's context must be a FragmentActivity, or this cast throws.
        manager.setActivity((FragmentActivity) taskListAdapter.context);
        manager.fetchEHRProfiles(callback);
    }
}
