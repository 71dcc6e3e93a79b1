/*
 * Holds one piece of conversation content whose mType string picks which group of fields matters:
 * plain text, audio, news, weather, sleep, step reports, sport length or plan data. Fields start
 * with placeholder values, so a fresh instance can be shown before anything is set. The four list
 * fields are the exception and stay null until a setter stores one. The nested item classes are
 * inner classes, so they are built through the instance parse methods, which read JSON objects key
 * by key. Everything else is reached through plain getters and setters, or directly through the
 * public int and boolean fields.
 */
package me.garsavio.assistant.topic.model.topic;

import java.util.ArrayList;

import me.garsavio.cyutil.garsavio.DateTimeUtils;

import org.json.JSONObject;

public final class TalkContentDetail {

    /**
     * The TYPE_FOR_ values are the strings stored in mType. The constructors and setmType accept
     * any string, so a type outside this list is kept as given.
     */
    public final static String TYPE_FOR_TEXT = "text";
    public final static String TYPE_FOR_AUDIO = "audio";
    public final static String TYPE_FOR_RED_ENVELOPE = "red_envelope";
    public final static String TYPE_FOR_IMAGE = "image";
    public final static String TYPE_FOR_VIDEO = "video";

    public final static String TYPE_FOR_NEWS = "news";
    public final static String TYPE_FOR_WEATHER = "weather";
    public final static String TYPE_FOR_SLEEP1 = "sleep1";
    public final static String TYPE_FOR_SLEEP2 = "sleep2";
    public final static String TYPE_FOR_TODAY_STEP = "today_step";
    public final static String TYPE_FOR_WEEKLY_STEP = "weekly_step";
    public final static String TYPE_FOR_COMPARISON_STEP = "comparison_step";
    public final static String TYPE_FOR_SPORT_LENGTH = "sport_length";
    public final static String TYPE_FOR_HEALTH_PLAN = "health_plan_info";
    public final static String TYPE_FOR_RUN_LENGTH = "run_length";
    public final static String TYPE_FOR_WALK_LENGTH = "walk_length";
    public final static String TYPE_FOR_LOADING = "loading";

    /**
     * The ACTION_FOR_ values are candidate strings for mAction. mAction starts empty, so an
     * instance carries no action until setmAction is called.
     */
    public final static String ACTION_FOR_SET_STEP_TARGET = "modify_step_target";
    public final static String ACTION_FOR_MODIFY_SLEEP = "modify_sleep_data";
    public final static String ACTION_FOR_CONFIRM_SLEEP = "confirm_sleep_data";
    public final static String ACTION_FOR_SHARE_SCREEN = "share_screenshot";
    public final static String ACTION_FOR_FREE_ASK = "free_ask";
    public final static String ACTION_FOR_FEEDBACK = "feed_back";
    public final static String ACTION_FOR_JUMP_TO_URL = "jump_to_url";

    public final static String ACTION_FOR_JUMP_TO_SETTING = "jump_to_setting";
    public final static String ACTION_FOR_JUMP_TO_SET_SELF_STARTING = "jump_to_set_self_starting";


    private String mAction = "";
    /**
     * Starts as a non-empty default and keeps it until setmJumpTarget replaces it.
     */
    private String mJumpTarget = "#Intent;component=com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity;end";
    /**
     * mContent and mType start as placeholder text of type text, which is what the no-argument
     * constructor leaves in place.
     */
    private String mContent = "该内容暂时无法展示";
    private String mType = TYPE_FOR_TEXT;
    //audio content data
    private int mAudioStatus = 0;
    private int mAudioSeconds = 0;
    private boolean mIsAudioPlaying = false;
    //news content data
    private String mNewsId = "8655";
    private String mImageUrl = "";
    private String mTitle = "标题";
    private String mDigest = "摘要";
    //sleep content data
    private String mSleepTime = DateTimeUtils.convertTime2Str(System.currentTimeMillis());
    private String mAwakeTime = DateTimeUtils.convertTime2Str(System.currentTimeMillis());
    private String mDuration = "480";
    //weather content data
    private String mCity = "未知错误";
    private String mWeatherType = "1";
    private String mWeatherName = "晴";
    private String mHtmp = "N/A";
    private String mLtmp = "N/A";
    private String mAirQuality = "0";
    private String mPollution = "未知错误";
    private String mUrl = "http://www.health-app.example";
    //report content data
    private String mStepTarget = "8000";
    /**
     * All three step lists start null, not empty. Their getters return the same list object that
     * was stored, so a caller that adds to it changes this instance.
     */
    private ArrayList<DailyStepItem> mTodayStepList;
    private ArrayList<DailyStepItem> mYestodayStepList;
    private ArrayList<WeeklyStepItem> mWeeklyStepList;
    /**
     * mCompletion starts at 0, while mPlanId and mSubscribeId start at -1. These public fields
     * have no accessors and are read and written directly.
     */
    public int mCompletion;
    public int mPlanId = -1;
    public int mSubscribeId = -1;
    private String mSolidLineName = "今日";
    private String mDottedLineName = "周平均";
    private String mStep = "0";
    private String mFinished = "0";
    private String mDistance = "0";
    private String mCalorie = "0";
    //sport length content data
    private ArrayList<SportLengthItem> mSportLengthList;
    private String mWalkBeginTime = "";
    private String mWalkEndTime = "";
    private String mWalkLengthTime = "0";
    // step card data
    private String mStepCardTitle = "计步卡片标题";

