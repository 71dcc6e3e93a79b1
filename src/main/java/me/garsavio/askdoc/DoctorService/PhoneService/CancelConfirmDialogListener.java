/*
 * Handles button clicks on a dialog of PhoneServiceCancelActivity. Only button index 1 acts, and
 * any other index is ignored, so the page stays open.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.DialogInterface;

final class CancelConfirmDialogListener
  implements DialogInterface.OnClickListener
{
  final PhoneServiceCancelActivity activity;

  CancelConfirmDialogListener(PhoneServiceCancelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Button 1 confirms and leaves the page
    if (which == 1)
    {
      // The flag is set before onBackPressed runs, so it is already true while the activity
      // handles that back press.
      this.activity.mIsCancelOK = true;
      this.activity.onBackPressed();
    }
  }
}
