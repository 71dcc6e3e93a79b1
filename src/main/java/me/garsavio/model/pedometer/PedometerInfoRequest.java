/*
 * GET operation for the pedometer info path. It parses the response body into a JSONObject through
 * the NBS instrumentation wrapper, then maps it onto PedometerInfo with JsonMapper.j2o.
 */
package me.garsavio.model.pedometer;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class PedometerInfoRequest extends GetOperation {
  @Override
  public final String buildUrlQuery() {
    return "/api/gold/pedometer/info/";
  }

  @Override
  protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonString) {
    try {
      return new NetworkOperation.OperationResult(
          JsonMapper.j2o(NBSJSONObjectInstrumentation.init(jsonString), PedometerInfo.class));
    } catch (JSONException je) {
      // Malformed JSON gives a result wrapping null instead of throwing, so consumers must expect
      // a null payload.
      return new NetworkOperation.OperationResult(null);
    }
  }
}
