/*
 * Forwards model status changes to IndependentAdFragment. Only STATUS_LOADED triggers a refresh,
 * so errors and other states leave the current ad views as they are.
 */
package me.garsavio.base.ad.independentAd;

import me.garsavio.model.DataModel;

final class AdModelStatusListener implements DataModel.ModelStatusListener {
   final IndependentAdFragment fragment;

   AdModelStatusListener(IndependentAdFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
      if (status == DataModel.STATUS_LOADED) {
         fragment.refreshFragmentUI((IndependentAdDetail) model.getData());
      }
   }
}
