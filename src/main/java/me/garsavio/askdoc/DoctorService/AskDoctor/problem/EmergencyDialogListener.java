/*
 * Handles the buttons of the emergency tip dialog built by AlertTipHandler, where key holds the
 * problem id. Cancel requests a refund through the hosting activity's scheduler, and confirm loads
 * emergency data. Failures of either path reach AlertTipHandler.onDialogLoadFailed through
 * RefundOperationListener or EmergencyLoadListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.emergency.EmergencyDataLoader;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.ProblemRefundOperation;
import me.garsavio.widget.dialog.CYDialogFragment;

final class EmergencyDialogListener
  implements CYDialogFragment.DialogActionListener
{
  final AlertTipHandler alertTipHandler;
  final String key;
  final Context context;
  final String tipType;
  final FragmentActivity activity;

  EmergencyDialogListener(AlertTipHandler alertTipHandler, String key, Context context, String tipType, FragmentActivity activity)
  {
    this.alertTipHandler = alertTipHandler;
    this.key = key;
    this.context = context;
    this.tipType = tipType;
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    // The refund is sent only when the host is a MineProblemDetailActivity361, as a blocking
    // operation with a loading message. Any other host sends nothing.
    ProblemRefundOperation refundOperation = new ProblemRefundOperation(this.key, new RefundOperationListener(this));
    if ((this.activity instanceof MineProblemDetailActivity361))
      ((MineProblemDetailActivity361)this.activity).getScheduler().sendBlockOperation(this.activity, refundOperation, this.context.getString(AppResourceIds.StringRes2.qa_refund_loading));
  }

  @Override
  public final void onConfirm(DialogInterface dialogInterface)
  {
    // The load's result is not awaited here; its listener reacts only to failure.
    EmergencyDataLoader emergencyDataLoader = new EmergencyDataLoader(this.key);
    emergencyDataLoader.setOnModelStatusChangedListener(new EmergencyLoadListener(this));
    emergencyDataLoader.loadData();
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
  }
}
