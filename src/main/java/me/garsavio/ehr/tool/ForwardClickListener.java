/*
 * Click listener that passes each click, with its view, to the detail activity's forward-arrow
 * handler; the activity must be non-null.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
  final EHRToolDetailActivity$$Processor processor;
  final EHRToolDetailActivity activity;

  ForwardClickListener(EHRToolDetailActivity$$Processor processorParam, EHRToolDetailActivity activityParam)
  {
    processor = processorParam;

    activity = activityParam;
  }

  @Override
  public final void onClick(View view) {
      activity.onForwardArrowClicked(view);
  }
}
