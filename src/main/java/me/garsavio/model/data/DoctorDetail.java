/*
 * Extends Doctor with clinic, hospital and image strings; the clinic and hospital fields each list
 * two keys, a long form and a short one.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class DoctorDetail extends Doctor {
    private static final long serialVersionUID = -2149431640164972987L;

    @JSONDict(key = { "clinic_name", "clinic" })
    public String mClinicName;
    @JSONDict(key = { "hospital_name", "hospital" })
    public String mHospitalName;
    @JSONDict(key = "image")
    public String mImage;
}
