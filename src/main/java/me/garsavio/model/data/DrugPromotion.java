/*
 * A titled list of DrugAdInfo entries read from JSON.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DrugPromotion extends JSONableObject {
    @JSONDict(key = "title")
    private String mTitle;
    @JSONDict(key = "drug_list")
    private ArrayList<DrugAdInfo> mDrugList = new ArrayList<DrugAdInfo>();

    public ArrayList<DrugAdInfo> getDrugList() {
        return mDrugList;
    }

    public String getTitle() {
        return mTitle;
    }

}
