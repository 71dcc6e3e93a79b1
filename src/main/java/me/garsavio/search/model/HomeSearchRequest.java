/*
 * Builds the GET for the home search endpoint and parses its reply into a SearchResponse. The
 * constructor URL-encodes the keyword, and buildUrlQuery appends it. parseResponseString maps each
 * search_results entry to SearchResultList or SearchResultDepartmentInfo by its type string. A
 * response is returned even when parsing stops partway.
 */
package me.garsavio.search.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.search.model.data.SearchResultBase;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;
import me.garsavio.search.model.data.SearchResultList;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeSearchRequest extends GetOperation {

	protected String mSearchKey;

	public HomeSearchRequest(String searchKey) {
		try {
			// Encoding once here lets buildUrlQuery append the key as is. A null key makes encode
			// throw; the catch then stores null, and the query parameter is left off.
			mSearchKey = URLEncoder.encode(searchKey, "UTF-8");
		} catch (Exception e) {
			mSearchKey = searchKey;
		}
	}

	@Override
	public String buildUrlQuery() {
		String url = "/api/v8/home_search/?from_type=shouye";
		// For example, the key "a b" is encoded to a+b and gives
		// /api/v8/home_search/?from_type=shouye&query=a+b, while an empty key gives the base path
		// alone.
		if (!TextUtils.isEmpty(mSearchKey)) {
			url += "&query=" + mSearchKey;
		}
		return url;
	}

	@Override
	protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
		String type;

		SearchResponse searchResponse = new SearchResponse();
		try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(response);
            JSONArray array = obj.getJSONArray("search_results");

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                // Entries with a missing or unlisted type are skipped; a non-object entry leaves
                // jsonObject null, and the resulting exception ends the loop but keeps the items
                // already added.
                type = jsonObject.optString("type", "");

                switch (type) {
                    case "DISEASE_PREDICT":
                    case "PEDIA_INFO":
                    case "TREAT_INFO":
                    case "SIMILAR_PRO":
                    case "DOCTOR_LIST":
                    case "DOCTOR_RELATED":
                    case "HOSPITAL_INFO":
                    case "NEWS":
                    case "SPECIAL_SERVICE":
                    case "RECOMMEND_HOSPITAL":
                        searchResponse.addResultItem((SearchResultBase) JsonMapper.j2o(jsonObject, SearchResultList.class));
                        break;
                    case "DISEASE_DESC":
                    case "DRUG_DESC":
                    case "DEPARTMENT_INFO":
                    case "CORRECT_INFO":
                    case "SYNONY_INFO":
                        searchResponse.addResultItem((SearchResultBase) JsonMapper.j2o(jsonObject, SearchResultDepartmentInfo.class));
                        break;
                }
            }
		} catch (Exception e) {
			// The partly filled response is still returned below, so callers never see the parse
			// error.
			e.printStackTrace();
		}

		return new NetworkOperation.OperationResult<>(searchResponse);
	}
}
