/*
 * Click handler that opens EHR health data by calling gotoEHRHealthData on the task list adapter
 * it was built with.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class TaskHealthDataClickListener implements View.OnClickListener {
    final TaskListAdapter taskListAdapter;

    TaskHealthDataClickListener(TaskListAdapter adapter) {
        taskListAdapter = adapter;
    }

    public final void onClick(View v) {
        taskListAdapter.gotoEHRHealthData();
    }
}
