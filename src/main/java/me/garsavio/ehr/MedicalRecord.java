/*
 * JSON-mapped medical record entry: each public field is bound to a JSON key through JSONDict,
 * with the doctor as a nested ClinicDoctorDetail. Two helpers turn raw fields into display text,
 * giving the creation time as a year-month-day string and the record type as a fixed label.
 */
package me.garsavio.ehr;

import java.util.Calendar;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class MedicalRecord extends JSONableObject {
    /**
     * These four constants are the record_type values that getRecordTypeText recognizes.
     */
    public static final String FIRST_VISIT = "first_visit";

    public static final String ONLINE_SUMMARY = "online_summary";

    public static final String PROBLEM_SUMMARY = "problem_summary";

    public static final String RETURN_VISIT = "return_visit";

    @JSONDict(key = "address")
    public String address;

    @JSONDict(key = "checkup")
    public String checkup;

    /**
     * Read as epoch milliseconds, as getCreatedTimeText passes it to setTimeInMillis.
     */
    @JSONDict(key = "created_time")
    public long createdTime;

    @JSONDict(key = "description")
    public String desc;

    @JSONDict(key = "diagnosis")
    public String diagnosis;

    @JSONDict(key = "doctor")
    public ClinicDoctorDetail doctor;

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "record_type")
    public String recordType;

    @JSONDict(key = "suggestion")
    public String suggestion;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "url")
    public String url;

    /**
     * Calendar.getInstance uses the default time zone, so the day shown can depend on the device's
     * zone.
     */
    public String getCreatedTimeText() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.createdTime);
        return TimeUtils.getCalendarStrYMD(cal);
    }

    /**
     * ONLINE_SUMMARY and PROBLEM_SUMMARY map to the same label. Comparisons call equals on the
     * constants, so a null or unknown recordType reaches the empty-string return.
     */
    public String getRecordTypeText() {
        if (ONLINE_SUMMARY.equals(recordType)) {
            return "线上咨询";
        } else if (FIRST_VISIT.equals(recordType)) {
            return "初诊";
        } else if (RETURN_VISIT.equals(recordType)) {
            return "复诊";
        } else if (PROBLEM_SUMMARY.equals(recordType)) {
            return "线上咨询";
        }

        return "";
    }
}
