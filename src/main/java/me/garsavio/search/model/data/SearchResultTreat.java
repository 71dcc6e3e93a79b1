/*
 * A treatment entry from a TREAT_INFO block, mapped from JSON with type, info text, id and name.
 * Its type field takes the values that TYPE_DRUG and TYPE_CHECKUP name.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultTreat extends SearchResultItem {

    /**
     * Unlike the other strings here, type declares no defValue, so getType may return null.
     */
    @JSONDict(key = "type")
    private String mType;

    @JSONDict(defValue = "", key = "info")
    private String mInfomation;

    /**
     * Values to compare against getType.
     */
    public static final String TYPE_DRUG = "drug";
    public static final String TYPE_CHECKUP = "checkup";

    @JSONDict(defValue = "", key = "id")
    private String mTreatId;

    @JSONDict(defValue = "", key = "name")
    private String mTreatName;

    public String getInfomation() {
        return mInfomation;
    }

    public void setInfomation(String infomation) {
        this.mInfomation = infomation;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getTreatId() {
        return mTreatId;
    }

    public void setTreatId(String treatId) {
        this.mTreatId = treatId;
    }

    public String getTreatName() {
        return mTreatName;
    }

    public void setTreatName(String treatName) {
        this.mTreatName = treatName;
    }
}
