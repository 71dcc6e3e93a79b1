/*
 * Button handler for the refund dialog of the doctor recommend screen. It holds the chosen service
 * type and the dialog it belongs to.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemActionHelper;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class RefundDialogClickListener
  implements DialogInterface.OnClickListener
{
  final DoctorRecommendActivity activity;
  final ProblemActionHelper.ServiceType2 choice;
  final CYAlertDialogFragment dialog;

  RefundDialogClickListener(DoctorRecommendActivity activity, ProblemActionHelper.ServiceType2 choice, CYAlertDialogFragment dialog)
  {
    this.activity = activity;
    this.choice = choice;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // Which 1 starts the refund with the stored choice, 0 only dismisses the dialog, and any other
    // value is ignored.
    if (which == 1)
      this.activity.refund(this.choice);
    else if (which == 0)
      this.dialog.dismiss();
  }
}
