/*
 * Click listener that hands each click, with its view, to the edit fragment's time-cell handler;
 * the fragment must be non-null.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class TimeCellClickListener implements View.OnClickListener {
  final EHRToolEditFragment$$Processor processor;
  final EHRToolEditFragment fragment;

  TimeCellClickListener(EHRToolEditFragment$$Processor processorParam, EHRToolEditFragment fragmentParam)
  {
    processor = processorParam;

    fragment = fragmentParam;
  }

  @Override
  public final void onClick(View view) {
      fragment.onTimeCellClicked(view);
  }
}
