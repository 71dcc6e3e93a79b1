/*
 * Holds the fields of a clinic appointment order. Each public field is mapped through @JSONDict to
 * the snake_case JSON key in its annotation, and JSONableObject handles the conversion. Field
 * names differ from the keys; for example, couponId maps to "coupon_id", and source, channel and
 * platform map to "oc_source", "oc_channel" and "oc_platform".
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicOrderParam extends JSONableObject{
    @JSONDict(key = "cellphone")
    public String Cellphone;
    @JSONDict(key = "name")
    public String Name;
    @JSONDict(key = "identity")
    public String Identity;
    @JSONDict(key = "clinic_doctor_id")
    public String ClinicDoctorId;
    @JSONDict(key = "clinic_info_id")
    public String ClinicInfoId;
    @JSONDict(key = "appointment_time")
    public String AppointmentTime;
    @JSONDict(key = "coupon_id")
    public String couponId;
    @JSONDict(key = "oc_source")
    public String source;
    @JSONDict(key = "oc_channel")
    public String channel;
    @JSONDict(key = "oc_platform")
    public String platform;
}
