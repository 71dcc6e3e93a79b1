/*
 * Describes one doctor: portrait, id, name, a message and a clinic number, each tied to a JSON
 * key.
 */
package me.garsavio.model.data.usercenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MyDocInfo extends JSONableObject{

    @JSONDict(key = "image")
    public String portrait;

    @JSONDict(key = "doctor_id")
    public String id;

    @JSONDict(key = "doctor_name")
    public String name;

    @JSONDict(key = "msg")
    public String msg;

    @JSONDict(key = "clinic_no")
    public int clinicNo;
    public String clinicName;

}
