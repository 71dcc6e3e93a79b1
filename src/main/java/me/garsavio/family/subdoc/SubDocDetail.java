/*
 * JSON model of the private doctor homepage: the doctor's profile, a total review count and a list
 * of reviews, each with a rating level and tags. SubDocHomeActivity requests it through a
 * GenericJsonOperation, and each field is filled from the key in its JSONDict annotation.
 */
package me.garsavio.family.subdoc;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SubDocDetail extends JSONableObject
{

    @JSONDict(key = "assess_list")
    public ArrayList<SubDoctorAssessItem> assessList;

    /**
     * Total review count as sent by the server; initView puts this number in the review title,
     * apart from the size of assessList.
     */
    @JSONDict(key = "assess_num")
    public int assessNum;

    @JSONDict(key = "doctor_detail")
    public SubDocInfo mSubDocInfo;

    public static class SubDoctorAssessItem extends JSONableObject
    {

        @JSONDict(key = "ask")
        public String ask;

        @JSONDict(key = "assess_info")
        public AssessInfo assessInfo;

        @JSONDict(key = "assess_remark")
        public String assessRemark;

        @JSONDict(key = "id")
        public int problemId;

        @JSONDict(key = "username")
        public String userName;

        public static class AssessInfo extends JSONableObject
        {

            @JSONDict(key = "tags")
            public ArrayList<String> assessTagList;

            /**
             * SubDocHomeActivity compares this against bad, good and best; any other value gives
             * an empty label.
             */
            @JSONDict(key = "level")
            public String level;
        }
    }

    public static class SubDocInfo extends JSONableObject
    {

        @JSONDict(key = "choose_msg")
        public String chooseMsg;

        @JSONDict(key = "clinic")
        String clinicName;

        /**
         * Status that decides the choose button: conflict or sold_out show chooseMsg, and
         * available leads to the payment screen.
         */
        @JSONDict(key = "choose_status")
        public String mChooseInfo;

        @JSONDict(key = "id")
        String doctor_id;

        @JSONDict(key = "good_at")
        String goodAt;

        @JSONDict(key = "hospital")
        String hospital;

        @JSONDict(key = "image")
        String image;

        @JSONDict(key = "introduction")
        String introduction;

        @JSONDict(key = "level_title")
        String levelTitle;

        @JSONDict(key = "name")
        String name;

        @JSONDict(key = "primary_doctor_id")
        String primaryDocId;

        @JSONDict(key = "title")
        String title;
    }
}
