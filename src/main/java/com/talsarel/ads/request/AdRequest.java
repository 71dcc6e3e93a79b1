/*
 * Runs one ad request on a worker thread. It builds a JSON body describing the ad slot, the app
 * and the device, POSTs it to the configured server, stores the device id the server returns, and
 * turns the reply into an AdData. Each outcome reaches the optional callback on that worker
 * thread: onSuccess with the ad, onError with "NO AD." when parsing yields null, or onError with
 * the exception's message on any thrown failure.
 */
package com.talsarel.ads.request;

import com.talsarel.ads.config.AdConfig;
import com.talsarel.ads.net.RequestCallback;
import com.talsarel.ads.net.XmlFetcher;
import com.talsarel.ads.util.AdConstants;
import com.talsarel.ads.util.AdLog;
import com.talsarel.ads.util.DeviceInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdRequest implements Runnable {
    final String locationId;
    final String appId;
    final int timeout;
    final RequestCallback callback;

    AdRequest(final String locationId, final String appId, final int timeout, final RequestCallback callback) {
        this.locationId = locationId;
        this.appId = appId;
        this.timeout = 1000;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            JSONObject json = new JSONObject();

            // A single impression entry carries the slot id, along with type 1 and a width and
            // height of 0, which are the same in every request.
            JSONArray imp = new JSONArray();
            JSONObject sd = new JSONObject();
            sd.put("locationid", locationId);
            sd.put("type", 1);
            sd.put("w", 0);
            sd.put("h", 0);
            imp.put(sd);
            json.put("imp", imp);

            JSONObject app = new JSONObject();
            app.put("id", appId);
            app.put("name", DeviceInfo.getPackageName());
            app.put("sdkversion", "170815");
            json.put("app", app);

            JSONObject device = new JSONObject();
            device.put("idfa", "");
            device.put("idfa_enc", 0);
            device.put("mac", DeviceInfo.getMacAddress());
            device.put("mac_enc", 0);
            device.put("imei", DeviceInfo.getImei());
            device.put("imei_enc", 0);
            device.put("carrier", DeviceInfo.getSimOperator());
            device.put("make", DeviceInfo.getBrand());
            device.put("model", DeviceInfo.getHwModel());
            device.put("os", "android");
            device.put("osv", DeviceInfo.getOsVersion());
            device.put("connectiontype", DeviceInfo.getConnectionType());
            device.put("devicetype", 1);
            // org.json removes a key when put is given a null value, so geo is left out of the
            // body.
            device.put("geo", null);
            json.put("device", device);

            // The did sent here is the one stored from an earlier response, and it is replaced
            // below by the value in this reply.
            json.put("did", AdConfig.getInstance().did);

            json.put("usertag", AdConstants.keyWord);

            AdConfig.getInstance();
            JSONObject response = XmlFetcher.requestJson(AdConfig.getServerUrl(),
                    NBSJSONObjectInstrumentation.toString(json), timeout);
            // A null response, which requestJson returns on any failure, throws here and is
            // reported through onError. A reply without did stores an empty string.
            String did = response.optString("did");
            AdConfig.getInstance().setDid(did);
            AdLog.debug("ad server:" + NBSJSONObjectInstrumentation.toString(response));
            // The ad is looked up under the location id, used as a key of the response object.
            AdData ad = AdRequester.parseAd(response, locationId);
            if (ad != null) {
                if (callback != null) {
                    callback.onSuccess(ad);
                }
            } else {
                if (callback != null) {
                    callback.onError("NO AD.");
                }
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(e.getLocalizedMessage());
            }
        }
    }
}
