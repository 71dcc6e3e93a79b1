/*
 * Data model that fetches PedometerInfo. It sends a PedometerInfoRequest through the shared
 * network queue, with a PedometerInfoCallback bound to this loader; load params are ignored.
 */
package me.garsavio.model.pedometer;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class PedometerInfoLoader extends DataModel<PedometerInfo> {

  private Context mContext;
  
  public PedometerInfoLoader(Context context) {
    // Stores the context as given, unlike LotteryLoader.
    mContext = context;
  }
  
  @Override
  protected final void doLoadData(Object[] params) {
    NetworkRequestQueue.getInstance(mContext).sendRequest(new PedometerInfoRequest(), new PedometerInfoCallback(this));
  }
}
