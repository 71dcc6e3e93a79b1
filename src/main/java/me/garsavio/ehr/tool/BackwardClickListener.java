/*
 * Click listener that passes each click, with the clicked view, straight to the detail activity's
 * backward-arrow handler.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class BackwardClickListener implements View.OnClickListener {
  final EHRToolDetailActivity$$Processor processor;
  final EHRToolDetailActivity activity;

  /**
   * Both references are fixed at construction, and the activity must be non-null or each click
   * throws.
   */
  BackwardClickListener(EHRToolDetailActivity$$Processor processorParam, EHRToolDetailActivity activityParam)
  {
    processor = processorParam;

    activity = activityParam;
  }

  @Override
  public final void onClick(View view) {
      activity.onBackwardArrowClicked(view);
  }
}
