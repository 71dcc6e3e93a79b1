/*
 * Parses one typed search block whose result array holds items, choosing the item class from the
 * block's type string. fromJSONObject, the JsonHooks entry, fills mList and returns this.
 * getItemList then hands back a raw list whose element class the caller must match to the block's
 * type. toJSONObject produces nothing, so the class only reads JSON.
 */
package me.garsavio.search.model.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.g7json.JsonHooks;
import me.garsavio.g7json.JsonMapper;

public class SearchResultList extends SearchResultBase implements JsonHooks {

    /**
     * Raw list that is null until fromJSONObject runs; after that every branch has assigned it.
     */
    private List mList;

    /**
     * Returns the field itself, so changes made by the caller alter this object's list.
     */
    public List getItemList(){
        return mList;
    }
    /**
     * This throws if parsing never ran, because mList stays null.
     */
    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    // The item class of the "result" array depends on the result type.
    @Override
    public Object fromJSONObject(JSONObject obj) {
        // A missing type gives the empty string, which matches no case and lands in default.
        String resultType = obj.optString("type", "");
        // optJSONArray gives null when result is absent or not an array, which leads to the else
        // branch's empty list.
        JSONArray array = obj.optJSONArray("result");
        if (array != null) {
            // Example: type DOCTOR_RELATED has no code of its own, falls through to the
            // DOCTOR_LIST case and is parsed as SearchResultDoctor items.
            switch (resultType) {
                case RESULT_TYPE_DISEASE:
                    mList = (List<SearchResultDiseasePredict>) JsonMapper.j2o(array, SearchResultDiseasePredict.class);
                    break;
                case RESULT_TYPE_TREAT:
                    mList = (List<SearchResultTreat>) JsonMapper.j2o(array, SearchResultTreat.class);
                    break;
                case RESULT_TYPE_PEDIA:
                    mList = (List<SearchResultPedia>) JsonMapper.j2o(array, SearchResultPedia.class);
                    break;
                case RESULT_TYPE_PROBLEM:
                    mList = (List<SearchResultProblem>) JsonMapper.j2o(array, SearchResultProblem.class);
                    break;
                case RESULT_TYPE_TERM_LINK:
                    mList = (List<SearchResultTermLink>) JsonMapper.j2o(array, SearchResultTermLink.class);
                    break;
                case RESULT_TYPE_DOCTOR_LIST:
                case RESULT_TYPE_DOCTOR_RELATED:
                    mList = (List<SearchResultDoctor>) JsonMapper.j2o(array, SearchResultDoctor.class);
                    break;
                case RESULT_TYPE_HOSPITAL_INFO:
                    mList = (List<SearchResultHospital>) JsonMapper.j2o(array, SearchResultHospital.class);
                    break;
                case RESULT_TYPE_NEWS:
                    mList = (List<SearchResultNews>) JsonMapper.j2o(array, SearchResultNews.class);
                    break;
                case RESULT_TYPE_SPECIAL_SERVICE:
                    // Special-service entries extend SearchResultBase rather than
                    // SearchResultItem, so list elements share no common type beyond Object.
                    mList = (List<SearchResultSpecialServiceSubItem>) JsonMapper.j2o(array, SearchResultSpecialServiceSubItem.class);
                    break;
                case RESULT_TYPE_RECOMMEND_HOSPITAL:
                    mList = (List<SearchResultRecommendHospital>) JsonMapper.j2o(array, SearchResultRecommendHospital.class);
                    break;
                // Unlisted types such as AD_INFO or DEPARTMENT_INFO yield an empty list
                // even though the array exists.
                default:
                    mList = new ArrayList();
                    break;
            }
        } else {
            mList = new ArrayList();
        }
        return this;
    }

    @Override
    public JSONObject toJSONObject(JSONObject json) {
        // Returns null, so writing this object out through the hook yields no JSON.
        return null;
    }
}
