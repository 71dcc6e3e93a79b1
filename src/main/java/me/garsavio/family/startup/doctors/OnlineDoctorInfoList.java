/*
 * A JSON-mapped wrapper that holds the doctors found under "primary_doctor_list"; the constructor
 * starts doctorList as an empty list rather than null.
 */
package me.garsavio.family.startup.doctors;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/** 
 * 医生列表信息
 *
 */
public class OnlineDoctorInfoList extends JSONableObject {

    @JSONDict(key = "primary_doctor_list")
    public ArrayList<OnlineDoctorInfo> doctorList;

    public OnlineDoctorInfoList() {
        doctorList = new ArrayList<OnlineDoctorInfo>();
    }
}
