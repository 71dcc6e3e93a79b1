/*
 * Decides where the success dialog's acknowledge button leads: back to the task list when the
 * survey was opened from a task, otherwise to the home screen through an intent action string.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.GarsavioDoctor.Modules.CoinModule.TaskListActivity;
import me.garsavio.G7Annotation.Navigator.NV;

final class SuccessDialogListener implements SurveySuccessDialog.OnIKnowClickListener
{
    final SurveyFavorActivity activity;

    SuccessDialogListener(final SurveyFavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIKnowClick() {
        if (this.activity.mFromTask) {
            NV.o(this.activity, TaskListActivity.class);
        }
        else {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_HOME");
        }
    }
}
