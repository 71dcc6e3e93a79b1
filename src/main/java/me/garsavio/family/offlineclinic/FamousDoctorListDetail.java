/*
 * Holds one doctor entry read from JSON, each field filled from the key named in its @JSONDict
 * annotation. The "clinic" key fills department and the "garsavio_clinic" key fills clinicName.
 * Both prices and the distance are kept as strings, not numbers.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FamousDoctorListDetail extends JSONableObject {

    @JSONDict(key = "id")
    String clinicDocId; //诊所医生的id

    @JSONDict(key = "doctor_id")
    String doctorId;    //医生id

    @JSONDict(key = "image")
    String docImage;    //医生头像

    @JSONDict(key = "name")
    String docName;     //医生名字

    @JSONDict(key = "title")
    String docTitle;    //医生职称

    @JSONDict(key = "clinic")
    String department;  //所属科室

    @JSONDict(key = "garsavio_clinic")
    String clinicName;  //所属诊所

    @JSONDict(key = "hospital")
    String hospital;    //所属医院

    @JSONDict(key = "good_at")
    String goodAt;      //擅长

    @JSONDict(key = "show_price")
    String showPrice;   //显示价格

    @JSONDict(key = "real_price")
    String realPrice;   //真实价格

    @JSONDict(key = "distance")
    String distance;    //距离

}
