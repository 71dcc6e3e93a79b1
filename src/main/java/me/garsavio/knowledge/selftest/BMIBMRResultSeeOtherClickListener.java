/*
 * Forwards a click on the view it is attached to into the result activity's clickSeeOtherPeople
 * method, passing the clicked view along; the creating processor is also held.
 */
package me.garsavio.knowledge.selftest;

import android.view.View;

final class BMIBMRResultSeeOtherClickListener
  implements View.OnClickListener
{
  final BMIBMRResultActivity$$Processor processor;
  final BMIBMRResultActivity activity;

  BMIBMRResultSeeOtherClickListener(BMIBMRResultActivity$$Processor processor, BMIBMRResultActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.clickSeeOtherPeople(view);
  }
}