    //plan activities data
    public int mJoinedNum;
    public boolean mIsNew;
    public boolean isHealthPlanSubscribe;

    /**
     * Every field keeps its declared default.
     */
    public TalkContentDetail() {}

    /**
     * Only the content changes and the type stays text. A caller with other content must also call
     * setmType or use the two-argument form.
     */
    public TalkContentDetail(String content) {
        this.mContent = content;
    }

    /**
     * The type is stored without being checked against the TYPE_FOR_ constants.
     */
    public TalkContentDetail(String content, String type) {
        this.mContent = content;
        this.mType = type;
    }

    /**
     * An inner, not static, class, so each item holds a reference to the TalkContentDetail that
     * made it. That is why the parse methods are instance methods: creating an item anywhere else
     * needs an enclosing instance.
     */
    public final class WeeklyStepItem{
        public String mStep;
        public String mDate;
    }

    /**
     * A key missing from the JSON leaves that field null, not empty. The has() check keeps
     * optString's "" fallback from ever being used. A null json throws.
     */
    public final WeeklyStepItem parseWeeklyStepData(JSONObject json){
        final WeeklyStepItem item = new WeeklyStepItem();
        if(json.has("date")){
            item.mDate = json.optString("date");
        }
        if(json.has("steps")){
            item.mStep = json.optString("steps");
        }
        return item;
    }

    public final class DailyStepItem{
        public String mTime;
        public String mStep;
    }

    /**
     * Follows the same pattern as parseWeeklyStepData, reading time and steps. For
     * {"time":"08:00","steps":1200} the item gets mTime "08:00" and mStep "1200", because
     * optString turns the number into its string.
     */
    public final DailyStepItem parseDailyStepData(JSONObject json){
        final DailyStepItem item = new DailyStepItem();
        if(json.has("time")){
            item.mTime = json.optString("time");
        }
        if(json.has("steps")){
            item.mStep = json.optString("steps");
        }
        return item;
    }

    public final class SportLengthItem{
        public String mTimeName;
        public String mTimeValue;
    }

    /**
     * Reads time_name and time_value with the same has-then-optString pattern, so a missing key
     * leaves its field null.
     */
    public final SportLengthItem parseSportLengthData(JSONObject json){
        final SportLengthItem item = new SportLengthItem();
        if(json.has("time_name")){
            item.mTimeName = json.optString("time_name");
        }
        if(json.has("time_value")){
            item.mTimeValue = json.optString("time_value");
        }
        return item;
    }

    @Override
    public final String toString() {
        return "TalkContentDetail{" +
                "mContent='" + mContent + '\'' +
                ", mType='" + mType + '\'' +
                '}';
    }

    /**
     * Each accessor from here on reads or writes one field with no copying or checking. Passing
     * null to a setter replaces the non-null default with null.
     */
    public final String getmStepCardTitle() {
        return mStepCardTitle;
    }

    public final void setmStepCardTitle(String mStepCardTitle) {
        this.mStepCardTitle = mStepCardTitle;
    }

    public final String getmDottedLineName() {
        return mDottedLineName;
    }

    public final void setmDottedLineName(String mDottedLineName) {
        this.mDottedLineName = mDottedLineName;
    }

    public final String getmSolidLineName() {
        return mSolidLineName;
    }

    public final void setmSolidLineName(String mSolidLineName) {
        this.mSolidLineName = mSolidLineName;
    }

    public final String getmUrl() {
        return mUrl;
    }

    public final void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public final String getmAirQuality() {
        return mAirQuality;
    }

    public final void setmAirQuality(String mAirQuality) {
        this.mAirQuality = mAirQuality;
    }

    public final String getmPollution() {
        return mPollution;
    }

    public final void setmPollution(String mPollution) {
        this.mPollution = mPollution;
    }

    public final String getmWalkBeginTime() {
        return mWalkBeginTime;
    }

    public final void setmWalkBeginTime(String mWalkBeginTime) {
        this.mWalkBeginTime = mWalkBeginTime;
    }

    public final String getmWalkEndTime() {
        return mWalkEndTime;
    }

