/*
 * Click listener that sends every click to the detail activity's gotoNextActivity, ignoring which
 * view was clicked.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class EditButtonListener implements View.OnClickListener {
  final EHRToolDetailActivity activity;

  EditButtonListener(EHRToolDetailActivity activityParam)
  {
    activity = activityParam;
  }

  @Override
  public final void onClick(View view) {
      activity.gotoNextActivity();
  }
}
