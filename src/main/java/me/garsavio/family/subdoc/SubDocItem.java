/*
 * JSON model of one entry in the private doctor list: the doctor's profile plus years of
 * experience, recommendation rate, display price, times selected and a sold-out flag. SubDocList
 * holds these under primary_doctor_list.
 */
package me.garsavio.family.subdoc;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SubDocItem extends JSONableObject
{

    @JSONDict(key = "doctor_info")
    public DoctorInfo doctor;

    @JSONDict(key = "experience_year")
    public int experienceYear;

    @JSONDict(key = "recommend_rate")
    public double goodRate;

    /**
     * Kept as a string, so the price is shown exactly as the server formats it.
     */
    @JSONDict(key = "show_price")
    public String price;

    @JSONDict(key = "selected_num")
    public int selectedNum;

    @JSONDict(key = "sold_out")
    public boolean soldOut;

    public static class DoctorInfo extends JSONableObject
    {

        @JSONDict(key = "clinic_name")
        public String clinicName;

        @JSONDict(key = "id")
        public String doctorId;

        @JSONDict(key = "good_at")
        public String goodAt;

        @JSONDict(key = "hospital_name")
        public String hospitalName;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "intro")
        public String intro;

        @JSONDict(key = "name")
        public String name;

        @JSONDict(key = "title")
        public String title;
    }
}
