/*
 * Describes the JSON reply of the good-assessment request: an error number and message plus a list
 * of entries. Each entry carries a type, ids, the user's name and image, the doctor's details, and
 * nested assess and reward blocks. Each @JSONDict annotation names the JSON key that a field maps
 * to.
 */
package me.garsavio.GarsavioDoctor.hospital.models.patientReview;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PatientReviewDetail extends JSONableObject {
    /**
     * Named values for the entry type; this class itself never compares reviewType against them.
     */
    public static final String type_assess = "assess";
    public static final String type_reward = "reward";

    @JSONDict(key = {"data"})
    public ArrayList<Data> data;
    @JSONDict(key = {"error_no"})
    public int errorNo;
    @JSONDict(key = {"error_msg"})
    public String errorMsg;

    public static class Assess extends JSONableObject {
        @JSONDict(key = {"assess_time"})
        public String assessTime;

        @JSONDict(key = {"assess_time_text"})
        public String assessTimeText;

        @JSONDict(key = {"assess_remark"})
        public String assessRemark;

        /**
         * A boxed Long rather than a long, unlike the int errorNo, so this field can hold null.
         */
        @JSONDict(key = {"assess_time_ms"})
        public Long assessTimeMs;
    }

    public static class DoctorInfo extends JSONableObject {
        @JSONDict(key = {"name"})
        public String doctorName;

        @JSONDict(key = {"image"})
        public String doctorImage;

        @JSONDict(key = {"title"})
        public String doctorTitle;

        @JSONDict(key = {"id"})
        public String doctorId;
    }

    public static class Reward extends JSONableObject {
        /**
         * The price is held as a string here, not as a number.
         */
        @JSONDict(key = {"price"})
        public String price;

        @JSONDict(key = {"reward_time_text"})
        public String rewardTimeText;

        @JSONDict(key = {"reward_words"})
        public String rewardWords;

        @JSONDict(key = {"reward_time_ms"})
        public Long rewardTimeMs;

        @JSONDict(key = {"reward_time"})
        public String rewardTime;
    }

    /**
     * One entry in the data list. Assess and reward are separate object references, so either one
     * may be null.
     */
    public static class Data extends JSONableObject {
        @JSONDict(key = {"assess"})
        public Assess assess;

        @JSONDict(key = {"user_image"})
        public String userImage;

        @JSONDict(key = {"reward"})
        public Reward reward;

        @JSONDict(key = {"problem_id"})
        public String problemId;

        @JSONDict(key = {"type"})
        public String reviewType;

        @JSONDict(key = {"doctor_info"})
        public DoctorInfo doctorInfo;

        @JSONDict(key = {"id"})
        public String reviewId;

        @JSONDict(key = {"username"})
        public String userName;
    }
}
