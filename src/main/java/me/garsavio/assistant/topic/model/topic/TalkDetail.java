/*
 * Models one dialogue turn parsed from JSON: a role string, an id, a list of content items and,
 * recursively, child turns of the same shape. fromJSONObject copies each known key only when it is
 * present. It builds one TalkContentDetail per content_list entry through getDetail, and hands
 * step and sport arrays to helpers that delegate each element to TalkContentDetail. The single
 * mContentDetail is never filled from JSON; it comes only from the two-argument constructor or its
 * setter. The cursor mContentDetailIndex starts at 0 and is moved only by callers through
 * incContentDetailIndex and setContentDetailIndex.
 */
package me.garsavio.assistant.topic.model.topic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkDetail extends JSONableObject {

    /**
     * Role codes; fromJSONObject stores the "role" value as given and never checks it against
     * these two.
     */
    public static final String ROLE_TYPE_FOR_USER = "u";
    public static final String ROLE_TYPE_FOR_ASSISTANT = "r";

    /**
     * Taken from "id" through optString, so a numeric id 7 is stored as the text "7".
     */
    private String mCurrentId;
    private String mRole;
    /**
     * Single content item supplied by the two-argument constructor or its setter; fromJSONObject
     * leaves it untouched, and it is separate from mContentDetailList.
     */
    private TalkContentDetail mContentDetail;
    /**
     * Null until a "children" key is parsed; then a fresh list, which is empty when that key does
     * not hold an array.
     */
    private ArrayList<TalkDetail> mChildrenList;
    /**
     * Cursor into content items, kept by callers through the three index methods below; nothing
     * here clamps it, so it can run past the size of the content list.
     */
    private int mContentDetailIndex = 0;
    private ArrayList<TalkContentDetail> mContentDetailList;

    public TalkDetail() {
    }

    public TalkDetail(String role, TalkContentDetail contentDetail) {
        this.mRole = role;
        this.mContentDetail = contentDetail;
    }

    /**
     * Keys missing from json leave the matching fields as they were; for the fresh instances this
     * code creates, that means null. A "children" array recurses through new TalkDetail instances,
     * so nesting is parsed to any depth.
     */
    @Override
    public TalkDetail fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);

        if (json.has("role")) {
            TalkDetail.this.setmRole(json.optString("role"));
        }

        if (json.has("id")) {
            TalkDetail.this.setmCurrentId(json.optString("id"));
        }

        if (json.has("content_list")) {
            TalkDetail.this.setmContentDetailList(getContentList(json.optJSONArray("content_list")));
        }

        if (json.has("children")) {
            parseChildrenContent(json);
        }

        return this;
    }

    // 获取耦合的回复内容
    private ArrayList<TalkContentDetail> getContentList(JSONArray content_list) {
        // Entries are added in array order. An empty JSON object makes getDetail return null, and
        // that null is still added, so readers of getmContentDetailList may meet null items. A
        // JSONException is printed and only that entry is skipped.
        ArrayList<TalkContentDetail> tempList = new ArrayList<TalkContentDetail>();
        if (content_list != null && content_list.length() > 0) {
            for (int i = 0; i < content_list.length(); i++) {
                try {
                    tempList.add(getDetail((JSONObject) content_list.get(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return tempList;
    }

    private void parseChildrenContent(JSONObject json) {
        // The list is replaced before the array check, so a "children" key holding a non-array
        // value leaves an empty list rather than the earlier children.
        mChildrenList = new ArrayList<TalkDetail>();
        JSONArray array = json.optJSONArray("children");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject ss = array.optJSONObject(i);
            TalkDetail bean = new TalkDetail().fromJSONObject(ss);
            if (null != bean)
                mChildrenList.add(bean);
        }
    }

    /**
     * Returns null for a null or empty object. Otherwise it returns a new TalkContentDetail with
     * every recognised key copied across. optString turns numbers into text, so "h_tmp": 25 is
     * kept as "25".
     */
    private TalkContentDetail getDetail(JSONObject json) {
        TalkContentDetail tempDetail = null;
        if (json != null && json.length() != 0) {
            tempDetail = new TalkContentDetail();

            if (json.has("type")) {
                tempDetail.setmType(json.optString("type"));
            }

            if (json.has("content")) {
                tempDetail.setmContent(json.optString("content"));
            }

            if (json.has("action")) {
                tempDetail.setmAction(json.optString("action"));
            }

            if (json.has("jump_target")) {
                tempDetail.setmJumpTarget(json.optString("jump_target"));
            }

            if (json.has("url")) {
                tempDetail.setmUrl(json.optString("url"));
            }

            if (json.has("news_id")) {
                tempDetail.setmNewsId(json.optString("news_id"));
            }

            if (json.has("image_url")) {
                tempDetail.setmImageUrl(json.optString("image_url"));
            }

            if (json.has("title")) {
                tempDetail.setmTitle(json.optString("title"));
            }

            if (json.has("digest")) {
                tempDetail.setmDigest(json.optString("digest"));
            }

            if (json.has("sleep_time")) {
                tempDetail.setmSleepTime(json.optString("sleep_time"));
            }

            if (json.has("awake_time")) {
                tempDetail.setmAwakeTime(json.optString("awake_time"));
            }

            if (json.has("duration")) {
                tempDetail.setmDuration(json.optString("duration"));
            }

            if (json.has("city")) {
                tempDetail.setmCity(json.optString("city"));
            }

            if (json.has("weather_type")) {
                tempDetail.setmWeatherType(json.optString("weather_type"));
            }

            if (json.has("weather_name")) {
                tempDetail.setmWeatherName(json.optString("weather_name"));
            }

            if (json.has("h_tmp")) {
                tempDetail.setmHtmp(json.optString("h_tmp"));
            }

            if (json.has("l_tmp")) {
                tempDetail.setmLtmp(json.optString("l_tmp"));
            }

            if (json.has("air_quality")) {
                tempDetail.setmAirQuality(json.optString("air_quality"));
            }

            if (json.has("pollution")) {
                tempDetail.setmPollution(json.optString("pollution"));
            }

            if (json.has("steps_target")) {
                tempDetail.setmStepTarget(json.optString("steps_target"));
            }

            // The "steps_every_day" array becomes the weekly step list.
            if (json.has("steps_every_day")) {
                tempDetail.setmWeeklyStepList(parseWeeklyStepData(json));
            }

            if (json.has("solid_line_name")) {
                tempDetail.setmSolidLineName(json.optString("solid_line_name"));
            }

            if (json.has("dotted_line_name")) {
                tempDetail.setmDottedLineName(json.optString("dotted_line_name"));
            }

            // today_steps and yesterday_steps share one parser; only the key passed in differs.
            if (json.has("today_steps")) {
                tempDetail.setmTodayStepList(parsDailyStepData(json, "today_steps"));
            }

            if (json.has("yesterday_steps")) {
                tempDetail.setmYestodayStepList(parsDailyStepData(json, "yesterday_steps"));
            }

            if (json.has("steps")) {
                tempDetail.setmStep(json.optString("steps"));
            }

            if (json.has("finished")) {
                tempDetail.setmFinished(json.optString("finished"));
            }

            if (json.has("distance")) {
                tempDetail.setmDistance(json.optString("distance"));
            }

            if (json.has("calorie")) {
                tempDetail.setmCalorie(json.optString("calorie"));
            }

            if (json.has("sport_length_list")) {
                tempDetail.setmSportLengthList(parseSportLengthData(json));
            }

            // begin_time, end_time and length are stored as the walk times.
            if (json.has("begin_time")) {
                tempDetail.setmWalkBeginTime(json.optString("begin_time"));
            }

            if (json.has("end_time")) {
                tempDetail.setmWalkEndTime(json.optString("end_time"));
            }

            if (json.has("length")) {
                tempDetail.setmWalkLengthTime(json.optString("length"));
            }

            if (json.has("step_card_title")) {
                tempDetail.setmStepCardTitle(json.optString("step_card_title"));
            }

            // The last six keys are written straight into TalkContentDetail fields. optBoolean
            // gives false and optInt gives 0 when a value cannot be read as that type, so
            // "joined_num": "many" becomes 0.
            if (json.has("is_subscribed")) {
                tempDetail.isHealthPlanSubscribe = json.optBoolean("is_subscribed");
            }

            if (json.has("joined_num")) {
                tempDetail.mJoinedNum = json.optInt("joined_num");
            }

            if (json.has("is_new")) {
                tempDetail.mIsNew = json.optBoolean("is_new");
            }

            if (json.has("completion")) {
                tempDetail.mCompletion = json.optInt("completion");
            }

            if (json.has("subscribe_id")) {
                tempDetail.mSubscribeId = json.optInt("subscribe_id");
            }

            if (json.has("program_id")) {
                tempDetail.mPlanId = json.optInt("program_id");
            }
        }

        return tempDetail;
    }

    /**
     * Each element goes to a throwaway TalkContentDetail whose parseSportLengthData builds the
     * item. A missing or empty array gives an empty list, not null.
     */
    private ArrayList<TalkContentDetail.SportLengthItem> parseSportLengthData(JSONObject json) {
        ArrayList<TalkContentDetail.SportLengthItem> sportLengthList = new ArrayList<>();
        JSONArray array = json.optJSONArray("sport_length_list");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject sportLength = array.optJSONObject(i);
                sportLengthList.add(new TalkContentDetail().parseSportLengthData(sportLength));
            }
        }

        return sportLengthList;
    }

    /**
     * Same pattern as parseSportLengthData, for the "steps_every_day" array.
     */
    private ArrayList<TalkContentDetail.WeeklyStepItem> parseWeeklyStepData(JSONObject json) {
        ArrayList<TalkContentDetail.WeeklyStepItem> weeklyStepList = new ArrayList<>();
        JSONArray array = json.optJSONArray("steps_every_day");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject stepData = array.optJSONObject(i);
                weeklyStepList.add(new TalkContentDetail().parseWeeklyStepData(stepData));
            }
        }

        return weeklyStepList;
    }

    /**
     * target names the array key, so one method serves both the today and the yesterday step
     * lists.
     */
    private ArrayList<TalkContentDetail.DailyStepItem> parsDailyStepData(JSONObject json, String target) {
        ArrayList<TalkContentDetail.DailyStepItem> tempList = new ArrayList<>();
        JSONArray array = json.optJSONArray(target);
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject stepData = array.optJSONObject(i);
                tempList.add(new TalkContentDetail().parseDailyStepData(stepData));
            }
        }

        return tempList;
    }

    public ArrayList<TalkDetail> getmChildrenList() {
        return mChildrenList;
    }

    public void setmChildrenList(ArrayList<TalkDetail> mChildrenList) {
        this.mChildrenList = mChildrenList;
    }

    public TalkContentDetail getmContentDetail() {
        return mContentDetail;
    }

    public ArrayList<TalkContentDetail> getmContentDetailList() {
        return mContentDetailList;
    }

    public void setmContentDetailList(ArrayList<TalkContentDetail> mContentDetailList) {
        this.mContentDetailList = mContentDetailList;
    }

    public void setmContentDetail(TalkContentDetail mContentDetail) {
        this.mContentDetail = mContentDetail;
    }

    public String getmCurrentId() {
        return mCurrentId;
    }

    public void setmCurrentId(String mCurrentId) {
        this.mCurrentId = mCurrentId;
    }

    public String getmRole() {
        return mRole;
    }

    public void setmRole(String mRole) {
        this.mRole = mRole;
    }

    /**
     * Leaves out mContentDetailList and the index.
     */
    @Override
    public String toString() {
        return "TalkDetail{" +
                "mChildrenList=" + mChildrenList +
                ", mContentDetail=" + mContentDetail +
                ", mRole='" + mRole + '\'' +
                ", mCurrentId=" + mCurrentId +
                '}';
    }

    /**
     * Starts at 0 for every new instance, including each parsed child.
     */
    public int getContentDetailIndex() {
        return mContentDetailIndex;
    }

    public void incContentDetailIndex() {
        ++mContentDetailIndex;
    }

    public void setContentDetailIndex(int contentDetailIndex) {
        mContentDetailIndex = contentDetailIndex;
    }
}
