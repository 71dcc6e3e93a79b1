/*
 * JSON-mapped model of one online referral, each annotated field filled from the response key
 * named in its @JSONDict. The STATUS_ constants hold the status values that the detail screen
 * branches on, though that screen compares string literals rather than these constants.
 */
package me.garsavio.family.referral;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class OnlineReferralDetail extends JSONableObject {
    public static final String STATUS_CANCELED = "canceled";
    public static final String STATUS_CLOSED = "closed";
    public static final String STATUS_CREATED = "created";
    public static final String STATUS_REFUSED = "refused";
    public static final String STATUS_TO_CREATE = "to_create";
    @JSONDict(key = "clinic_no")
    public String clinicNo;
    @JSONDict(key = "doctor_name")
    public String doctorName;
    @JSONDict(key = "problem_id")
    public String problemId;
    @JSONDict(key = "referred_reason")
    public String referralReason;
    @JSONDict(key = "second_class_clinic_no")
    public String secondClassCLinicNo;
    @JSONDict(key = "show_clinic_name")
    public String showClinicName;
    /**
     * Checked against the STATUS_ values by the detail screen; any other value leaves its status
     * icon and label as they were.
     */
    @JSONDict(key = "status")
    public String status;
    @JSONDict(key = "status_detail")
    public String statusDetail;
}
