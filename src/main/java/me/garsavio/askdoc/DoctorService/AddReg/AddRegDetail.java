/*
 * Holds one appointment-registration record parsed from JSON. Each annotated field is filled from
 * the key named in its @JSONDict, including the nested doctor and the register_time slot list.
 * getStatusText turns the one-letter status code into the Chinese label that the row view shows.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class AddRegDetail extends JSONableObject {

    @JSONDict(key = { "address" })
    public String address;

    @JSONDict(key = { "available_time" })
    public String availableTime;

    @JSONDict(key = { "cellphone" })
    public String cellphone;

    @JSONDict(key = { "content" })
    public String content;

    @JSONDict(key = { "created_time" })
    public String createTime;

    @JSONDict(key = { "doctor" })
    public ClinicDoctorDetail doctor;

    @JSONDict(key = { "error_msg" })
    public String errorMsg;

    @JSONDict(key = { "has_badge" })
    public boolean hasBadge;

    @JSONDict(key = { "has_consult" })
    public boolean hasConsult;

    @JSONDict(key = { "hint" })
    public String hint;

    @JSONDict(key = { "id" })
    public String id;

    @JSONDict(key = { "image_list" })
    public ArrayList<String> imageList;

    @JSONDict(key = { "is_expired" })
    public boolean isExpired;

    @JSONDict(key = { "reason" })
    public String reason;

    @JSONDict(key = { "service_code" })
    public String serviceCode;

    @JSONDict(key = { "status" })
    public String status;

    /**
     * Defaults to true when the success key is absent from the input.
     */
    @JSONDict(key = { "success" }, defValue = "true")
    public boolean success;

    /**
     * Filled from the time_type key, not from a key matching the field name.
     */
    @JSONDict(key = { "time_type" })
    public String userTmpSlot;

    @JSONDict(key = { "user_tmp_time" })
    public String userTmpTime;

    @JSONDict(key = { "username" })
    public String username;

    public boolean isLast = false;// 标记最后一个元素,用于显示尾部不带分割线的背景
    @JSONDict(key = { "register_time" })
    public ArrayList<AddRegTimeslot> mAddRegTimeslots = new ArrayList<>();

    public static final String STATUS_INIT = "i";// 未支付
    public static final String STATUS_NEW = "n";// 待确认
    public static final String STATUS_ACCEPT = "a";// 已确认
    public static final String STATUS_FAILED = "r";// 已拒绝

    /**
     * Compares status with each code in turn, e.g. "n" gives 待确认. An unknown code yields an empty
     * string. A null status throws NullPointerException because equals is called on it.
     */
    public String getStatusText() {
        return status.equals(STATUS_INIT) ? "未支付" : status.equals(STATUS_NEW) ? "待确认" : status.equals(STATUS_ACCEPT) ? "已确认" : status
                .equals(STATUS_FAILED) ? "已拒绝" : "";
    }
}
