/*
 * Model for one ad type. doLoadData sends an IndependentAdRequest on the app-wide request queue,
 * and AdRequestCallback sets this model's data and status from the reply.
 */
package me.garsavio.base.ad.independentAd;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class IndependentAdModel extends DataModel<IndependentAdDetail> {
   private String mAdType;

   public IndependentAdModel(String adType) {
      super();
      this.mAdType = adType;
   }

   @Override
   protected final void doLoadData(Object[] args) {
      NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(new IndependentAdRequest(this.mAdType), 
              new AdRequestCallback(this));
   }
}
