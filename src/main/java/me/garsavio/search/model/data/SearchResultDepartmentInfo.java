/*
 * Department result block mapped from JSON with id, description, hospital count and name; it
 * counts as empty only when both id and description are missing.
 */
package me.garsavio.search.model.data;

import android.text.TextUtils;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultDepartmentInfo extends SearchResultBase {

    @JSONDict(key = "id")
    public String mItemId;

    /**
     * Uses the same desc key as the base class's mDesc.
     */
    @JSONDict(key = "desc")
    public String mItemDesc;

    @JSONDict(key = "hospital_num")
    public int hospitalNum;

    @JSONDict(key = "name")
    public String name;

    @Override
    public boolean isEmpty() {
        // TextUtils.isEmpty is true for null or zero length, so an item with a name and hospital
        // count but no id or desc still reports empty.
        return TextUtils.isEmpty(mItemId) && TextUtils.isEmpty(mItemDesc);
    }

    public String getItemId() {
        return mItemId;
    }
    public void setItemId(String mItemId) {
        this.mItemId = mItemId;
    }

    public String getItemDesc() {
        return mItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.mItemDesc = itemDesc;
    }

    public int getHospitalNum() {
        return hospitalNum;
    }

    public String getName() {
        return name;
    }

}
