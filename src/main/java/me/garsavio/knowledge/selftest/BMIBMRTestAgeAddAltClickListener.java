/*
 * Forwards a click on its view into the test activity's clickAgeAdd method with the clicked view,
 * exactly as BMIBMRTestAgeAddClickListener does.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BMIBMRTestAgeAddAltClickListener
  implements View.OnClickListener
{
  final BMIBMRTestActivity$$Processor processor;
  final BMIBMRTestActivity activity;

  BMIBMRTestAgeAddAltClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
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
