/*
 * Survey prompt parsed from JSON, either by the inherited parser or from raw text through
 * fromString. The private key constants feed the @JSONDict annotations. isEmpty treats a survey as
 * missing whenever its url is empty.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONException;

//server json dict key names
public class Survey extends JSONableObject {

    private static final String SURVEY_URL = "url";
    private static final String SURVEY_ID = "id";
    private static final String SURVEY_TITLE= "title";
    private static final String SURVEY_MSG = "msg";

    @JSONDict(key = SURVEY_URL)
    private String mSurveyUrl = "";

    @JSONDict(key = SURVEY_ID)
    private int mSurveyId = 0;

    @JSONDict(key = SURVEY_TITLE)
    private String mSurveyTitle = "";

    /**
     * Unlike the other fields it has no preset, so it is null until parsed.
     */
    @JSONDict(key = SURVEY_MSG)
    private String mSurveyMsg;

    /**
     * Decides emptiness by the url alone; a survey with a title but no url counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(this.mSurveyUrl);
    }

    public String getSurveyUrl() {
        return mSurveyUrl;
    }

    public int getSurveyId() {
        return mSurveyId;
    }

    public String getSurveyTitle() {
        return mSurveyTitle;
    }

    public String getSurveyMsg() {
        return mSurveyMsg;
    }
    /**
     * A null or empty value skips parsing and keeps the current field values. A JSONException is
     * printed and swallowed, so this returns this in every case, possibly only partly filled.
     */
    public Survey fromString(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                // NBSJSONObjectInstrumentation.init builds the JSONObject from the text, which
                // fromJSONObject then maps into the annotated fields.
                this.fromJSONObject(NBSJSONObjectInstrumentation.init(value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
