/*
 * Holds one emergency call record filled from JSON by the JSONableObject base, with each field
 * bound to the key in its @JSONDict annotation. The status field carries one of the short code
 * constants, which getStatusText maps to a display label. The createTime string is parsed into a
 * Date by getCreateDate.
 */
package me.garsavio.model.data.emergency;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class EmergencyCall extends JSONableObject {

    /**
     * Codes the status field is compared against by exact string equality, so "na" and "n" never
     * match each other.
     */
    public static final String STATUS_ACCEPT = "a";
    public static final String STATUS_CANCEL = "r";
    public static final String STATUS_COMPLETE = "c";
    public static final String STATUS_HALF_COMPLETE = "na";
    public static final String STATUS_INIT = "i";
    public static final String STATUS_NEW = "n";
    public static final String STATUS_TIMEOUT = "o";

    @JSONDict(key = "clinic_no")
    public String clinicNo;

    @JSONDict(key = "clinic_name")
    public String clinicName = "";

    @JSONDict(key = "cellphone")
    public String cellphone = "";

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "created_time")
    public String createTime;

    @JSONDict(key = "deadline")
    public String deadline;

    @JSONDict(key = "doctor")
    public ClinicDoctorDetail doctor;

    @JSONDict(key = "hint")
    public String hint;

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "price")
    public int price;

    @JSONDict(key = "real_time")
    public String readTime;

    @JSONDict(key = "remark")
    public String remark;

    @JSONDict(key = "service_phone")
    public String servicePhone;

    @JSONDict(key = "service_price")
    public int servicePrice;

    @JSONDict(key = "star")
    public int star;

    @JSONDict(key = "status")
    public String status;

    @JSONDict(key = "username")
    public String username;

    /**
     * Tests the codes in a fixed chain of equals calls made on the constant, so a null or unknown
     * status falls through every branch and returns the empty string. Only the cancel code also
     * reads servicePrice: above zero picks one label, zero or less the other.
     */
    public String getStatusText() {
        String statusText = "";

        if (STATUS_INIT.equals(this.status)) {
            statusText = "初始化";
        } else if (STATUS_NEW.equals(this.status)) {
            statusText = "新创建";
        } else if (STATUS_ACCEPT.equals(this.status)) {
            statusText = "医生接受";
        } else if (STATUS_COMPLETE.equals(this.status)) {
            statusText = "通话完成";
        } else if (STATUS_HALF_COMPLETE.equals(this.status)) {
            statusText = "已通话";
        } else if (STATUS_CANCEL.equals(this.status)) {
            if (this.servicePrice > 0) {
                statusText = "未通话";
            } else {
                statusText = "放弃通话";
            }
        } else if (STATUS_TIMEOUT.equals(this.status)) {
            statusText = "已超时";
        }

        return statusText;
    }

    /**
     * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers. Text not matching yyyy-MM-dd HH:mm:ss has its ParseException printed and yields
     * null, so callers must handle a null Date.
     */
    public Date getCreateDate() {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
