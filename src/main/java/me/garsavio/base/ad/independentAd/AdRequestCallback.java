/*
 * Turns a network reply into model state. A reply with data stores the parsed IndependentAdDetail
 * and marks the model loaded; otherwise the model is marked errored with the request's exception.
 */
package me.garsavio.base.ad.independentAd;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class AdRequestCallback extends SimpleRequestListener {
   final IndependentAdModel model;

   AdRequestCallback(IndependentAdModel model) {
      super();
      this.model = model;
   }

   @Override
   public final void onRequestSucceeded(RequestResult requestResult) {
      // A missing result is routed through onRequestFailed, so the model gets STATUS_ERROR with
      // the request's exception.
      if (requestResult.getData() == null) {
         this.onRequestFailed(requestResult);
         return;
      }

      NetworkOperation.OperationResult result = (NetworkOperation.OperationResult)requestResult.getData();
      // AdModelStatusListener reads model.getData() when the status changes, so the data is set
      // first. A JSON parse failure gives null here and still ends as STATUS_LOADED.
      model.setData((IndependentAdDetail) result.getData());
      model.setStatus(DataModel.STATUS_LOADED);
   }

   @Override
   public final void onRequestFailed(RequestResult requestResult) {
      model.setStatus(DataModel.STATUS_ERROR, requestResult.getException());
   }
}
