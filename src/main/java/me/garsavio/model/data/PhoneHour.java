/*
 * Represents one day of phone consultation slots read from JSON: a date, a weekday, a date text
 * and a list of PhoneAskTime entries, each a time string with an availability flag.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PhoneHour extends JSONableObject {
    @JSONDict(key = "date")
    private String mDate;
    @JSONDict(key = "weekday")
    private String mWeekday;
    @JSONDict(key = "date_str")
    private String mDateStr;
    @JSONDict(key = "hour")
    private ArrayList<PhoneAskTime> mTimeList = new ArrayList<PhoneAskTime>();

    public static class PhoneAskTime  extends JSONableObject {
        @JSONDict(key = "time")
        private String mTime;
        @JSONDict(key = "available")
        private int mIsAvailable = 0;

        /**
         * Only the exact value 1 counts as available; 0, the initial value, and any other number
         * give false.
         */
        public boolean isAvailable() {
            return mIsAvailable == 1;
        }

        public String getTime() {
            return this.mTime;
        }
    }
    
    public String getWeekday() {
        return this.mWeekday;
    }

    public String getDate() {
        return this.mDate;
    }

    public String getDateStr() {
        return this.mDateStr;
    }

    public ArrayList<PhoneAskTime> getPhoneTime() {
        return this.mTimeList;
    }
}
