/*
 * Click handler for the famous doctor bottom tip. It logs the click, makes sure the flag stored
 * under tipType and the problem id in key is set, and opens the alert's URL through
 * AlertTipHandler.goToWeb.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.model.utils.EventLogger;

final class FamousDoctorTipClickListener
  implements View.OnClickListener
{
  final AlertTipHandler alertTipHandler;
  final Context context;
  final String tipType;
  final String key;
  final FragmentActivity activity;
  final ProblemDetail.AlertDetail alertDetail;

  FamousDoctorTipClickListener(AlertTipHandler alertTipHandler, Context context, String tipType, String key, FragmentActivity activity, ProblemDetail.AlertDetail alertDetail)
  {
    this.alertTipHandler = alertTipHandler;
    this.context = context;
    this.tipType = tipType;
    this.key = key;
    this.activity = activity;
    this.alertDetail = alertDetail;
  }

  @Override
  public final void onClick(View view)
  {
    EventLogger.getInstance(this.context).addEvent("FamousDoctorShowToolTipClick");
    // The flag is written only while it is still false. Once set, it keeps the bottom tip, rather
    // than the dialog, on later updates.
    if (!PreferenceUtils.getFrom(this.context, this.tipType, this.key, false).booleanValue())
      PreferenceUtils.setTo(view.getContext(), this.tipType, this.key, true);
    this.alertTipHandler.goToWeb(this.activity, this.alertDetail.mUrl);
  }
}
