/*
 * Finish listener that AlertTipHandler.goToWeb passes to CyRedirectHandler; it takes no further
 * action when the redirect finishes.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import me.garsavio.model.data.protocol.CyRedirectHandler;

final class CyRedirectCallback
  implements CyRedirectHandler.OnRedirectFinishedListener
{
  final AlertTipHandler alertTipHandler;

  CyRedirectCallback(AlertTipHandler alertTipHandler)
  {
    this.alertTipHandler = alertTipHandler;
  }

  @Override
  public final void onCyRedirectFinished()
  {
  }
}
