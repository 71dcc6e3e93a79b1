/*
 * Click handler for the recommend doctor bottom tip. It opens the doctor recommend screen for the
 * problem in key, with source "from_cannot_wait" and recommend type 2.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.utils.EventLogger;

final class RecommendCannotWaitClickListener
  implements View.OnClickListener
{
  final AlertTipHandler alertTipHandler;
  final Context context;
  final String tipType;
  final String key;
  final FragmentActivity activity;

  RecommendCannotWaitClickListener(AlertTipHandler alertTipHandler, Context context, String tipType, String key, FragmentActivity activity)
  {
    this.alertTipHandler = alertTipHandler;
    this.context = context;
    this.tipType = tipType;
    this.key = key;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Because of the flag check, the click event is logged only the first time for each problem,
    // while the screen opens on every click.
    if (!PreferenceUtils.getFrom(this.context, this.tipType, this.key, false).booleanValue())
    {
      PreferenceUtils.setTo(this.context, this.tipType, this.key, true);
      EventLogger.getInstance(this.context).addEvent("QARecommendCannotwaitClick", "problemId", this.key);
    }
    // RecommendDoctorDialogListener opens the same screen with the same extras, except for the
    // source.
    NV.o(this.activity, DoctorRecommendActivity.class, new Object[] { "f1", this.key, "k1", "from_cannot_wait", "Args.ARG_DOC_RCM_TYPE", Integer.valueOf(2) });
  }
}
