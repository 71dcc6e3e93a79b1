/*
 * Handles the famous doctor dialog. Both buttons log the same click event, tagged with that
 * button's own text, and confirm also opens the alert's URL through AlertTipHandler.goToWeb.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYDialogFragment;

final class FamousDoctorDialogListener
  implements CYDialogFragment.DialogActionListener
{
  final AlertTipHandler alertTipHandler;
  /**
   * buttonName is the confirm text and cancelButtonName is the cancel text, passed in that order
   * by AlertTipHandler.showAlertDialog. Swapping them would mislabel the logged clicks.
   */
  final String buttonName;
  final ProblemDetail.AlertDetail alertDetail;
  final FragmentActivity activity;
  final String cancelButtonName;

  FamousDoctorDialogListener(AlertTipHandler alertTipHandler, String buttonName, ProblemDetail.AlertDetail alertDetail, FragmentActivity activity, String cancelButtonName)
  {
    this.alertTipHandler = alertTipHandler;
    this.buttonName = buttonName;
    this.alertDetail = alertDetail;
    this.activity = activity;
    this.cancelButtonName = cancelButtonName;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    // Cancel only logs and does not navigate.
    EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("FamousDoctorShowPopupClick", "button_name", this.cancelButtonName);
  }

  @Override
  public final void onConfirm(DialogInterface dialogInterface)
  {
    EventLogger.getInstance(GarsavioApp.getInstance().getApplicationContext()).addEvent("FamousDoctorShowPopupClick", "button_name", this.buttonName);
    // A null or empty URL makes goToWeb do nothing, so confirm then only logs.
    String url = this.alertDetail.mUrl;
    this.alertTipHandler.goToWeb(this.activity, url);
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
  }
}
