/*
 * Base for each block of a search response. It maps the block's name, type and desc from JSON and
 * leaves each subclass to decide when the block has no content. The type string is one of the
 * RESULT_TYPE_ constants, and SearchResultList uses it to choose which item class parses the
 * block's result array.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public abstract class SearchResultBase {

    /**
     * Values of the JSON type key. SearchResultList switches on these, so a new type needs a case
     * there or its items come back as an empty list.
     */
    public final static String RESULT_TYPE_PROBLEM = "SIMILAR_PRO";
    public final static String RESULT_TYPE_DISEASE = "DISEASE_PREDICT";
    public final static String RESULT_TYPE_PEDIA = "PEDIA_INFO";
    public final static String RESULT_TYPE_TREAT = "TREAT_INFO";
    public final static String RESULT_TYPE_DOCTOR_LIST = "DOCTOR_LIST";
    public final static String RESULT_TYPE_DOCTOR_RELATED = "DOCTOR_RELATED";
    public final static String RESULT_TYPE_DEPARTMENT_INFO = "DEPARTMENT_INFO";
    public final static String RESULT_TYPE_SYNONY_INFO = "SYNONY_INFO";
    public final static String RESULT_TYPE_CORRECT_INFO = "CORRECT_INFO";
    public final static String RESULT_TYPE_DISEASE_DESC = "DISEASE_DESC";
    public final static String RESULT_TYPE_DRUG_DESC = "DRUG_DESC";
    public final static String RESULT_TYPE_CHECKUP_DESC = "CHECKUP_DESC";
    public final static String RESULT_TYPE_NEWS = "NEWS";
    public final static String RESULT_TYPE_TERM_LINK = "TERM_LINK";
    public final static String RESULT_TYPE_HOSPITAL_INFO = "HOSPITAL_INFO";
    public final static String RESULT_TYPE_SPECIAL_SERVICE = "SPECIAL_SERVICE";
    public final static String RESULT_TYPE_AD_INFO = "AD_INFO";
    public final static String RESULT_TYPE_RECOMMEND_HOSPITAL = "RECOMMEND_HOSPITAL";

    @JSONDict(defValue = "", key = "name")
    private String mTitle;

    /**
     * SearchResultList's parsing reads the type key straight from the JSON with an empty-string
     * fallback, so changing this field's key does not change that switch.
     */
    @JSONDict(defValue = "", key = "type")
    private String mResultType;

    @JSONDict(key = "desc")
    private String mDesc;

    public String getResultType() {
        return mResultType;
    }

    public void setResultType(String resultType) {
        this.mResultType = resultType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Each subclass supplies its own test; SearchResultList bases it on its parsed list.
     */
    public abstract boolean isEmpty();

    public String getDesc() {
        return mDesc;
    }
}
