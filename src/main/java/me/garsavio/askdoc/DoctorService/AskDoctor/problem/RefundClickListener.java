/*
 * Click handler that opens the refund dialog of the doctor recommend screen through
 * showRefundDialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;

final class RefundClickListener
  implements View.OnClickListener
{
  final DoctorRecommendActivity activity;

  RefundClickListener(DoctorRecommendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showRefundDialog();
  }
}
