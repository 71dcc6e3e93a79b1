/*
 * A predicted disease from a DISEASE_PREDICT block, mapped from JSON with id, type, name, rate and
 * count and read through getters only.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultDiseasePredict extends SearchResultItem{

    @JSONDict(defValue = "", key = "id")
    private String mDiseaseId;
    
    /**
     * Its defValue is "disease", where the other strings here use an empty one.
     */
    @JSONDict(defValue = "disease", key = "type")
    private String mDiseaseType;

    @JSONDict(defValue = "", key = "name")
    private String mDiseaseName;
    
    @JSONDict(key = "rate")
    private double mRate;

    @JSONDict(key = "count")
    private int mCount;


    public double getRate() {
        return mRate;
    }

    public String getDiseaseType() {
        return mDiseaseType;
    }
    
    public String getDiseaseId() {
        return mDiseaseId;
    }
    
    public String getDiseaseName() {
        return mDiseaseName;
    }

    public int getCount() {
        return mCount;
    }

}