    public final void setmWalkEndTime(String mWalkEndTime) {
        this.mWalkEndTime = mWalkEndTime;
    }

    public final String getmWalkLengthTime() {
        return mWalkLengthTime;
    }

    public final void setmWalkLengthTime(String mWalkLengthTime) {
        this.mWalkLengthTime = mWalkLengthTime;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public final ArrayList<SportLengthItem> getmSportLengthList() {
        return mSportLengthList;
    }

    public final void setmSportLengthList(ArrayList<SportLengthItem> mSportLengthList) {
        this.mSportLengthList = mSportLengthList;
    }

    public final String getmJumpTarget() {
        return mJumpTarget;
    }

    public final void setmJumpTarget(String mJumpTarget) {
        this.mJumpTarget = mJumpTarget;
    }

    public final String getmAction() {
        return mAction;
    }

    public final void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public final String getmAwakeTime() {
        return mAwakeTime;
    }

    public final void setmAwakeTime(String mAwakeTime) {
        this.mAwakeTime = mAwakeTime;
    }

    public final String getmCalorie() {
        return mCalorie;
    }

    public final void setmCalorie(String mCalorie) {
        this.mCalorie = mCalorie;
    }

    public final String getmCity() {
        return mCity;
    }

    public final void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public final String getmDigest() {
        return mDigest;
    }

    public final void setmDigest(String mDigest) {
        this.mDigest = mDigest;
    }

    public final String getmDistance() {
        return mDistance;
    }

    public final void setmDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public final String getmDuration() {
        return mDuration;
    }

    public final void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public final String getmFinished() {
        return mFinished;
    }

    public final void setmFinished(String mFinished) {
        this.mFinished = mFinished;
    }

    public final String getmHtmp() {
        return mHtmp;
    }

    public final void setmHtmp(String mHtmp) {
        this.mHtmp = mHtmp;
    }

    public final String getmImageUrl() {
        return mImageUrl;
    }

    public final void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public final String getmLtmp() {
        return mLtmp;
    }

    public final void setmLtmp(String mLtmp) {
        this.mLtmp = mLtmp;
    }

    public final String getmNewsId() {
        return mNewsId;
    }

    public final void setmNewsId(String mNewsId) {
        this.mNewsId = mNewsId;
    }

    public final String getmSleepTime() {
        return mSleepTime;
    }

    public final void setmSleepTime(String mSleepTime) {
        this.mSleepTime = mSleepTime;
    }

    public final String getmStep() {
        return mStep;
    }

    public final void setmStep(String mStep) {
        this.mStep = mStep;
    }

    public final String getmStepTarget() {
        return mStepTarget;
    }

    public final void setmStepTarget(String mStepTarget) {
        this.mStepTarget = mStepTarget;
    }

    public final String getmTitle() {
        return mTitle;
    }

    public final void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public final ArrayList<DailyStepItem> getmTodayStepList() {
        return mTodayStepList;
    }

    public final void setmTodayStepList(ArrayList<DailyStepItem> mTodayStepList) {
        this.mTodayStepList = mTodayStepList;
    }

    public final String getmWeatherName() {
        return mWeatherName;
    }

    public final void setmWeatherName(String mWeatherName) {
        this.mWeatherName = mWeatherName;
    }

    public final String getmWeatherType() {
        return mWeatherType;
    }

    public final void setmWeatherType(String mWeatherType) {
        this.mWeatherType = mWeatherType;
    }

    public final ArrayList<WeeklyStepItem> getmWeeklyStepList() {
        return mWeeklyStepList;
    }

    public final void setmWeeklyStepList(ArrayList<WeeklyStepItem> mWeeklyStepList) {
        this.mWeeklyStepList = mWeeklyStepList;
    }

    public final ArrayList<DailyStepItem> getmYestodayStepList() {
        return mYestodayStepList;
    }

    public final void setmYestodayStepList(ArrayList<DailyStepItem> mYestodayStepList) {
        this.mYestodayStepList = mYestodayStepList;
    }

    public final String getmContent() {
        return mContent;
    }

    public final void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public final String getmType() {
        return mType;
    }

    public final void setmType(String mType) {
        this.mType = mType;
    }

    public final int getmAudioStatus() {
        return mAudioStatus;
    }

    public final void setmAudioStatus(int mAudioStatus) {
        this.mAudioStatus = mAudioStatus;
    }

    public final int getmAudioSeconds() {
        return mAudioSeconds;
    }

    public final void setmAudioSeconds(int mAudioSeconds) {
        this.mAudioSeconds = mAudioSeconds;
    }

    public final boolean ismIsAudioPlaying() {
        return mIsAudioPlaying;
    }

    public final void setmIsAudioPlaying(boolean mIsAudioPlaying) {
        this.mIsAudioPlaying = mIsAudioPlaying;
    }


}
