/*
 * Click listener that passes each click, with its view, to the detail activity's view-all handler;
 * the activity must be non-null.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class ViewAllClickListener implements View.OnClickListener {
  final EHRToolDetailActivity$$Processor processor;
  final EHRToolDetailActivity activity;

  ViewAllClickListener(EHRToolDetailActivity$$Processor processorParam, EHRToolDetailActivity activityParam)
  {
    processor = processorParam;

    activity = activityParam;
  }

  @Override
  public final void onClick(View view) {
      activity.onViewAllClicked(view);
  }
}
