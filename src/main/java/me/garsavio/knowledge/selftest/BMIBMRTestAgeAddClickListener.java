/*
 * Forwards a click on the view it is attached to into the test activity's clickAgeAdd method,
 * passing the clicked view along.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BMIBMRTestAgeAddClickListener
  implements View.OnClickListener
{
  final BMIBMRTestActivity$$Processor processor;
  final BMIBMRTestActivity activity;

  BMIBMRTestAgeAddClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.clickAgeAdd(view);
  }
}
