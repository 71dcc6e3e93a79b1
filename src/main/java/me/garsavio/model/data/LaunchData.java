/*
 * Collects the settings delivered at app launch: an event, feature flags, start and drug images, a
 * banner and a drug promotion, a doctor count, a video plugin detail, a list of valid pay hosts, a
 * server timestamp and a nested group of feature switches. Most fields are private with getters;
 * three have setters, and the switch group is a public field.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.plugin.PluginDetail;

public class LaunchData extends JSONableObject {

    @JSONDict(key = "activity")
    private CYEvent mGarsavioAct;
    @JSONDict(key = "force_daily_request")
    private boolean mForceDailyRequest;
    @JSONDict(key = "online_vip")
    private boolean mVipEnabled;
    @JSONDict(key = "start_image")
    private String mStartImage;
    @JSONDict(key = "drug_image")
    private String mDrugImage;
    @JSONDict(key = "self_banner")
    private SelfBanner mSelfBanner;

    @JSONDict(key = "drug_promotion")
    private DrugPromotion mDrugPromotion;

    @JSONDict(key = "doc_num")
    private int mDocNum;

    /**
     * Stored as the raw string; getTimestamp converts it on each call.
     */
    @JSONDict(key = "server_timestamp")
    private String mTimestamp;

    @JSONDict(key = "video_plugin_detail")
    private PluginDetail mVideoPluginDetail;

    @JSONDict(key = "valid_pay_host_list")
    private ArrayList<String> mValidPayHostList;

    /**
     * Public unlike the other fields and read directly, with no getter.
     */
    @JSONDict(key = "djt_sdk_switch")
    public DJTSDKSwitch mDJTsdkSwitch;

    public static class DJTSDKSwitch extends JSONableObject {
        /**
         * Each switch declares "true" as its annotation default, but the Java field starts false,
         * so a DJTSDKSwitch built with new and never bound reads false everywhere.
         */
        @JSONDict(defValue = "true", key = "community_channel_user")
        public boolean communityChannelUser;

        @JSONDict(defValue = "true", key = "hospital_home_user")
        public boolean hospitalHomeUser;

        @JSONDict(defValue = "true", key = "search_doctor_user")
        public boolean searchDoctorUser;

        @JSONDict(defValue = "true", key = "search_doctor_in_list_user")
        public boolean searchDoctorInListUser;

        @JSONDict(defValue = "true", key = "homepage_1")
        public boolean homepage1;

        @JSONDict(defValue = "true", key = "volunteer_user")
        public boolean volunteerUser;

        @JSONDict(defValue = "true", key = "home_carousel_user")
        public boolean homeCarouselUser;

        @JSONDict(defValue = "true", key = "qa_bottom_link")
        public boolean qaBottomLink;

        @JSONDict(defValue = "true", key = "qa_bottom_float")
        public boolean qaBottomFloat;

        @JSONDict(defValue = "true", key = "qa_stream_link")
        public boolean qaStreamLink;

        @JSONDict(defValue = "true", key = "service")
        public boolean service;
    }

    public CYEvent getGarsavioAct() {
        return mGarsavioAct;
    }

    public void setGarsavioAct(CYEvent mActivity) {
        mGarsavioAct = mActivity;
    }

    public boolean isForceDailyRequest() {
        return mForceDailyRequest;
    }

    public void setForceDailyRequest(boolean mForece) {
        mForceDailyRequest = mForece;
    }

    public boolean isVipEnabled() {
        return mVipEnabled;
    }

    public void setVipEnabled(boolean mEnabled) {
        mVipEnabled = mEnabled;
    }

    public String getStartImage() {
        return mStartImage;
    }

    public String getDrugImage() {
        return mDrugImage;
    }

    public SelfBanner getSelfBanner() {
        return mSelfBanner;
    }

    public DrugPromotion getDrugPromotion() {
        return mDrugPromotion;
    }

    public int getDocNum() {
        return mDocNum;
    }

    public PluginDetail getVideoPluginDetail() {
        return mVideoPluginDetail;
    }

    public ArrayList<String> getValidPayHostList() {
        return mValidPayHostList;
    }

    /**
     * Parses the stored string as a long; any exception, including the one thrown for a null or
     * non-numeric value, leaves the result at 0. For example "1700" gives 1700, while "17a" or
     * null gives 0, so 0 also means no usable timestamp.
     */
    public long getTimestamp() {
        long timestamp = 0;
        try {
            timestamp = Long.parseLong(mTimestamp);
        } catch(Exception e) {
        }
        return timestamp;
    }
}
