/*
 * Retry handler for the doctor recommend screen's loading fragment; a retry click reloads the
 * screen's data.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class RetryClickListener
  implements GarsavioLoadingFragment.RetryCallback
{
  final DoctorRecommendActivity activity;

  RetryClickListener(DoctorRecommendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onRetryClicked()
  {
    this.activity.loadData();
  }
}
