/*
 * GET operation for the ads of one type. The type is appended as the ad_type query value, and the
 * response body is mapped onto IndependentAdDetail.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndependentAdRequest extends GetOperation {
   private String mAdType;

   public IndependentAdRequest(String adType) {
      super();
      this.mAdType = adType;
   }

   @Override
   public final String buildUrlQuery() {
      return "/ad/commerce_new_ad/?ad_type=" + this.mAdType;
   }

   @Override
   protected final String[] getPostData() {
      // A GET carries no body, so the post data is an empty array.
      return new String[0];
   }

   @Override
   protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
      NetworkOperation.OperationResult result;
      // Malformed JSON is caught here and becomes a result holding null. AdRequestCallback then
      // marks the model loaded with null data, and the fragment hides its list.
      try {
         JSONObject object = NBSJSONObjectInstrumentation.init(response);
         Object data = JsonMapper.j2o(object, IndependentAdDetail.class);
         result = new NetworkOperation.OperationResult<>(data);
      } catch (JSONException err) {
         err.printStackTrace();
         result = new NetworkOperation.OperationResult<>(null);
      }

      return result;
   }
}
