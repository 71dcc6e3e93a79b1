/*
 * Binds the JSON of a plan review to fields through JSONDict keys. These cover a title and text,
 * the attendance, absence and completed-task day counts, a completion string, the gold text and
 * count, and nested share data.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.models;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * Model for health plan review
 */
public class PlanReview extends JSONableObject {

    @JSONDict(key = "text")
    public String text;
    @JSONDict(key = "absence_days")
    public int absenceDay;
    @JSONDict(key = "attendance_days")
    public int attendanceDay;
    @JSONDict(key = "share_info")
    public Share shareInfo;
    @JSONDict(key = "completed_task_days")
    public int completeTaskDays;
    @JSONDict(key = "title")
    public String title;
    @JSONDict(key = "completion")
    public String completion;
    @JSONDict(key = "golds_text")
    public String goldsText;
    @JSONDict(key = "golds_num")
    public int goldsNum;


    /**
     * Nested object read from share_info. Its content field is bound to the desc key, and the
     * other fields to keys matching their names.
     */
    public static class Share extends JSONableObject {
        @JSONDict(key = "desc")
        public String content;
        @JSONDict(key = "image_url")
        public String imageUrl;
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "url")
        public String url;
    }
}
