/*
 * Holds a doctor-list response mapped from JSON: a province name, a list of ClinicDoctorDetail
 * entries and a nested GoodOpinionDoctorInfo block.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class GetDoctorListResult extends JSONableObject {
	
	@JSONDict(key = "province")
	public String province;
	
	@JSONDict(key = "doctors")
	public ArrayList<ClinicDoctorDetail> doctors;

    @JSONDict(key = "good_opinion_doctor_info")
	public GoodOpinionDoctorInfo goodOpinionDoctorInfo;

    /**
     * Carries the good-opinion block's title, image, description and hint text, each read from the
     * JSON key in its annotation.
     */
    static public class GoodOpinionDoctorInfo extends JSONableObject{
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "desc")
        public String desc;
        @JSONDict(key = "hint")
        public String hint;
    }
}
