/*
 * Response model made of an error number and message plus a list of entries. Each entry pairs an
 * assessment record with a small doctor record. Each field carries a JSONDict annotation naming
 * the JSON key it maps to. The nested types also extend JSONableObject, so the same key mapping
 * applies at every level of the tree. The classes hold no logic of their own; filling and
 * serialising them happens through the JSONableObject base.
 */
package me.garsavio.GarsavioDoctor.hospital.models.infos;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class GoodRateInfo extends JSONableObject {
    /**
     * The error_msg and error_no pair also appears at the top of the other response models here.
     */
    @JSONDict(key = {"error_msg"})
    public String error_msg;
    @JSONDict(key = {"error_no"})
    public int error_no;
    /**
     * Here data is a JSON array, so it maps to a List of entries; HospitalMainInfo maps data to a
     * single object instead.
     */
    @JSONDict(key = {"data"})
    public List<DataEntity> data;

    public static class DataEntity extends JSONableObject{
        @JSONDict(key = {"assess"})
        public AssessEntity assess;
        @JSONDict(key = {"doctor_info"})
        public DoctorInfoEntity doctor_info;

        /**
         * Assessment record for one entry, holding the question text, the answer, status flags,
         * counters and the rating fields.
         */
        public static class AssessEntity extends JSONableObject{
            @JSONDict(key = {"ask"})
            public String ask;
            @JSONDict(key = {"title"})
            public String title;
            /**
             * assess_info is a nested object with a level string and a tag list, not a flat value.
             */
            @JSONDict(key = {"assess_info"})
            public AssessInfoEntity assess_info;
            @JSONDict(key = {"answer"})
            public String answer;
            @JSONDict(key = {"status"})
            public String status;
            @JSONDict(key = {"time"})
            public String time;
            /**
             * created_time is kept as text, while created_time_ms is a long, so millisecond
             * timestamps beyond int range still fit.
             */
            @JSONDict(key = {"created_time"})
            public String created_time;
            @JSONDict(key = {"assessment"})
            public int assessment;
            @JSONDict(key = {"id"})
            public int id;
            @JSONDict(key = {"need_assess"})
            public boolean need_assess;
            @JSONDict(key = {"clinic_name"})
            public String clinic_name;
            @JSONDict(key = {"has_answer"})
            public boolean has_answer;
            @JSONDict(key = {"created_time_ms"})
            public long created_time_ms;
            @JSONDict(key = {"assess_time"})
            public String assess_time;
            @JSONDict(key = {"clinic_no"})
            public String clinic_no;
            @JSONDict(key = {"favor_num"})
            public int favor_num;
            @JSONDict(key = {"collect_num"})
            public int collect_num;
            @JSONDict(key = {"is_viewed"})
            public boolean is_viewed;
            @JSONDict(key = {"assess_remark"})
            public String assess_remark;
            @JSONDict(key = {"price"})
            public int price;
            @JSONDict(key = {"to_doc"})
            public boolean to_doc;
            @JSONDict(key = { "star" })
            public int star;
            @JSONDict(key = { "username" })
            public String username;
            @JSONDict(key = {"assess_time_text"})
            public String assess_time_text;

            public static class AssessInfoEntity extends JSONableObject{
                @JSONDict(key = {"level"})
                public String level;
                @JSONDict(key = {"tags"})
                public List<String> tags;
            }
        }

        public static class DoctorInfoEntity extends JSONableObject{
            /**
             * The doctor id is a String here, unlike the int id of the assessment, so it is not
             * read as a number.
             */
            @JSONDict(key = {"id"})
            public String id;
            @JSONDict(key = {"name"})
            public String name;
            @JSONDict(key = {"title"})
            public String title;
            @JSONDict(key = {"image"})
            public String image;
        }
    }
}
