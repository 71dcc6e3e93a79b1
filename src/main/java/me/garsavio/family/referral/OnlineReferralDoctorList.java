/*
 * JSON-mapped wrapper whose only field takes the "doctor_list" array as ClinicDoctorDetail
 * objects.
 */
package me.garsavio.family.referral;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class OnlineReferralDoctorList extends JSONableObject {
    @JSONDict(key = "doctor_list")
    public ArrayList<ClinicDoctorDetail> doctorDetails;
}
