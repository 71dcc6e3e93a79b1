/*
 * Models the home page payload as JSON-bound fields. Each JSONDict annotation names the key a
 * field is filled from, and the nested static classes describe the sub-objects and list items. In
 * the code shown, only menstruateInfo is read elsewhere: HomeToolFragment reads its hasEhrInfo and
 * hasBaseInfo flags to pick the next setup step, and sets them to true after its broadcasts.
 */
package me.garsavio.GarsavioDoctor.home;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.HealthTest.HealthTestItem;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.live.model.LiveItem;

public class MainPageInfo extends JSONableObject {
    /**
     * These card names are plain strings. Three of them equal the keys used by fields below:
     * health_live, health_lesson_list and pedometer_info.
     */
    public static final String HEALTH_LIVE_CARD = "health_live";
    public static final String HEALTH_PLAN_CARD = "health_plan";
    public static final String HEALTH_LESSON_LIST_CARD = "health_lesson_list";
    public static final String PEDOMETER_CARD = "pedometer_info";
    @JSONDict(key = {"hot_search_words"})
    public ArrayList<String> mHotSearchKeywords;
    @JSONDict(key = {"user_dna_info"})
    public DNA mDNA;
    @JSONDict(key = {"banner_list"})
    public ArrayList<DocServiceBannerInfo> bannerList;
    @JSONDict(key = {"health_live"})
    public ArrayList<LiveItem> healthLives;
    @JSONDict(key = {"hotspot_info"})
    public HealthNewsInfo healthNews;
    @JSONDict(key = {"health_lesson_list"})
    public ArrayList<LessonInfo> lessonList;
    @JSONDict(key = {"pedometer_info"})
    public PedometerInfo mPedometerInfo;
    /**
     * Holds the card names from app_card_sort as plain strings, in the order the payload lists
     * them.
     */
    @JSONDict(key = {"app_card_sort"})
    public List<String> cards;
    @JSONDict(key = {"find_hospital_info"})
    public FindHospitalInfo findHospitalInfo;
    @JSONDict(key = {"find_doc_info"})
    public FindDocInfo findDocInfo;
    @JSONDict(key = {"second_endpoint"})
    public ArrayList<SecondEndpointItem> secondEndpointList;
    @JSONDict(key = {"air_hospital_info"})
    public HomeActionInfo mAirHospital;
    @JSONDict(key = {"ask_info"})
    public HomeActionInfo mAskDocInfo;
    /**
     * HomeToolFragment checks this before its setup flow; when it is null, tapping the menstruate
     * tile shows an error toast.
     */
    @JSONDict(key = {"menstruate_info"})
    public Menstruate menstruateInfo;
    @JSONDict(key = {"health_live_tab_name"})
    public String healthLiveTitle;
    @JSONDict(key = {"vertical_list"})
    public ArrayList<MainPageVerticalItem> verticalList;
    @JSONDict(key = {"garsavio_activity_info"})
    public GarsavioActivityInfo mActivityInfo;
    @JSONDict(key = {"health_evaluation_list"})
    public ArrayList<HealthTestItem> mHealthTestItems;

    /**
     * Summary data for the menstruate tile. Values such as next_menstruate_days, pregnancy_rate
     * and coin_num are kept as strings, not numbers.
     */
    public static class Menstruate
            extends JSONableObject {
        @JSONDict(key = {"is_show"})
        public boolean isShow;
        @JSONDict(key = {"today_idx"})
        public String todayIdx;
        @JSONDict(key = {"next_menstruate_days"})
        public String nextMenstruateDays;
        @JSONDict(key = {"pregnancy_rate"})
        public String pregnancyRate;
        @JSONDict(key = {"coin_num"})
        public String coinNum;
        @JSONDict(key = {"prediction_list"})
        public ArrayList<MenstruatePrediction> predictionList;
         /**
          * HomeToolFragment reads both flags to choose the next setup step and sets them to true
          * locally in its broadcast handlers. They can therefore differ from the payload until
          * refreshFragmentData supplies new data.
          */
         @JSONDict(key = {"has_ehr_info"})
        public boolean hasEhrInfo;

         @JSONDict(key = {"has_base_info"})
        public boolean hasBaseInfo;

    }

