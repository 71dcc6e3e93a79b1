/*
 * Extends the clinic doctor's JSON fields with volunteer and recommendation data: the flags
 * "is_volunteer" and "is_recommend", and the counts "volunteer_tel_num" and
 * "volunteer_add_hsp_reg_num", each mapped by its @JSONDict key.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class FamousDoctorDetail extends ClinicDoctorDetail {
    @JSONDict(key = "is_volunteer")
    public boolean mIsVolunteer;
    @JSONDict(key = "volunteer_tel_num")
    public int mTelVolunteerNum;
    @JSONDict(key = "is_recommend")
    public boolean mIsRecommend;
    @JSONDict(key = "volunteer_add_hsp_reg_num")
    public int mRegisterVolunteerNum;
}
