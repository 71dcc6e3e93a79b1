/*
 * Back handler: a click calls onBackPressed on the doctor recommend activity, as the system back
 * key would.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final DoctorRecommendActivity activity;

  BackClickListener(DoctorRecommendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
