/*
 * Click listener that hands each click, with its view, to the edit fragment's date-cell handler;
 * the fragment must be non-null.
 */
package me.garsavio.ehr.tool;

import android.view.View;

final class DateCellClickListener implements View.OnClickListener {
  final EHRToolEditFragment$$Processor processor;
  final EHRToolEditFragment fragment;

  DateCellClickListener(EHRToolEditFragment$$Processor processorParam, EHRToolEditFragment fragmentParam)
  {
    processor = processorParam;

    fragment = fragmentParam;
  }

  @Override
  public final void onClick(View view) {
      fragment.onDateCellClicked(view);
  }
}
