/*
 * Click handler that shows the common instruction dialog with the task instruction title, the
 * comment task text and an acknowledgement button.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.activity.CYSupportActivity;

final class TaskInstructionCommentClickListener implements View.OnClickListener {
    final TaskListAdapter taskListAdapter;

    TaskInstructionCommentClickListener(TaskListAdapter adapter) {
        taskListAdapter = adapter;
    }

    public final void onClick(View v) {
        // The view's context is cast to CYSupportActivity, so the clicked view must live in one.
        CommonInstructionDialogFragment.showDialog((CYSupportActivity) v.getContext(), R.string.task_instruction, R.string.task_instruction_comment_news, R.string.i_know_it);
    }
}
