/*
 * Holds a doctor's home page mapped from JSON. Parsing calls the superclass's fromJSONObject
 * first, then the override copies the free-form h5_urls object into mH5Urls, which is looked up by
 * keys such as the URL_ constants. Nested classes describe the list entries (styles, hot consults,
 * lessons, assess and thank items) and the special service banner. getDoctorHomeUrl reads this
 * parsed state, so it only gives a useful answer after parsing. It prefers the doctor detail's
 * home URL and otherwise looks up the identify entry in the map.
 */
package me.garsavio.docservice.model.doctor.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicDoctorHomeDetail extends JSONableObject {
    @JSONDict(key = "error_msg")
    public String errorMsg;
    /**
     * This field has no annotation, so only the fromJSONObject override fills it. It is
     * initialised here so lookups never meet a null map, even when h5_urls is absent.
     */
    public HashMap<String, String> mH5Urls = new HashMap<>();
    @JSONDict(key = "doctor_detail")
    public ClinicDoctorDetail mDoctorDetail;
    @JSONDict(key = "famous_home_url")
    public String mFamousDocPage;
    @JSONDict(key = "doctor_style")
    public ArrayList<DoctorStyleItem> doctorStyleList;
    @JSONDict(key = "hot_consults")
    public ArrayList<HotConsultItem> hotConsultList;
    @JSONDict(key = "doctor_lesson")
    public ArrayList<ClinicDoctorLessonItem> lessonList;
    @JSONDict(key = "special_service")
    public SpecialServiceItem serviceDetail;
    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "assess_thank_list")
    public ArrayList<ClinicDoctorAssessThankItem> assess_thank_list;

    public static final class DoctorStyleItem implements java.io.Serializable {
        @JSONDict(key = "desc")
        public String desc;
        @JSONDict(key = "image")
        public String imageUrl;
    }

    public static final class HotConsultItem {
        @JSONDict(key = "order_num")
        public int count;
        @JSONDict(key = "keywords")
        public String name;
        @JSONDict(key = "url")
        public String url;
    }

    public static class AssessInfoBean extends JSONableObject {
        @JSONDict(key = "count")
        public String count;
        @JSONDict(key = "label")
        public String label;
    }

    /**
     * Its nested AssessInfo is a separate type from the one in ClinicDoctorAssessThankItem,
     * although both map the same level, tags and tag_list keys.
     */
    public static class ClinicDoctorAssessItem extends JSONableObject {
        @JSONDict(key = "ask")
        public String ask;
        @JSONDict(key = "assess_info")
        public AssessInfo assessInfo;
        @JSONDict(key = "assess_remark")
        public String assessRemark;
        @JSONDict(key = "image")
        public int avatar;
        @JSONDict(key = "id")
        public int problemId;
        @JSONDict(key = "time")
        public String time;
        @JSONDict(key = "username")
        public String userName;
        @JSONDict(key = "reward_price")
        public int reward_price;

        public static class AssessInfo extends JSONableObject {
            @JSONDict(key = "level")
            public String level;
            @JSONDict(key = "tags")
            public ArrayList<String> assessTags;
            @JSONDict(key = "tag_list")
            public ArrayList<String> assessTagList;
        }
    }


    public static class ClinicDoctorAssessThankItem extends JSONableObject {
        @JSONDict(key = "image")
        public int image;
        @JSONDict(key = "ask")
        public String ask;
        /**
         * Two JSON keys, content and reward_words, are listed for this one field.
         */
        @JSONDict(key = {"content", "reward_words"})
        public String reward_words;
        @JSONDict(key = "assess_remark")
        public String assess_remark;
        @JSONDict(key = "id")
        public int id;
        @JSONDict(key = "created_time")
        public String created_time;
        @JSONDict(key = "assess_info")
        public AssessInfo assess_info;
        @JSONDict(key = "time")
        public String time;
        @JSONDict(key = "username")
        public String username;
        @JSONDict(key = "problem_id")
        public String problem_id;
        @JSONDict(key = "price")
        public int price;
        @JSONDict(key = "user_image")
        public String user_image;
        @JSONDict(key = "reward_price")
        public int reward_price;
        @JSONDict(key = "show_type")
        public String show_type;

        public static class AssessInfo extends JSONableObject {
            @JSONDict(key = "level")
            public String level;
            @JSONDict(key = "tags")
            public ArrayList<String> assessTags;
            @JSONDict(key = "tag_list")
            public ArrayList<String> assessTagList;
        }
    }




    public static class ClinicDoctorLessonItem extends JSONableObject {
        @JSONDict(key = "created_time")
        public String creatTime;
        @JSONDict(key = "favour_num")
        public int favourNum;
        @JSONDict(key = "news_id")
        public int newsId;
        @JSONDict(key = "share_num")
        public int shareNum;
        @JSONDict(key = "title")
        public String title;
    }

    /**
     * Here image is one of two keys for a String field, whereas in ClinicDoctorAssessThankItem
     * image maps to an int.
     */
    public static class ClinicDoctorThankItem extends JSONableObject {
        @JSONDict(key = {"image","user_image"})
        public String userImage;
        @JSONDict(key = "price")
        public int price;
        @JSONDict(key = {"content", "reward_words"})
        public String rewardWords;
        @JSONDict(key = "username")
        public String userName;
        @JSONDict(key = "problem_id")
        public String mProblemID;
    }

    public static class SpecialServiceItem extends JSONableObject {
        @JSONDict(key = "banner_url")
        public String bannerUrl;
        @JSONDict(key = "page_url")
        public String pageUr;
    }

    /**
     * Keys for entries in mH5Urls. Within this class only URL_IDENTIFY is read, by
     * getDoctorHomeUrl.
     */
    public static final String URL_ASSESS_REWARD_LIST = "assess_reward_url";
    public static final String URL_TOPIC_LIST = "topic_list_url";
    public static final String URL_REWARDS_LIST = "rewards_list_url";
    public static final String URL_ASSESS_LIST = "assess_list_url";
    public static final String URL_IDENTIFY = "identify_info_url";

    @Override
    public Object fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);
        // Copy every entry of the "h5_urls" object into mH5Urls.
        JSONObject h5Urls = json.optJSONObject("h5_urls");
        // optJSONObject gives null when h5_urls is missing or is not an object, and the map is
        // then left empty.
        if (h5Urls != null) {
            Iterator keys = h5Urls.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    // A JSONException for one key is printed and the loop moves on, so the
                    // remaining entries are still copied.
                    this.mH5Urls.put(key, h5Urls.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }


    public String getDoctorHomeUrl() {
        // The fallback applies when mDoctorDetail is null or its mDocHomeUrl is null or empty. For
        // example, an empty mDocHomeUrl returns the identify_info_url entry, which is null if
        // h5_urls lacked it.
        if (this.mDoctorDetail == null || TextUtils.isEmpty(this.mDoctorDetail.mDocHomeUrl)) {
            return this.mH5Urls.get(URL_IDENTIFY);
        }
        return this.mDoctorDetail.mDocHomeUrl;
    }
}
