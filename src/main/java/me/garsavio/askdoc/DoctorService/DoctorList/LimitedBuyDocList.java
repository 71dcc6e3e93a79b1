/*
 * Models the limited-buy doctor list response: an activity block plus a list of doctors, each with
 * price and stock info. The base JSONableObject parse fills the annotated fields. Each
 * fromJSONObject override runs that base parse first and then patches what the annotations don't
 * cover. It turns date strings into epoch milliseconds, maps the promotion tag to a number, and
 * reads the unannotated doctor array.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitedBuyDocList extends JSONableObject {
    @JSONDict(key = "activity")
    public Activities mActivities;
    /**
     * Not annotated, so only the fromJSONObject override below fills it. It stays null when the
     * response has no doctor key.
     */
    public ArrayList<Doctor> mDoctorList;

    public static class Activities extends JSONableObject {
        @JSONDict(key = "banner_url")
        public String mBannerUrl;
        @JSONDict(key = "desc")
        public String mDesc;
        @JSONDict(key = "end_time")
        public long mEndTime;
        @JSONDict(key = "slogan")
        public String mSlogan;
        @JSONDict(key = "start_time")
        public long mStartTime;
        @JSONDict(key = "title")
        public String mTitle;

        @Override
        public Object fromJSONObject(JSONObject json) {
            super.fromJSONObject(json);
            // Runs after the base parse, so when the key exists the date-string result replaces
            // whatever the base parse left in the long field.
            if (json.has("start_time")) {
                this.mStartTime = dateStrToLong(json.optString("start_time", ""));
            }
            if (json.has("end_time")) {
                this.mEndTime = dateStrToLong(json.optString("end_time", ""));
            }
            return this;
        }

        /**
         * Parses with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and
         * returns epoch milliseconds. Empty or unparsable text returns 0, which later makes the
         * header show the countdown as over.
         */
        public long dateStrToLong(String dateStr) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(dateStr);
                if (date != null) {
                    return date.getTime();
                }
                return 0;
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Read by LimitedBuyDocViewHolder: a price of 0 shows as free, and an available count of 0 or
     * less disables buying.
     */
    public static class GraphInfo extends JSONableObject {
        @JSONDict(key = "available_count")
        public int mAvailableCount;
        @JSONDict(key = "price")
        public int mPrice;
    }

    public static class Doctor extends JSONableObject {
        @JSONDict(key = "clinic_name")
        public String mClinicName;
        @JSONDict(key = "id")
        public String mDocId;
        @JSONDict(key = "image")
        public String mDocImage;
        @JSONDict(key = "name")
        public String mDocName;
        @JSONDict(key = "title")
        public String mDocTitle;
        @JSONDict(key = "good_at")
        public String mGoodAt;
        @JSONDict(key = "graph")
        public GraphInfo mGraphInfo;
        @JSONDict(key = "hospital_name")
        public String mHospName;
        /**
         * Stays -1 when promotion_tag is absent or is not one of the six known strings. In either
         * case getPromotionIconResId returns -1 and the badge is hidden.
         */
        public int mPromotionTag = -1;
        @JSONDict(key = "tags")
        public ArrayList<String> mTags;
        @JSONDict(key = "top_list")
        public ArrayList<String> mTopList;

        @Override
        public Object fromJSONObject(JSONObject json) {
            super.fromJSONObject(json);
            if (json.has("promotion_tag")) {
                String promotionTag = json.optString("promotion_tag", "");
                // Maps hot, new, rush, seckil, encore and rec to 1 through 6 in that order.
                // LimitedBuyDocViewHolder.getPromotionIconResId must keep the same numbering; for
                // example, rush gives 3, which selects the rush icon.
                if ("hot".equals(promotionTag)) {
                    this.mPromotionTag = 1;
                } else if ("new".equals(promotionTag)) {
                    this.mPromotionTag = 2;
                } else if ("rush".equals(promotionTag)) {
                    this.mPromotionTag = 3;
                } else if ("seckil".equals(promotionTag)) {
                    this.mPromotionTag = 4;
                } else if ("encore".equals(promotionTag)) {
                    this.mPromotionTag = 5;
                } else if ("rec".equals(promotionTag)) {
                    this.mPromotionTag = 6;
                }
            }
            return this;
        }

        @Override
        public Object fromJSONString(String jsonString) {
            return super.fromJSONString(jsonString);
        }
    }

    @Override
    public Object fromJSONObject(JSONObject json) {
        super.fromJSONObject(json);
        if (json.has("doctor")) {
            try {
                JSONArray doctorArray = json.getJSONArray("doctor");
                if (doctorArray != null) {
                    // A fresh list replaces any earlier one, so parsing the same object twice does
                    // not append.
                    this.mDoctorList = new ArrayList<>(doctorArray.length());
                    for (int i = 0; i < doctorArray.length(); i++) {
                        // Each array element is read back as JSON text and parsed into its own new
                        // Doctor instance.
                        this.mDoctorList.add((Doctor) new Doctor().fromJSONString(doctorArray.getString(i)));
                    }
                }
            } catch (JSONException e) {
                // A failure partway through the array keeps the doctors added so far and still
                // returns this object.
                e.printStackTrace();
            }
        }
        return this;
    }
}
