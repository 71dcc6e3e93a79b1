/*
 * Models a sleep-history response: a success flag, error text and a list of SleepData records.
 * Each record carries the server's date strings plus numeric timestamps that convert fills in.
 * SleepData orders records newest first and treats two records as equal when their date values
 * match, with a hash built from the same value.
 */
package me.garsavio.pedometer.data;

import java.util.ArrayList;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SleepListData extends JSONableObject{

    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "err_msg")
    public String errorMessage;
    @JSONDict(key = "data")
    public ArrayList<SleepData> sleepList;

    /**
     * Rewrites each record's date, sleepTime and awakeTime from its matching string field. A null
     * list is skipped, and unlike the step version the list order is left as received.
     */
    public static void convert(ArrayList<SleepData> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).date = DateTimeUtils.convertStrToTime(list.get(i).dateStr);
                list.get(i).sleepTime = DateTimeUtils.convertStrToTime(list.get(i).sleepTimeStr);
                list.get(i).awakeTime = DateTimeUtils.convertStrToTime(list.get(i).awakeTimeStr);
            }
        }
    }

    public static class SleepData extends SportData implements Comparable<SleepData>{
        @JSONDict(key = "date")
        public String dateStr;
        @JSONDict(key = "duration")
        public int duration;
        public String weekStr;
        @JSONDict(key = "sleep_time")
        public String sleepTimeStr;
        /**
         * Not read from JSON; set only by convert or by the four-argument constructor.
         */
        public long sleepTime;
        @JSONDict(key = "awake_time")
        public String awakeTimeStr;
        public long awakeTime;

        public SleepData() {
            super();
        }

        public SleepData(long date, int duration) {
            super();
            this.date = date;
            this.duration = duration;
        }

        public SleepData(long date, int duration, long sleepTime, long awakeTime) {
            super();
            this.date = date;
            this.duration = duration;
            this.sleepTime = sleepTime;
            this.awakeTime = awakeTime;
        }

        @Override
        public int compareTo(SleepData another) {
            // Sorts by date, newest first: with dates 200 and 100, the 200 record returns -1 and
            // sorts first.
            return (this.date == another.date) ? 0 : ((this.date > another.date) ? -1 : 1);
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof SleepData)
                    && (this.date == ((SleepData)o).date);
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit date into an int. For date 4294967296, the shifted part is 65536
            // and the low part is 0, giving 65536.
            return ((int)(this.date >> 16)) | ((int)this.date);
        }
    }
}
