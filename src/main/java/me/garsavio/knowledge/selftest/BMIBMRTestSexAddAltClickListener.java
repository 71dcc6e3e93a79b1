/*
 * Forwards a click on its view into the test activity's clickSexAdd method with the clicked view,
 * exactly as BMIBMRTestSexAddClickListener does.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BMIBMRTestSexAddAltClickListener
  implements View.OnClickListener
{
  final BMIBMRTestActivity$$Processor processor;
  final BMIBMRTestActivity activity;

  BMIBMRTestSexAddAltClickListener(BMIBMRTestActivity$$Processor processor, BMIBMRTestActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.clickSexAdd(view);
  }
}
