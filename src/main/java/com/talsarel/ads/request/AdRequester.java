/*
 * Public entry point for loading ads, plus the mapping from JSON to AdData. requestAd hands the
 * work to a new AdRequest thread and returns at once. That thread then calls parseAd to convert
 * the server reply. parseAd reads the ad object stored under the given key and maps its string
 * codes to the numeric fields of AdData.
 */
package com.talsarel.ads.request;

import android.text.TextUtils;

import com.talsarel.ads.net.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class  AdRequester{
    /**
     * @param appId         = 应用id
     * @param locationId    = 广告位id
     * @param requestCallback  = 请求回调函数
     */
    public static void requestAd(
							  String appId,
                              String locationId,
                              RequestCallback requestCallback){
		try {
			// If the thread cannot be created or started, onError is called synchronously on the
			// caller's thread instead.
			new Thread(new AdRequest(locationId, appId, 1000, requestCallback)).start();
		} catch (Throwable e) {
			requestCallback.onError(e.getLocalizedMessage());
		}
    }
    
    public static AdData parseAd(final JSONObject ad, final String bdSource) {
		// A missing required piece, such as a null reply, no object under bdSource, or no integer
		// orderid, throws and yields null instead of a partial ad.
		AdData ret = null;
		try {
			ret = new AdData();
			JSONObject adObject = ad.getJSONObject(bdSource);
			ret.orderId = adObject.getInt("orderid");
			ret.landingPageUrl = adObject.optString("landingpage_url");;
			ret.extra = adObject.optString("ext");
			ret.dspName = adObject.optString("dsp_name");
			if (!adObject.isNull("ad_info")) {
				JSONObject adInfoObject = adObject.getJSONObject("ad_info");
				String type = adInfoObject.optString("type");
				ret.images = new ArrayList<String>();
				// An unknown type string leaves adType at 0. sub_type is read only for stream ads,
				// so subType stays 0 for every other type.
				if (type.equals("splash")) {
					ret.adType = 1;
				} else if (type.equals("banner")) {
					ret.adType = 2;
				} else if (type.equals("stream")) {
					ret.adType = 3;
					String subType = adInfoObject.optString("sub_type");//样式
					if (subType.equals("bigpic")) {
						ret.subType = 1;
					} else if (subType.equals("3pic")) {
						//图文
						ret.subType = 2;
						// optString returns an empty string for absent keys, so a 3pic ad always
						// has three entries in images, some of which may be empty.
						ret.images.add(adInfoObject.optString("image_1"));
						ret.images.add(adInfoObject.optString("image_2"));
						ret.images.add(adInfoObject.optString("image_3"));
					} else if (subType.equals("native_lp")) {
						//落地页模式文字信息流广告
						ret.subType = 3;
					} else if (subType.equals("native_lt")) {
						//列透模式文字信息流广告
						ret.subType = 4;
					} else if (subType.equals("text")) {
						//直接投放文字信息流广告
						ret.subType = 5;
					}
				}
				// image_1 fills imageUrl for every ad type, whatever sub_type says.
				ret.imageUrl = adInfoObject.optString("image_1");
				ret.title = adInfoObject.optString("title");
				ret.adTitle = adInfoObject.optString("ad_title");
				ret.subTitle = adInfoObject.optString("sub_title");
				ret.owner = adInfoObject.optString("ad_owner");
				// optString turns a JSON null into the text "null", which is mapped back to an
				// empty string here.
				if ("null".equals(ret.owner)) ret.owner = "";
				String close = adInfoObject.optString("close");
				// Only the exact string "Y" enables the close button; "y", "N" or a missing value
				// all give false.
				ret.closable = (close.equals("Y")) ? true : false;
			}
			if (!adObject.isNull("monitor")) {
				JSONArray monitorUrls = adObject.getJSONArray("monitor");
				ret.monitorUrls = new ArrayList<String>();
				ArrayList<String> urls = ret.monitorUrls;
				for (int i = 0; i < monitorUrls.length(); i++) {
					// Each monitor entry is an object holding monitor_url, whereas click_url below
					// is an array of plain strings. Empty URLs are dropped in both, and a monitor
					// entry that is not an object throws, which makes the whole result null.
					JSONObject monitorUrlObject = monitorUrls.getJSONObject(i);
					String url = monitorUrlObject.optString("monitor_url");
					if (!TextUtils.isEmpty(url)) urls.add(url);
				}
			}
			if (!adObject.isNull("click_url")) {
				JSONArray clickUrls = adObject.getJSONArray("click_url");
				ret.clickUrls = new ArrayList<String>();
				ArrayList<String> urls = ret.clickUrls;
				for (int i = 0; i < clickUrls.length(); i++) {
					String url = clickUrls.optString(i);
					if (!TextUtils.isEmpty(url)) urls.add(url);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}
}
