/*
 * GET operation for the pedometer lottery path, parameterised by a type and a sign. The JSON reply
 * is mapped into a LotteryResult, and a parse failure gives a result wrapping null.
 */
package me.garsavio.model.pedometer;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class PedometerLotteryRequest extends GetOperation {

  /**
   * Type values defined here for the lottery query's type parameter.
   */
  public static final String EVERY_DAY_LOTTERY = "every_day_lottery";
  public static final String FIVE_DAY_LOTTERY = "five_day_lottery";
  private String type;
  private String sign;
  
  public PedometerLotteryRequest(String type, String sign) {
    this.type = type;
    this.sign = sign;
  }
  @Override
  public final String buildUrlQuery() {
    // String.format inserts both values verbatim, so type EVERY_DAY_LOTTERY with sign x yields
    // /api/gold/pedometer/lottery/?type=every_day_lottery&sign=x, and a null gives the text null.
    return String.format("/api/gold/pedometer/lottery/?type=%s&sign=%s", type, sign);
  }

  @Override
  protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonString) {
    try {
      return new NetworkOperation.OperationResult(
          JsonMapper.j2o(NBSJSONObjectInstrumentation.init(jsonString), LotteryResult.class));
    } catch (JSONException je) {
      // A null payload signals malformed JSON to the consumer.
      return new NetworkOperation.OperationResult(null);
    }
  }
}
