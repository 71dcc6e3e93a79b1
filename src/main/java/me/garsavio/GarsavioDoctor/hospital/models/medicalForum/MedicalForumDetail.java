/*
 * Model for a medical forum list response, used by both the cached home page block and the paged
 * list. It holds status fields plus a list of Data items, each tagged by type, with counts and a
 * nested doctor. The two type constants are the values MedicalForumClickListener compares against
 * to choose a screen.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MedicalForumDetail extends JSONableObject {
    public static final String TYPE_FAMOUS_DOC_NEWS = "famous_doc_news";
    public static final String TYPE_DOCTOR_TOPIC = "doctor_topic";
    @JSONDict(key = { "error_msg" }) public String errorMsg;
    @JSONDict(key = { "error_no" }) public int errorNo;
    @JSONDict(key = { "data" }) public ArrayList<Data> data;

    public static class Data extends JSONableObject {
        @JSONDict(key = { "id" }) public String id;
        @JSONDict(key = { "title" }) public String title;
        @JSONDict(key = { "type" }) public String type;
        /**
         * support_num and reply_num are Strings, which lets MedicalForumHolder pass them straight
         * to setText.
         */
        @JSONDict(key = { "support_num" }) public String supportNum;
        @JSONDict(key = { "reply_num" }) public String replyNum;
        @JSONDict(key = { "doctor" }) public DoctorInfo doctorInfo;
        @JSONDict(key = { "created_time" }) public String createdTime;
        @JSONDict(key = { "created_time_ms" }) public long createdTimeMs;

        /**
         * This field has no JSONDict key, so it is not mapped from the response; it stays 0 until
         * addPointNeededData numbers the list.
         */
        public int itemPointIndex = 0;
    }

    /**
     * 医生信息
     */
    public static class DoctorInfo extends JSONableObject{
        @JSONDict(key = { "id" })
        public String doctorId;

        @JSONDict(key = { "name" })
        public String doctorName;

        @JSONDict(key = { "title" })
        public String doctorTitle;

        @JSONDict(key = { "image" })
        public String doctorImage;

        @JSONDict(key = { "clinic_name" })
        public String clinicName;

        @JSONDict(key = { "hospital_name" })
        public String hospitalName;
    }
}
