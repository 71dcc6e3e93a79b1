/*
 * Models one day of a clinic schedule as read from JSON: the weekday as a string, the date, and
 * the doctors on duty. Each DoctorList entry holds one doctor's title, name, department, id and
 * time.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicScheduleDetail extends JSONableObject {

    @JSONDict(key = "doctor_list")
    public ArrayList<DoctorList> mDoctorList;

    @JSONDict(key = "weekday")
    public String mWeekDay;

    @JSONDict(key = "date")
    public String mDate;

    public static class DoctorList extends JSONableObject {
        @JSONDict(key = "title")
        public String mDocTitle;
        @JSONDict(key = "name")
        public String mDocName;
        @JSONDict(key = "clinic")
        public String mClinic;
        @JSONDict(key = "doctor_id")
        public String mDocId;
        @JSONDict(key = "time")
        public String mTime;
    }
}
