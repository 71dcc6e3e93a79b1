/*
 * Posts a record's relation label, sex and birth day to the basic-data create endpoint and turns
 * the JSON reply into an id. The record is kept by reference and read only when the post data is
 * built.
 */
package me.garsavio.ehr.profile;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class EhrBasicDataCreateRequest extends PostOperation {
  private ProfileRecord mProfileRecord;

  public EhrBasicDataCreateRequest(ProfileRecord mProfileRecord, NetworkOperation.OperationListener listener) {
    super(listener);
    this.mProfileRecord = mProfileRecord;
  }

  @Override public final String buildUrlQuery() {
    return "/ehr/v2/ehr_basic_data/create/";
  }

  /**
   * Returns alternating name/value pairs; any gender other than 1 is sent as "f".
   */
  @Override protected final String[] getPostData() {
    return new String[] {
        "relation", mProfileRecord.name,
        "sex", mProfileRecord.gender == 1 ? "m" : "f", // 0 表示女性, 1 表示男性
        "born_time", TimeUtils.getCalendarStrYMD(mProfileRecord.birth)
    };
  }

  /**
   * Takes ehr_id first, then exist_ehr_id. The result is -1 when neither key is present or parsing
   * fails, so callers must treat -1 as no id.
   */
  @Override protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
    int ret = -1;
    JSONObject json;
    try {
      json = NBSJSONObjectInstrumentation.init(responseString);
      if (json.has("ehr_id")) {
        ret = json.getInt("ehr_id");
      } else if (json.has("exist_ehr_id")) {
        ret = json.getInt("exist_ehr_id");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return new NetworkOperation.OperationResult<>(ret);
  }
}
