/*
 * Holds one problem remark parsed from JSON. Its fields have getters only and start as id -1, star
 * 4.5, and empty remark and time strings.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UserRemark extends JSONableObject {

    @JSONDict(key = "id")
    private int mProblemId = -1;

    @JSONDict(key = "star")
    private double mStar = 4.5;

    @JSONDict(key = "remark")
    private String mRemark = "";

    @JSONDict(key = "time")
    private String mProblemTime= "";

    public int getProblemId() {
        return mProblemId;
    }

    public double getStar() {
        return mStar;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getProblemTime() {
        return mProblemTime;
    }

}
