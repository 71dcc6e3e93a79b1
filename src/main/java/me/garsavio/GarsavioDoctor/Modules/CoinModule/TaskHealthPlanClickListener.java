/*
 * Click handler that opens HealthPlanMainListActivity through NV.o, using the task list adapter's
 * context as the starting context.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanMainListActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class TaskHealthPlanClickListener implements View.OnClickListener {
    final TaskListAdapter taskListAdapter;

    TaskHealthPlanClickListener(TaskListAdapter adapter) {
        taskListAdapter = adapter;
    }

    public final void onClick(View v) {
        NV.o(taskListAdapter.context, HealthPlanMainListActivity.class);
    }
}
