/*
 * Handles the recommend doctor dialog built by AlertTipHandler, where key holds the problem id.
 * Cancel only logs the wait choice; confirm logs and then opens the doctor recommend screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYDialogFragment;

final class RecommendDoctorDialogListener
  implements CYDialogFragment.DialogActionListener
{
  final AlertTipHandler alertTipHandler;
  final Context context;
  final String key;
  final FragmentActivity activity;

  RecommendDoctorDialogListener(AlertTipHandler alertTipHandler, Context context, String key, FragmentActivity activity)
  {
    this.alertTipHandler = alertTipHandler;
    this.context = context;
    this.key = key;
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    EventLogger.getInstance(this.context).addEvent("QARecommendWaitClick", "problemId", this.key);
  }

  @Override
  public final void onConfirm(DialogInterface dialogInterface)
  {
    // The event is logged before navigation, so it is recorded even if opening the screen fails.
    EventLogger.getInstance(this.context).addEvent("QARecommendDoctorlistClick", "problemId", this.key);
    // Source "from_anxious_dialog" tells this entry apart from the bottom tip's
    // "from_cannot_wait"; both use recommend type 2.
    NV.o(this.activity, DoctorRecommendActivity.class, new Object[] { "f1", this.key, "k1", "from_anxious_dialog", "Args.ARG_DOC_RCM_TYPE", Integer.valueOf(2) });
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
  }
}
