package me.garsavio.family.startup.profile;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * The user's own health record as "/ehr/personal_record/detail/my/" returns it: the record id and
 * the basic personal data. The keys are those the profile screens post back when they save it.
 */
public class HealthPersonalDetail extends JSONableObject {
    /**
     * -1 when the user has no record yet.
     */
    @JSONDict(key = "ehr_id")
    public int mEhrId = -1;

    /**
     * Null when the reply has no user_info.
     */
    @JSONDict(key = "user_info")
    public UserInfo mUserInfo;

    /**
     * Basic personal data. The profile screens post it back under these same keys.
     */
    public static class UserInfo extends JSONableObject {
        /**
         * 0 means the record has not been created on the server.
         */
        @JSONDict(key = "id")
        public int id;

        @JSONDict(key = "name")
        public String name;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "cellphone")
        public String cellphone;

        @JSONDict(key = "identity_card")
        public String identityCard;

        /**
         * "m" or "f".
         */
        @JSONDict(key = "sex")
        public String sex;

        @JSONDict(key = "born_time")
        public String bornTime;

        /**
         * "是" or "否" (or the text the user picked).
         */
        @JSONDict(key = "married")
        public String married;

        @JSONDict(key = "height")
        public double height;

        @JSONDict(key = "weight")
        public double weight;

        /**
         * "1", "0", or "-1" for not filled in.
         */
        @JSONDict(key = "has_child")
        public String hasGiveBirth;

        /**
         * "1", "0", or "-1" for not filled in.
         */
        @JSONDict(key = "pregnant")
        public String pregnant;

        @JSONDict(key = "due_date")
        public String dueDate;

        public UserInfo() {
        }
    }

    public HealthPersonalDetail() {
    }

    /**
     * Whether the basic record is filled in: the user's name, gender and birthday are known.
     */
    public boolean isRecordPrepared() {
        // The record is not prepared when user_info is missing or any of the three is null or "".
        // Height, weight and the other fields play no part here.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.name) && !TextUtils.isEmpty(mUserInfo.sex)
                && !TextUtils.isEmpty(mUserInfo.bornTime);
    }

    /**
     * Whether the record holds an identity card number, which booking a clinic doctor needs.
     */
    public boolean hasIdentityCard() {
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty number counts.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.identityCard);
    }
}
