/*
 * GET request for self-disease ads keyed by a search term; it supplies a new SearchAdInfo from
 * prepareResultObject instead of overriding parseResponseString.
 */
package me.garsavio.search.model;

import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.search.model.data.SearchAdInfo;

final class SelfDiseaseAdRequest extends GetOperation {

	private String mKey;

	public SelfDiseaseAdRequest(String key) {
		this.mKey = key;
	}
	
	@Override
	public String buildUrlQuery() {
		// The one-argument URLEncoder.encode uses the platform default charset, and a null key
		// throws here.
		return String.format("/ad/get_self_disease_ads/?key=%s", URLEncoder.encode(mKey));
	}

	@Override
	protected JSONableObject prepareResultObject() {
		return new SearchAdInfo();
	}

}
