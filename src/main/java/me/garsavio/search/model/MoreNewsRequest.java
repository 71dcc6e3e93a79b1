/*
 * GET request for the more_news endpoint; the search_results array in the reply is mapped to
 * SearchResultNews objects and wrapped in the result.
 */
package me.garsavio.search.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.search.model.data.SearchResultNews;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreNewsRequest extends GetOperation {

	/**
	 * 全局搜索词，为空时不带query参数
	 */
	private String query;

	public MoreNewsRequest(String query) {
		this.query = query;
	}

	@Override
	public String buildUrlQuery() {
		String url = "/api/v8/home_search/more_news/";
		if (!TextUtils.isEmpty(query)) {
			// Uri.encode escapes the query, so "a b" becomes ?query=a%20b; a null or empty query
			// omits the parameter.
			url += "?query=" + Uri.encode(query);
		}
		return url;
	}

	@Override
	protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {

		NetworkOperation.OperationResult result;

		try {
			JSONObject obj = NBSJSONObjectInstrumentation.init(response);
			// optJSONArray yields null instead of throwing when search_results is missing or is
			// not an array.
			JSONArray array = obj.optJSONArray("search_results");
			Object newsList = JsonMapper.j2o(array, SearchResultNews.class);
			result = new NetworkOperation.OperationResult<>(newsList);
		} catch (Exception e) {
			e.printStackTrace();
			result = new NetworkOperation.OperationResult<>(null);
		}

		return result;
	}
}
