/*
 * Holds one entry of the user's doctor list as parsed from JSON. Each annotated field is filled
 * from its @JSONDict key, and type carries a FOLLOW or PAY code that the list fragments and view
 * holder branch on.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MyDoctorDetail extends JSONableObject {
    
    public static final String FOLLOW = "f";
    public static final String PAY = "p";

    @JSONDict(key = "clinic_name")
    public String clinicName;

    @JSONDict(key = "clinic_no")
    public int clinicNo;

    @JSONDict(key = "doctor_id")
    public String doctorId;

    @JSONDict(key = "hospital")
    public String hospital;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "is_famous_doctor")
    public boolean isFamousDoc;

    @JSONDict(key = "re_checkup")
    public boolean isReCheckup;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "type")
    public String type;
    
    @JSONDict(key = "text")
    public String typeInfo;
    
    public boolean isLast = false;
}
