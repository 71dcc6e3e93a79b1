/*
 * Handles the result screen's alert dialog buttons: every click dismisses the dialog, and a button
 * index of 1 also finishes the activity.
 */
package me.garsavio.knowledge.selftest;

import android.content.DialogInterface;

final class BMIBMRResultDialogClickListener
  implements DialogInterface.OnClickListener
{
  final BMIBMRResultActivity activity;

  BMIBMRResultDialogClickListener(BMIBMRResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    activity.mAlertDialogFragment.dismiss();
    if (which == 1)
      activity.finish();
  }
}
