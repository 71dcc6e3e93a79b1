/*
 * POST request for the problem search endpoint; the keyword goes in the body as the query field,
 * not in the URL. The reply is a top-level JSON array. Each entry is mapped by its type string to
 * SearchResultList, SearchResultDepartmentInfo or SurveySearchItem and appended to one
 * SearchResponse. ProblemTypeSearchRequest inherits this parsing and changes only the URL and
 * body.
 */
package me.garsavio.search.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.search.model.data.SearchResultBase;
import me.garsavio.search.model.data.SearchResultDepartmentInfo;
import me.garsavio.search.model.data.SearchResultList;

import org.json.JSONArray;
import org.json.JSONObject;

class ProblemSearchRequest extends PostOperation {


    /**
     * Stored as given, unlike HomeSearchRequest; getPostData here and in ProblemTypeSearchRequest
     * reads it.
     */
    protected String mSearchKey;

    public ProblemSearchRequest(String searchKey) {
        mSearchKey = searchKey;
    }

    @Override
    public String buildUrlQuery() {
        return "/api/v5/problem_search/?from_type=zizhen";
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        String type;

        SearchResponse searchResponse = new SearchResponse();
        try {
            JSONArray result = NBSJSONArrayInstrumentation.init(response);
            for (int i = 0; i < result.length(); i++) {
                JSONObject obj = result.optJSONObject(i);
                // Types not listed, including some HomeSearchRequest accepts such as NEWS, are
                // dropped; a non-object entry ends the loop through the catch, keeping earlier
                // items.
                type = obj.optString("type", "");
                switch (type) {
                    case "DISEASE_PREDICT":
                    case "PEDIA_INFO":
                    case "TREAT_INFO":
                    case "SIMILAR_PRO":
                    case "TERM_LINK":
                    case "DOCTOR_LIST":
                        searchResponse.addResultItem((SearchResultBase) JsonMapper.j2o(obj, SearchResultList.class));
                        break;
                    case "DISEASE_DESC":
                    case "DRUG_DESC":
                    case "CHECKUP_DESC":
                        searchResponse.addResultItem((SearchResultBase) JsonMapper.j2o(obj, SearchResultDepartmentInfo.class));
                        break;
                    case "AD_INFO":
                        // AD_INFO entries become SurveySearchItem, whose survey is read from the
                        // entry's result field.
                        searchResponse.addResultItem((SurveySearchItem) JsonMapper.j2o(obj, SurveySearchItem.class));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after a parse error, so callers get a partial or empty list instead of a
        // failure.
        return new NetworkOperation.OperationResult<>(searchResponse);
    }

    @Override
    protected String[] getPostData() {
        // Alternating name and value entries; here a single query field.
        return new String[]{"query", this.mSearchKey};
    }
}
