/*
 * Holds one hospital group parsed from JSON: the hospital name, its comment text shown as a tag,
 * and its doctors. The list fragment flattens each group into a header row followed by doctor
 * rows.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

/**
 * Summary<---->Doctors gather by hospital
 */
public class AddRegDocDetail extends JSONableObject{

    @JSONDict(key = "hospital_name")
    public String mHospName;

    @JSONDict(key = "hospital_comment")
    public String mHospTag;

    @JSONDict(key = "doctor_list")
    public ArrayList<ClinicDoctorDetail> mDocList;

}
