/*
 * Holds a hospital's name and address read from JSON, each with a getter and a setter so code can
 * overwrite the bound values.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Hospital40 extends JSONableObject {

    @JSONDict(key = "name")
    private String mHospitalName;
    @JSONDict(key = "address")
    private String mHospitalAddr;

    public String getHospitalName() {
        return this.mHospitalName;
    }

    public void setHospitalName(String mHospitalName) {
        this.mHospitalName = mHospitalName;
    }

    public String getHospitalAddr() {
        return this.mHospitalAddr;
    }

    public void setHospitalAddr(String mHospitalAddr) {
        this.mHospitalAddr = mHospitalAddr;
    }
}
