/*
 * Data model that loads a LotteryResult. It sends a PedometerLotteryRequest built from the stored
 * type and sign to the shared network queue, and a LotteryCallback bound to this loader handles
 * the reply.
 */
package me.garsavio.model.pedometer;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class LotteryLoader extends DataModel<LotteryResult> {

  private Context mContext;
  private String type;
  private String sign;
  public LotteryLoader(Context context, String type, String sign) {
    // The application context is kept rather than the given one.
    mContext = context.getApplicationContext();
    this.type = type;
    this.sign = sign;
  }
  @Override
  protected final void doLoadData(Object[] params) {
    NetworkRequestQueue.getInstance(mContext).sendRequest(new PedometerLotteryRequest(type, sign), new LotteryCallback(this));
  }
}
