/*
 * Click handler that opens SurveySexSelectActivity from the task list adapter's context, passing
 * the extra activity_from with the value true.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.survey.SurveySexSelectActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class TaskSurveyClickListener implements View.OnClickListener {
    final TaskListAdapter taskListAdapter;

    TaskSurveyClickListener(TaskListAdapter adapter) {
        taskListAdapter = adapter;
    }

    public final void onClick(View v) {
        NV.o(taskListAdapter.context, SurveySexSelectActivity.class, "activity_from", Boolean.valueOf(true));
    }
}
