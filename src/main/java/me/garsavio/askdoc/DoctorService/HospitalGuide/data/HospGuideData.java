/*
 * Holds one hospital guide entry filled from JSON. Each annotated field takes the value stored
 * under its key, and the status constants give the codes that the status field is compared
 * against.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HospGuideData extends JSONableObject {
    /**
     * These single-letter codes are compared against mStatus, and HospGuideProblemDetail maps each
     * one to a numeric problem state.
     */
    public static final String STATUS_CONFIRMED = "c";
    public static final String STATUS_EXPIRED = "o";
    public static final String STATUS_REFUND = "r";
    public static final String STATUS_WAIT = "p";
    @JSONDict(key = {"badge"})
    public boolean badge;
    @JSONDict(key = {"clinic"})
    public String mClinic;
    @JSONDict(key = {"doctor_id"})
    public String mDocID;
    @JSONDict(key = {"image"})
    public String mDocImage;
    @JSONDict(key = {"name"})
    public String mDocName;
    @JSONDict(key = {"title"})
    public String mDocTitle;
    @JSONDict(key = {"hospital"})
    public String mHospital;
    @JSONDict(key = {"service_id"})
    public int mServiceId;
    @JSONDict(key = {"status"})
    public String mStatus;
    @JSONDict(key = {"time_info"})
    public String mTimeInfo;
    /**
     * This field has no JSON key, so it stays false after parsing unless code sets it.
     */
    public boolean mIsFirst = false;
}