    /**
     * One predicted entry, with its start, title and type all held as strings.
     */
    public static class MenstruatePrediction
            extends JSONableObject {
        @JSONDict(key = {"start"})
        public String start;
        @JSONDict(key = {"title"})
        public String title;
        @JSONDict(key = {"type"})
        public String type;
    }

    /**
     * Field names differ from their keys here: icon fills image and title fills name.
     */
    public static class MainPageVerticalItem
            extends JSONableObject {
        @JSONDict(key = {"id"})
        public int id;
        @JSONDict(key = {"icon"})
        public String image;
        @JSONDict(key = {"type"})
        public String type;
        @JSONDict(key = {"target_url"})
        public String targetUrl;
        @JSONDict(key = {"title"})
        public String name;
    }

    public static class DNA
            extends JSONableObject {
        @JSONDict(key = {"is_show"})
        public boolean isShow;
    }

    /**
     * One entry in the second_endpoint list; its nested extra_info object carries the endpoint
     * name.
     */
    public static class SecondEndpointItem
            extends JSONableObject {
        @JSONDict(key = {"icon"})
        public String icon;
        @JSONDict(key = {"name"})
        public String name;
        @JSONDict(key = {"extra_info"})
        public ExtraInfo extraInfo;
        @JSONDict(key = {"url"})
        public String url;
        @JSONDict(key = {"text"})
        public String text;
    }

    public static class ExtraInfo
            extends JSONableObject {
        @JSONDict(key = {"endpoint_name"})
        public String endpointName;
    }

    /**
     * Shared by both the air hospital and ask entries (mAirHospital, mAskDocInfo); the text key is
     * stored in description.
     */
    public static class HomeActionInfo
            extends JSONableObject {
        @JSONDict(key = {"text"})
        public String description;
        @JSONDict(key = {"tip"})
        public String tip;
    }

    public static class FindHospitalInfo
            extends JSONableObject {
        @JSONDict(key = {"text"})
        public String text;
    }

    public static class FindDocInfo
            extends JSONableObject {
        @JSONDict(key = {"text"})
        public String text;
    }

    /**
     * The two TYPE_ constants give the type values this class names, live and activity.
     */
    public static class GarsavioActivityInfo
            extends JSONableObject {
        public static final String TYPE_LIVE = "live";
        public static final String TYPE_ACTIVITY = "activity";
        @JSONDict(key = {"text"})
        public String description;
        @JSONDict(key = {"url"})
        public String url;
        @JSONDict(key = {"type"})
        public String type;
    }

    public static class LessonInfo
            extends JSONableObject {

        @JSONDict(key = {"content"})
        public String content;
        @JSONDict(key = {"title"})
        public String title;
    }

    public static class HealthNewsInfo
            extends JSONableObject {
        @JSONDict(key = {"detail_list"})
        public ArrayList<NewsDetailItem> newsDetailList;
    }

    /**
     * Covers both posts and news entries. Several fields list more than one key, such as news_id
     * or id, mini_img or img, and three keys for typeDesc, so either kind of entry can fill them.
     */
    public static class NewsDetailItem
            extends JSONableObject {
        public static final String MAIN_PAGE_NEWS_TYPE_POST = "post";
        public static final String MAIN_PAGE_NEWS_TYPE_NEWS = "news";
        @JSONDict(key = {"type"})
        public String type;
        @JSONDict(key = {"favor_num"})
        public int favorNum;
        @JSONDict(key = {"news_id", "id"})
        public String id;
        @JSONDict(key = {"title"})
        public String title;
        /**
         * Filled from view_times or comment_num, so depending on the entry this can hold a comment
         * count rather than a view count.
         */
        @JSONDict(key = {"view_times", "comment_num"})
        public int viewTimes;

        public static final String TYPE_POST = "post";
        public static final String TYPE_NEWS = "news";
        @JSONDict(key = {"mini_img", "img"})
        public String imgUrl;
        @JSONDict(key = {"news_type_txt", "channel_name", "community_name"})
        public String typeDesc;
    }

    /**
     * The pedometer card text is stored in description.
     */
    public static class PedometerInfo
            extends JSONableObject {
        @JSONDict(key = {"text"})
        public String description;
    }
}
