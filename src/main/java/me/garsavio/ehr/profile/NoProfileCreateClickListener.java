/*
 * Holds the processor and the activity it was built with, and passes each click's view to the
 * activity's onClickCreate.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class NoProfileCreateClickListener implements View.OnClickListener {

  final EHRNoProfileActivity$$Processor processor;

  final EHRNoProfileActivity activity;

  NoProfileCreateClickListener(EHRNoProfileActivity$$Processor processor, EHRNoProfileActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.onClickCreate(v);
  }
}
