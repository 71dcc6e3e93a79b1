/*
 * Holds the detail of one phone service as parsed from JSON, with each field filled from the key
 * in its @JSONDict annotation. The doctor key produces a nested ClinicDoctorDetail. isServiceOver
 * sorts the status code into over or not over.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class PhoneServiceDetail extends JSONableObject {
    @JSONDict(key = "trial")
    public boolean trial;
    @JSONDict(key = "inquiry_time")
    public String appointTime;
    @JSONDict(key = "call_time")
    public String callTime;
    @JSONDict(key = "call_duration")
    public String callDuration;
    /**
     * The field named appoint_duration reads the key duration as an int, while callDuration reads
     * call_duration as a String.
     */
    @JSONDict(key = "duration")
    public int appoint_duration;
    @JSONDict(key = "is_direct_call")
    public boolean isDirectCall;
    @JSONDict(key = "is_refund")
    public boolean isRefund;
    @JSONDict(key = "real_cost")
    public double realCost;
    @JSONDict(key = "is_badge")
    public boolean is_badge;
    @JSONDict(key = "need_assess")
    public boolean needAssess;

    @JSONDict(key = "status")
    public String status;
    @JSONDict(key = "status_msg")
    public String statusMsg;
    @JSONDict(key = "subtitle")
    public String subtitle;
    @JSONDict(key = "qa_type")
    public String qa_type;
    @JSONDict(key = "problem_id")
    public String problem_id;
    /**
     * This field's name differs from its JSON key deny_reason, so only the annotation decides what
     * gets parsed.
     */
    @JSONDict(key = "deny_reason")
    public String decline_reason;
    @JSONDict(key = "cost")
    public double cost;

    @JSONDict(key = "doctor")
    public ClinicDoctorDetail doctor;

    /**
     * True only for the exact status codes "d", "o", "df", "t" or "dt". A null or any other status
     * counts as not over.
     */
    public boolean isServiceOver() {
        return "d".equals(this.status) || "o".equals(this.status) ||
                "df".equals(this.status) || "t".equals(this.status) ||
                "dt".equals(this.status);
    }

    /**
     * callTime starts as an empty string rather than null, and isRefund is set to false, which is
     * already its Java default.
     */
    public PhoneServiceDetail() {
        super();
        this.callTime = "";
        this.isRefund = false;
    }
}
