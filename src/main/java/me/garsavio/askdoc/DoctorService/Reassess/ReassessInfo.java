/*
 * Reassessment data for one problem, filled from the JSON keys named in the JSONDict annotations
 * and passed between screens as the z13 extra. The status code drives routing: status c leads to
 * ReassessActivity, any other status leads to ReassessCompleteActivity, and statuses a and r allow
 * asking again.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ReassessInfo extends JSONableObject {

    public static final String STATUS_ASK = "a";
    public static final String STATUS_ASSESS = "c";
    public static final String STATUS_ASKED = "d";
    public static final String STATUS_REASK = "r";
    public static final String STATUS_EXPIRE = "o";

    @JSONDict(key = "doctor_id")
    public String doctorId;

    @JSONDict(key = "name")
    public String doctorName;

    @JSONDict(key = "title")
    public String doctorTitle;

    @JSONDict(key = "image")
    public String doctorImage;

    @JSONDict(key = "ask")
    public String ask;

    @JSONDict(key = "status")
    public String status;

    @JSONDict(key = "ticket")
    public CouponContent mRassessCoupon;

    /**
     * Starts as an empty service object rather than null, which ReassessCompleteActivity relies on
     * when it reads mPrice.
     */
    @JSONDict(key = "graph")
    public ClinicDoctorDetail.ClinicService mGraphService = new ClinicDoctorDetail.ClinicService();

    /**
     * True only for status a or r; a null status yields false.
     */
    public boolean isAskEnable() {
        return STATUS_ASK.equals(status) || STATUS_REASK.equals(status);
    }

}
