/*
 * Holds the processor and the fragment it was built with, and hands each click's view to the
 * fragment's onWeightCellClicked.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class WeightCellProcessorClickListener implements View.OnClickListener {

  final EHRProfileFragment$$Processor processor;

  final EHRProfileFragment fragment;

  WeightCellProcessorClickListener(EHRProfileFragment$$Processor processor, EHRProfileFragment fragment) {
    this.processor = processor;
    this.fragment = fragment;
  }

  @Override public final void onClick(View v) {
    fragment.onWeightCellClicked(v);
  }
}
