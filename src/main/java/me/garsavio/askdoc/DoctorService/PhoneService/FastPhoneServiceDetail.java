/*
 * JSON model of one fast-phone service order, filled by g7json from the annotated keys.
 * FastPhoneServiceDetailActivity reads it to set the title, status look, price, doctor link and
 * bottom buttons.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class FastPhoneServiceDetail extends JSONableObject{
    /**
     * These are the status codes the activity compares against, though it writes the same letters
     * as literals instead of using these constants.
     */
    public static final String FAST_PHONE_STATUS_FOR_PAY = "p";
    public static final String FAST_PHONE_STATUS_FOR_REFUND = "r";
    public static final String FAST_PHONE_STATUS_FOR_TELEPHONE = "t";
    @JSONDict(key = "clinic_name")
    public String clinicName;
    @JSONDict(key = "doctor")
    public ClinicDoctorDetail doctor;
    @JSONDict(key = "has_badge")
    public boolean hasBadge;
    @JSONDict(key = "has_summary")
    public boolean hasSummary;
    @JSONDict(key = "need_assess")
    public boolean needAssess;
    @JSONDict(key = "payment_time")
    public String paymentTime;
    @JSONDict(key = "price")
    public int price;
    @JSONDict(key = "problem_id")
    public String problemId;
    @JSONDict(key = "status")
    public String status;
    @JSONDict(key = "status_desc")
    public String statusDesc;
    @JSONDict(key = "status_msg")
    public String statusMsg;
    @JSONDict(key = "url")
    public String url;
}
