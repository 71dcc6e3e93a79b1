/*
 * Data model for the doctor service home screen, filled from one JSON response. When
 * JSONableObject parses it, each field is mapped by its @JSONDict key. The nested static classes
 * describe the objects inside the lists and sections. Entry cards, promotions, recommended
 * doctors, lessons, topics, news and badges all arrive in this single object.
 */
package me.garsavio.askdoc.DoctorService;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ClinicDoctor;

public class DoctorServiceHome extends JSONableObject {

    @JSONDict(key = { "ask_info" })
    public HomeActionInfo mAskDocInfo;

    @JSONDict(key = { "famous_doctor_info" })
    public HomeActionInfo mFamousDocInfo;

    @JSONDict(key = { "find_doctor_info" })
    public HomeActionInfo mFindDocInfo;

    @JSONDict(key = { "garsavio_clinic_info" })
    public HomeActionInfo mClinicInfo;

    @JSONDict(key = { "volunteer_info" })
    public HomeActionInfo mVolunteerInfo;

    @JSONDict(key = { "personal_doctor_info" })
    public HomeActionInfo mPersonalDocInfo;

    @JSONDict(key = { "promotion_list" })
    public ArrayList<ConfigInfo> mConfigList;

    @JSONDict(key = { "good_doctor_list" })
    public ArrayList<GoodDoctorItem> goodDoctorList;

    @JSONDict(key = "health_lesson")
    public ArrayList<LessonInfo> lessonList;

    @JSONDict(key = "topics")
    public ArrayList<Topic> mTopics;

    /**
     * A topic with its counts and author doctor. The int counts read 0 when they are not filled
     * in, because Java defaults int fields to 0.
     */
    public static class Topic extends JSONableObject {
        @JSONDict(key = "id")
        public String mId;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "content")
        public String mContent;

        @JSONDict(key = "support_num")
        public int mSupportNum;

        @JSONDict(key = "reply_num")
        public int mReplyNum;

        @JSONDict(key = "doctor")
        public ClinicDoctor mDoctor;
    }

    public static class LessonInfo extends JSONableObject{
        @JSONDict(key = "content")
        public String content;
    }
    /**
     * Shared shape of all six entry cards above: the JSON key text fills description, and tip
     * fills tip.
     */
    public static class HomeActionInfo extends JSONableObject {
        @JSONDict(key = "text")
        public String description;

        @JSONDict(key = "tip")
        public String tip;
    }

    /**
     * myserviceTabBadge stays false, the boolean default, unless the flag is set.
     */
    public static class BadgeList extends JSONableObject {
        @JSONDict(key = "my_service_tab_badge")
        public boolean myserviceTabBadge;
    }
    public static class ConfigInfo extends JSONableObject {
        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "desc")
        public String desc;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "url")
        public String url;

        @JSONDict(key = "entrance_type")
        public String type;

    }

    /**
     * One recommended doctor card. imageUrl and clinicName each declare two JSON key names instead
     * of one.
     */
    public static class GoodDoctorItem extends JSONableObject {

        @JSONDict(key = "id")
        public String doctorId;

        @JSONDict(key = "name")
        public String doctorName;

        @JSONDict(key = {"image", "avatar"})
        public String imageUrl;

        @JSONDict(key = "title")
        public String doctorTitle;

        @JSONDict(key = "level_title")
        public String levelTitle;

        @JSONDict(key = {"clinic_name", "clinic"})
        public String clinicName;

        @JSONDict(key = "hospital")
        public String hospital;

        @JSONDict(key = "good_at")
        public String goodAt;

        @JSONDict(key = "reason_list")
        public ArrayList<String> recommendList;
    }

    @JSONDict(key = "health_news")
    public HealthNewsInfo healthNews;

    /**
     * Kept apart from healthNews.newsBannerList. That list uses the same banner_list key inside
     * the health_news object and holds NewsBannerItem rather than DocServiceBannerInfo.
     */
    @JSONDict(key = "banner_list")
    public ArrayList<DocServiceBannerInfo> bannerList;

    @JSONDict(key = "badge_list")
    public BadgeList mBadgeList;

    public static class NewsBannerItem extends JSONableObject {
        @JSONDict(key = "news_id")
        public String newsId;

        @JSONDict(key = "banner_url")
        public String bannerUrl;
    }

    public static class NewsDetailItem extends JSONableObject {
        @JSONDict(key = "news_id")
        public String newsId;

        @JSONDict(key = "news_type_txt")
        public String newsType;

        @JSONDict(key = "title")
        public String newsTitle;

        @JSONDict(key = "mini_img")
        public String imgUrl;

        /**
         * A boxed Integer, unlike the int counts in Topic, so it stays null rather than 0 when not
         * filled in.
         */
        @JSONDict(key = "comment_num")
        public Integer commentNum;
    }

    /**
     * Groups the news banners and the news detail rows under the health_news key.
     */
    public static class HealthNewsInfo extends JSONableObject {

        @JSONDict(key = "banner_list")
        public ArrayList<NewsBannerItem> newsBannerList;

        @JSONDict(key = "detail_list")
        public ArrayList<NewsDetailItem> newsDetailList;
    }
}
